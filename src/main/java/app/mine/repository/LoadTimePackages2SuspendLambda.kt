/*
 * Loads time packages with fixed channel and vipComboDetailType filters.
 */
package app.mine.repository

import app.data.net.adapter.Api

val loadTimePackages2SuspendLambda = suspend {
    val params = mapOf(
        "channel" to 2,
        "vipComboDetailType" to 1
    )
    Api.getInstance().loadTimePackages(params)
}
