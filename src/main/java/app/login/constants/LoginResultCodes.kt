/*
 * Result code marking a successful phone login.
 */
package app.login.constants

const val PHONE_LOGIN_SUCCESS = 1001//手机登录成功
