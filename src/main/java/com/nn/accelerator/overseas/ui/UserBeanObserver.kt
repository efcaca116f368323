/*
 * Observer of nullable UserBean values whose onChanged does nothing for any value.
 */
package com.nn.accelerator.overseas.ui

import androidx.lifecycle.Observer
import com.nn.accelerator.overseas.data.db.table.UserBean

class UserBeanObserver : Observer<UserBean?> {
        override fun onChanged(t: UserBean?) {
    }
}
