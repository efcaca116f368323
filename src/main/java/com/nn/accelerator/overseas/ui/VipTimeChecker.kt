/*
 * Polls every five seconds until a countdown value exists and the VIP expiry time has passed. It
 * then clears the first-login time and, if the countdown is within 24 hours of now, shows the
 * expiry dialog on the main thread.
 */
package com.nn.accelerator.overseas.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs

/**
 * Vip到期提醒
 */
class VipTimeChecker(private val activity: MainActivity) {
    suspend fun check() {
        var again = 0
        var validity: Long? = null
        // 每5秒轮询一次，直到VIP到期时间已过
        while (true) {
            if (again >= Int.MAX_VALUE)
                return
            again++
            validity = activity.mineViewModel.getSmsCountdown()
            if (validity != null) {
                if (activity.vipExpiredTime.isNullOrEmpty())
                    // The expiry time is fetched only while the activity has none cached; later
                    // rounds reuse the cached value.
                    activity.vipExpiredTime = activity.mineViewModel.getVipExpiredTime()
                if (!activity.vipExpiredTime.isNullOrEmpty()) {
                    // The zero-padded yyyy-MM-dd HH:mm:ss layout makes string order follow time
                    // order, provided the stored expiry uses it too.
                    val current = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
                    if (activity.vipExpiredTime!! <= current)
                        break
                }
            }
            delay(5000)
        }
        activity.mineViewModel.clearFirstLoginTime()
        // 仅在24小时内才提示
        if (abs(System.currentTimeMillis() - validity!!) < 86400000L)
            withContext(Dispatchers.Main) { ShowSendTimeLostDialog(activity).show() }
    }
}
