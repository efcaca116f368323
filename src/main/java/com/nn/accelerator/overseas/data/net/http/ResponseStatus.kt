package com.nn.accelerator.overseas.data.net.http

/** Outcome of a backend call as ResponseCallAdapter and the repositories set it. */
enum class ResponseStatus {
    SUCCESS,
    ERROR,
    LOADING,
    EMPTY,
    NET_ERROR,
    TOKEN_EXPIRE,
    BE_KICKED
}
