package com.nn.accelerator.overseas.base

import android.app.Application
import android.content.Context
import app.util.AcceleratorController

/**
 * The application named in the manifest: one context for the whole process, and the build's channel, mode, app key
 * and process names.
 */
class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        context = this
        registerActivityLifecycleCallbacks(AcceleratorController)
    }

    companion object {
        @JvmStatic
        lateinit var context: Context
            private set

        /** The store channel that this build is published on by default. */
        @JvmStatic
        val defaultChannel = "google"

        /** The channel that this build was installed from. */
        @JvmStatic
        var channel = defaultChannel

        private const val DEFAULT_MODE = 0
        private var mode = DEFAULT_MODE

        @JvmStatic
        fun currentMode() = mode

        @JvmStatic
        fun defaultMode() = DEFAULT_MODE

        @JvmStatic
        fun getAppKey(): String = context.packageName

        @JvmStatic
        fun mainProcessName(): String = context.packageName

        @JvmStatic
        fun currentProcessName(): String = Application.getProcessName() ?: mainProcessName()
    }
}
