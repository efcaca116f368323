package app.mine.repository

/** Withdraw the account's cancel request. */
fun MineRepository.RecallCancelCoroutine() = SuspendAction { recallCancelCall() }
