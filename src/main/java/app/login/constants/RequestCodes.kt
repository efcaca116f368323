/*
 * File-private request codes for camera capture and choosing.
 */
package app.login.constants

private const val RESULT_CODE_START_CAMERA = 1//启动拍照

private const val CHOOSE_REQUEST = 2//选择请求码
