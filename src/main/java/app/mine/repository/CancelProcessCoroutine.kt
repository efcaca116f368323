package app.mine.repository

import app.data.net.adapter.Api

/** Where the account's cancel request stands. */
fun CancelProcessCoroutine() = SuspendAction { Api.getInstance().cancelProcess() }
