package com.nn.accelerator.overseas.common

import android.app.Activity
import app.data.constant.Constants
import app.data.constant.FunctionTag
import com.nn.accelerator.overseas.ui.common.event.EventManager

/** The end of a session that the account's owner has to log in again after. */
object SessionHelper {

    /**
     * Called once the user has been logged out (the bound phone number changed): the session's
     * token is forgotten, so nothing sends it again, and open screens that hold the old session
     * (they register USER_LOGOUT) close. The user logs in again from the main screen.
     */
    fun logoutAndRelogin(activity: Activity) {
        Constants.TEMP_TOKEN = ""
        EventManager.getInstance().post(FunctionTag.USER_LOGOUT)
    }
}
