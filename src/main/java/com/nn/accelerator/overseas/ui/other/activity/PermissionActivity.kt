/*
 * Runs one runtime-permission request for a caller and returns the outcome as this activity's
 * result. A caller starts it with request, which puts a permission code in the PERMISSION_CODE
 * extra. handleIntent reads that code in onCreate or onNewIntent and picks a permission set. Below
 * API 23 the request methods report success at once. Otherwise the system dialog's answer reaches
 * onRequestPermissionsResult, which sets the result with PERMISSION_CODE and PERMISSION_RESULT
 * extras and finishes.
 */
package com.nn.accelerator.overseas.ui.other.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.locale.LanguageUtil

/**
 * Activity for handling android permission settings.
 */
@Suppress("DEPRECATION")
class PermissionActivity : Activity() {

    companion object {
        @Deprecated(message = "no longer needed.")
        const val CODE_3RD_LOGIN_SHARE = 4097

        const val CODE_EXTERNAL_STORAGE = 4098

        @Deprecated(message = "no longer needed.")
        val thirdLoginOrSharePermission = arrayOf(
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

        val externalStoragePermission = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

        fun hasAllPermissions(context: Context, permissions: Array<String>): Boolean {
            // all returns true for an empty array, so an empty permissions array counts as fully
            // granted.
            return permissions.all {
                ContextCompat.checkSelfPermission(context.applicationContext, it) == PackageManager.PERMISSION_GRANTED
            }
        }

        fun request(activity: Activity, permissionReqCode: Int, activityReqCode: Int) {
            val intent = Intent(activity, PermissionActivity::class.java)
            intent.putExtra("PERMISSION_CODE", permissionReqCode)
            // activityReqCode only tags the reply in the caller's onActivityResult, while
            // permissionReqCode (4097 or 4098) selects which permission set is asked for.
            activity.startActivityForResult(intent, activityReqCode)
        }
    }

    private fun handleIntent(intent: Intent?) {
        if (intent == null) {
            finish()
            return
        }

        // A missing extra yields -1, which falls into the reqCode <= 0 branch and is cancelled
        // with no result data.
        val reqCode = intent.getIntExtra("PERMISSION_CODE", -1)
        when {
            reqCode <= 0 -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }

            reqCode == CODE_3RD_LOGIN_SHARE -> {
                request3rdLoginOrSharePermission()
            }

            reqCode == CODE_EXTERNAL_STORAGE -> {
                requestExternalStorage()
            }

            else -> {
                // An unknown positive code such as 4099 finishes without setResult, so the caller
                // receives the Activity default RESULT_CANCELED with no data.
                finish()
            }
        }
    }

    @Deprecated(message = "no longer needed.", replaceWith = ReplaceWith(""))
    private fun request3rdLoginOrSharePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, thirdLoginOrSharePermission, CODE_3RD_LOGIN_SHARE)
        } else {
            // 系统版本低于6.0的，不需要在运行时申请权限
            val data = Intent()
            data.putExtra("PERMISSION_CODE", CODE_3RD_LOGIN_SHARE)
            data.putExtra("PERMISSION_RESULT", true)
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    private fun requestExternalStorage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, externalStoragePermission, CODE_EXTERNAL_STORAGE)
        } else {
            // 系统版本低于6.0的，不需要在运行时申请权限
            val data = Intent()
            data.putExtra("PERMISSION_CODE", CODE_EXTERNAL_STORAGE)
            data.putExtra("PERMISSION_RESULT", true)
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LanguageUtil.setLanguage(this)
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new request reaching a running instance is dispatched again, like the first one in
        // onCreate.
        handleIntent(intent)
    }

    override fun onRequestPermissionsResult(
         requestCode: Int,
         permissions: Array<out String>,
         grantResults: IntArray
     ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The isNotEmpty check matters because an interrupted request can deliver empty
        // grantResults, which all alone would count as success.
        val isAllSuccess = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        if (isAllSuccess) {
            val data = Intent()
            // requestCode is the code passed to requestPermissions, 4097 or 4098, so the caller
            // can tell which set was answered.
            data.putExtra("PERMISSION_CODE", requestCode)
            data.putExtra("PERMISSION_RESULT", true)
            setResult(Activity.RESULT_OK, data)
        } else {
            val data = Intent()
            data.putExtra("PERMISSION_CODE", requestCode)
            data.putExtra("PERMISSION_RESULT", false)
            setResult(Activity.RESULT_CANCELED, data)
        }
        // Both branches finish, so every dialog answer ends the activity and delivers the result.
        finish()
    }
}
