package com.appsflyer.lvl;

import android.content.Context;

/**
 * Stand-in for AppsFlyer's optional licence-verification library, which no registry here serves. The AppsFlyer SDK
 * links against it (the JVM that hosts the app under Robolectric needs the types present); as a licence check it
 * always refuses.
 */
public final class AppsFlyerLVL {

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("no licence verification here"));
    }
}
