package com.nn.accelerator.overseas.ui.acc.bean

/**
 * A routing rule written for the proxy, e.g. the DNS pre-resolution list.
 */
class ByPassBean {
    data class ByPass(val type: List<String>, val rules: List<String>)
}
