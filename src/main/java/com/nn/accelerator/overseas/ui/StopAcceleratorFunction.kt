/*
 * No-argument function keyed "should_stop_accelerator"; calling it stops the VPN service using the
 * application context.
 */
package com.nn.accelerator.overseas.ui

import com.nn.accelerator.overseas.base.BaseApplication
import com.nn.accelerator.overseas.ui.acc.manager.NNVpnService
import com.nn.accelerator.overseas.ui.other.struct.FunctionNoParamNoResult

class StopAcceleratorFunction : FunctionNoParamNoResult("should_stop_accelerator") {
    override fun function() {
        NNVpnService.stopVpn(BaseApplication.context)
    }
}
