/*
 * Login type codes plus the request code for phone binding.
 */
package app.login.constants

private const val WECHAT_TYPE = 4 //微信
private const val FACEBOOK_TYPE = 1
private const val GOOGLE_TYPE = 2
const val BIND_PHONE_CODE = 100//绑定手机请求码
