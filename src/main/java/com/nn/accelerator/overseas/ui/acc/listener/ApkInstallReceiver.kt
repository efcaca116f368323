/*
 * Turns package install, replace and removal broadcasts into game-list updates. The package name
 * is cut from the intent's data string and then posted to both AcceleratorState and EventBus, with
 * code 1 for added or replaced and code 2 for removed. Only additions also tell InstallerManager
 * that the package is installed.
 */
package com.nn.accelerator.overseas.ui.acc.listener

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.nn.accelerator.overseas.ui.acc.bean.GameListUpdate
import com.nn.accelerator.overseas.ui.acc.bean.LocalGameUpdateParam

import app.install.flow.InstallerManager
import app.acc.state.AcceleratorState
import app.util.LogUtils

import org.greenrobot.eventbus.EventBus

class ApkInstallReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action.equals(Intent.ACTION_PACKAGE_ADDED)
            || intent?.action.equals(Intent.ACTION_PACKAGE_REPLACED)) {
            val dataStr: String = intent?.dataString?:return
            LogUtils.log("接收安装广播：$dataStr")
            // A data string such as "package:com.example.game" splits into two parts, and the
            // second part is the package name. A string with no colon is ignored.
            val packArr = dataStr.split(":")
            if (packArr.size < 2)return
            val packageName = packArr[1]
            AcceleratorState.getInstance().postEvent("game_list_update",
                LocalGameUpdateParam(packageName, 1))
            EventBus.getDefault().post(GameListUpdate(LocalGameUpdateParam(packageName, 1)))
            InstallerManager.instance.setPackageInstalled(packageName)
        }
        if (intent?.action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
            val removedPack: String = intent?.dataString?:return
            LogUtils.log("接收卸载广播：$removedPack")
            val packArr = removedPack.split(":")
            if (packArr.size < 2)return
            val packageName = packArr[1]
            AcceleratorState.getInstance().postEvent("game_list_update",
                LocalGameUpdateParam(packageName, 2))
            EventBus.getDefault().post(GameListUpdate(LocalGameUpdateParam(packageName, 2)))
        }
    }
}
