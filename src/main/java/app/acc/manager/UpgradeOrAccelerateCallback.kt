/*
 * A callback that takes an upgrade decision for a game. True opens GameAccActivity with
 * auto-update for the game's base id, and false accelerates through ListAccButtonManager. Both run
 * in the fragment's lifecycleScope.
 */
package app.acc.manager

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.data.net.api.ApiService
import com.nn.accelerator.overseas.data.db.table.GameBean
import com.nn.accelerator.overseas.ui.acc.activity.GameAccActivity
import kotlinx.coroutines.launch

class UpgradeOrAccelerateCallback(
    private val fragment: Fragment, private val bean: GameBean?, private val apiService: ApiService
) : (Boolean) -> Unit {

    override fun invoke(isUpdate: Boolean) {
        handleUpdateResult(isUpdate)
    }

    private fun handleUpdateResult(needUpgrade: Boolean) {
        // The work is tied to the fragment's lifecycle and cancelled once it is destroyed.
        fragment.lifecycleScope.launch {
            if (needUpgrade) {
                // A null bean or base id does nothing.
                bean?.gameBaseId?.let { id ->
                    GameAccActivity.start(fragment.requireContext(), id, autoUpdate = true)
                }
            } else {
                ListAccButtonManager.accelerate(fragment, apiService, bean)
            }
        }
    }
}
