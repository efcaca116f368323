/*
 * Click callbacks: the item gets the plain game, the action gets the game with its download
 * record.
 */
package app.ui.acc.listener

import com.nn.accelerator.overseas.data.db.table.GameBean
import com.nn.accelerator.overseas.ui.other.bean.GameDLBean

interface OnAppClickListener {
    fun onItemClick(bean: GameBean)
    fun onActionClick(bean: GameDLBean)
}
