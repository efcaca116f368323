/*
 * Observer for nullable user values whose onChanged ignores every update it receives.
 */
package com.nn.accelerator.overseas.ui.acc.activity

import androidx.lifecycle.Observer
import com.nn.accelerator.overseas.data.db.table.UserBean

class GameAccUserObserver : Observer<UserBean?> {
    override fun onChanged(value: UserBean?) {
    }
}
