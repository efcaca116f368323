// Test-side stand-in for AppsFlyer's licence-verification companion library (com.appsflyer.lvl), which the AppsFlyer
// SDK's classes refer to. ART loads those classes lazily and runs without it; the JVM under Robolectric verifies them
// eagerly and fails with NoClassDefFoundError on the first logged event. The check always refuses.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("no licence check here"));
    }
}
