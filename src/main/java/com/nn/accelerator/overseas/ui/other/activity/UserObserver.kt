/*
 * Observes the user LiveData value but does nothing with any change it receives.
 */
package com.nn.accelerator.overseas.ui.other.activity

import androidx.lifecycle.Observer
import com.nn.accelerator.overseas.data.db.table.UserBean

class UserObserver : Observer<UserBean?> {
    override fun onChanged(userBean: UserBean?) {
    }
}
