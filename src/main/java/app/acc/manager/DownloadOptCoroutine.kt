/*
 * Ignores the download state and installs the bean's game through InstallManager.
 */
package app.acc.manager

import androidx.fragment.app.Fragment
import com.nn.accelerator.overseas.ui.other.bean.GameDLBean

fun downloadOptCoroutine(fragment: Fragment, bean: GameDLBean) {
    InstallManager.installGame(fragment, bean.game)
}
