/*
 * Receives VPN status broadcasts, logs each one, and forwards it to a VpnMsgCallback method chosen
 * by the integer "key" extra. Codes 11 and 12 match the ones NNVpnServiceReceiver sends through
 * MessageUtil for its status query. Codes 31 and 32 report the start outcome, 41 a completed stop,
 * and 7 that the previous game's VPN stopped during a switch. Unknown or missing keys are ignored.
 */
package com.nn.accelerator.overseas.ui.acc.listener

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseApplication

import app.util.LogUtils

class VpnMsgReceiver constructor(private val callback: VpnMsgCallback) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when(intent?.getIntExtra("key", 0)) {
            12 -> {
                LogUtils.log("加速服务 未运行")
                callback.onVpnIdle()
            }
            11 -> {
                LogUtils.log("加速服务 正在运行")
                callback.onVpnRunning()
            }
            31 -> {
                LogUtils.log("vpn 启动成功")
                callback.onVpnStartSuccess()
            }
            32 -> {
                LogUtils.log("vpn 启动失败")
                // A failure without a content extra falls back to the localized engine-failure
                // string from the application context.
                val content = intent.getStringExtra("content")?: BaseApplication.context.getString(R.string.acc_engine_fail)
                callback.onVpnStartFailure(content)
            }
            41 -> {
                LogUtils.log("vpn 停止成功")
                callback.onVpnStopSuccess()
            }
            7 -> {
                LogUtils.log("vpn 切换游戏，上一个游戏已停止")
                callback.onPreVpnStopped()
            }
        }
    }

    fun removeCallback(callback: VpnMsgCallback) {
        // no-op
    }

    /**
     * Each method matches exactly one handled key, and onVpnStartFailure always receives a
     * non-null message.
     */
    interface VpnMsgCallback {
        fun onVpnIdle()
        fun onVpnRunning()
        fun onVpnStartSuccess()
        fun onVpnStartFailure(errMsg: String)
        fun onVpnStopSuccess()
        fun onPreVpnStopped()
    }
}
