/*
 * Turns a third-party account id and its type into a deferred open-info check.
 */
package app.mine.repository

import app.data.net.adapter.Api

val checkOpenInfoSuspendLambda =
    { thirdAccountStr: String, accountType: Int ->
        suspend {
            // accountType is sent as openType and the id as unionId.
            val params = mapOf(
                "openType" to accountType,
                "unionId" to thirdAccountStr
            )
            Api.getInstance().checkOpenInfo(params)
        }
    }
