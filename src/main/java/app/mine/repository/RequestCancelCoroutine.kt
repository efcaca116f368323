package app.mine.repository

import app.data.net.adapter.Api

/** Ask the backend to cancel (delete) the account; it answers with the date it takes effect. */
fun RequestCancelCoroutine() = SuspendAction { Api.getInstance().requestCancel() }
