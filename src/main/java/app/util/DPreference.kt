package app.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/** The app's default preferences. */
fun Context.getDefaultDPreference(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
