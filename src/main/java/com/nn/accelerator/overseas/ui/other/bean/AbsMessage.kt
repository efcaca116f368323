/*
 * Base record for tracked events; each default is filled when the object is built.
 */
package com.nn.accelerator.overseas.ui.other.bean

import androidx.room.PrimaryKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * timeStamp is the Room primary key and defaults to the current epoch milliseconds.
 */
open class AbsMessage(
    var msgType: TrackType,
    @PrimaryKey var timeStamp : Long = System.currentTimeMillis(),
    var logTime: String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date()),
    var platform: String = "Android",//平台：android、ios
    var networkType: String ="",//用户当前网络类型=4G、5G等
    var isp: String ="",//运营商=移动，或无数据(未得到此数据时)
    var userId: String ="",//用户id
)
