// Stand-in for the ChinaUMS UnifyPay SDK's entry point (com.chinaums.pppay, not served by any registry): takes no payment.
package com.chinaums.pppay.unify;

import android.content.Context;
import android.util.Log;

/** The pay service can't be reached from here, so a request is only logged and nothing is paid. */
public class UnifyPayPlugin {
    private static UnifyPayPlugin instance;

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new UnifyPayPlugin();
        }
        return instance;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        Log.i("UnifyPayPlugin", "pay channel " + request.payChannel + " not available; order not paid");
    }
}
