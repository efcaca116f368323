package com.nn.accelerator.overseas.ui.manager.app

import android.content.Context
import app.locale.LanguageUtil

/** Brings a screen's resources to the language the user chose (saved by the language switch). */
class LocaleSyncer private constructor() {

    fun sync(context: Context) {
        LanguageUtil.setLanguage(context)
    }

    companion object {
        val instance: LocaleSyncer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LocaleSyncer() }
    }
}
