package com.nn.accelerator.overseas.data.net.http

/**
 * Backend reply: the body carries retCode ("100" = ok), retMsg, retData, success and retTime (the server's time); status is set
 * on the client by ResponseCallAdapter (or by the repositories) and is not part of the body.
 */
class NResponse<T>(
    var status: ResponseStatus? = null,
    var retCode: String? = null,
    var retMsg: String? = null,
    var retData: T? = null,
    var success: Boolean? = null,
    var retTime: String? = null
)
