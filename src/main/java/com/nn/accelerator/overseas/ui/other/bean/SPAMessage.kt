/*
 * Carries CPU, memory and traffic strings as an AbsMessage tagged TrackType.SPA.
 */
package com.nn.accelerator.overseas.ui.other.bean

class SPAMessage(
    val cpu: String,        //使用率
    val mem: String,        //当前内存
    val traffic: String     //总流量
) : AbsMessage(TrackType.SPA)
