/*
 * Relays command broadcasts to an NNVpnService held through a SoftReference. It dispatches on the
 * integer "key" extra to report status, start the VPN, or stop it normally or manually. Once the
 * service has been collected, broadcasts are ignored.
 */
package com.nn.accelerator.overseas.ui.acc.listener

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.VpnService

import com.nn.accelerator.overseas.ui.acc.manager.NNVpnService

import app.acc.manager.MessageUtil

import java.lang.ref.SoftReference

class NNVpnServiceReceiver constructor(vpnService: NNVpnService) : BroadcastReceiver() {
    internal var mReference: SoftReference<NNVpnService>

    init {
        mReference = SoftReference(vpnService)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val vpnService = mReference.get()?:return

        when(intent?.getIntExtra("key", 0)) {
            1 -> {// 状态查询
                // Replies 11 only when a VPN interface exists and VpnService.prepare returns null,
                // which means permission is already granted. Otherwise it replies 12.
                if (vpnService.getVpnInterface() != null && VpnService.prepare(vpnService) == null) {
                    MessageUtil.sendMsg2UI(vpnService, 11)
                }else {
                    MessageUtil.sendMsg2UI(vpnService, 12)
                }
            }
            5 -> {
                // The configs and gamePackageName extras must be present. The other extras may be
                // absent, and allProxy defaults to false.
                vpnService.startVpn(intent.getStringExtra("configs")!!, intent.getStringExtra("gamePackageName")!!,
                intent.getStringExtra("extraPackNames"), intent.getStringExtra("dns"), intent.getBooleanExtra("allProxy", false))
            }
            4 -> {
                vpnService.stopVpn()
            }
            6 -> {
                vpnService.stopVpn(isManualStop = true)
            }
        }
    }
}
