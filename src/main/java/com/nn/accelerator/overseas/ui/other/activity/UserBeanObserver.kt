/*
 * Receives nullable UserBean changes as an androidx Observer, ignoring each one.
 */
package com.nn.accelerator.overseas.ui.other.activity

import androidx.lifecycle.Observer
import com.nn.accelerator.overseas.data.db.table.UserBean

class UserBeanObserver : Observer<UserBean?> {
    override fun onChanged(userBean: UserBean?) {
    }
}
