package com.nn.accelerator.overseas.ui.mine.fragment

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.GetServiceRequest
import com.google.android.gms.common.internal.IGmsCallbacks
import com.google.android.gms.common.internal.IGmsServiceBroker
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** A device with Google Play services installed (the Play Store's billing service is still absent). */
@Implements(GoogleApiAvailability::class)
class ShadowPlayServices {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS

    /** The form Google's sign-in asks with (a minimum Play services version). */
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = ConnectionResult.SUCCESS

    companion object {
        private const val SIGN_IN_SERVICE = "com.google.android.gms.auth.api.signin.internal.ISignInService"
        private const val SIGN_IN_CALLBACKS = "com.google.android.gms.auth.api.signin.internal.ISignInCallbacks"
        private const val SIGN_OUT = 102

        /**
         * That device's Play services answers the sign-in service's bind, as far as the app's Google sign-in uses it:
         * a sign-out of the (absent) Google account succeeds. The sign-in screen itself is the phone's system screen.
         */
        fun answerSignIn() {
            val signIn = object : Binder() {
                init { attachInterface(null, SIGN_IN_SERVICE) }

                override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                    if (code != SIGN_OUT) return super.onTransact(code, data, reply, flags)
                    data.enforceInterface(SIGN_IN_SERVICE)
                    val answer = Parcel.obtain()
                    answer.writeInterfaceToken(SIGN_IN_CALLBACKS)
                    answer.writeInt(1)
                    Status.RESULT_SUCCESS.writeToParcel(answer, 0)
                    data.readStrongBinder().transact(SIGN_OUT, answer, null, IBinder.FLAG_ONEWAY)
                    answer.recycle()
                    return true
                }
            }
            val broker = object : IGmsServiceBroker.Stub() {
                override fun getService(callbacks: IGmsCallbacks, request: GetServiceRequest?) =
                    callbacks.onPostInitComplete(ConnectionResult.SUCCESS, signIn, Bundle())
            }
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                Intent("com.google.android.gms.auth.api.signin.service.START").setPackage("com.google.android.gms"),
                ComponentName("com.google.android.gms", "com.google.android.gms.auth.api.signin.service.SignInService"), broker)
        }
    }
}
