package app.mine.repository

import app.data.net.adapter.Api

/** The help entries of a game; invoking the returned block gives them, or null when the backend has none. */
fun GameHelpsCoroutine(gameBaseId: String) = suspend {
    Api.getInstance().gameHelps(gameBaseId).retData
}
