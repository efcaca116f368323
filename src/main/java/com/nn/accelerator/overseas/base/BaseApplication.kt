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

        /** The channel that this build was installed from: the setting nn.channel, the default channel unless given. */
        @JvmStatic
        var channel = System.getProperty("nn.channel") ?: defaultChannel

        private const val DEFAULT_MODE = 0
        private var mode = DEFAULT_MODE

        @JvmStatic
        fun currentMode() = mode

        @JvmStatic
        fun defaultMode() = DEFAULT_MODE

        @JvmStatic
        fun getAppKey(): String = context.packageName

        /**
         * The process of a standalone build, in which every app counts as local (AccViewModel). The app's UI runs in
         * the package's own process, which is not this one, so its games are sorted by those installed here.
         */
        @JvmStatic
        fun mainProcessName(): String = "${context.packageName}:main"

        @JvmStatic
        fun currentProcessName(): String = Application.getProcessName() ?: mainProcessName()
    }
}
