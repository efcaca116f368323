package app.base.common.ui.widget

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/**
 * Action mode callback that never starts, so no cut/copy/paste menu is shown.
 */
class NoMenuCallback : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

    override fun onDestroyActionMode(mode: ActionMode?) {}
}
