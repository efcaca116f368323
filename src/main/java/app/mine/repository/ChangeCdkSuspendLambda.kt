/*
 * Given a cdk, returns a suspend block that submits it.
 */
package app.mine.repository

import app.data.net.adapter.Api

val changeCdkSuspendLambda = { cdk: String ->
    suspend {
        Api.getInstance().changeCdk(cdk)
    }
}
