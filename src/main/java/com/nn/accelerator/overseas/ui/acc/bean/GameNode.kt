package com.nn.accelerator.overseas.ui.acc.bean

/**
 * A game being accelerated, with the running time shown on the acceleration page.
 */
data class GameNode(
    val packName: String,
    val gameName: String,
    val iconUrl: String,
    val gameId: String,
) {
    var countTime: String = ""

    /** The timer that counts the running time. */
    var disposable: io.reactivex.disposables.Disposable? = null
}
