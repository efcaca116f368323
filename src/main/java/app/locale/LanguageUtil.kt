/*
 * Maps the saved language choice to a Locale and pushes it into both an activity's and the
 * application's Resources. The choice is stored in PrefsHelper under "language_type" as a key
 * built by getLanguageKey. getLanguage resolves that key, turning the follow-system default into a
 * concrete key taken from the current default Locale. setLanguage(context) then applies the
 * result. SYSTEM is never applied as a locale of its own and falls back to English.
 */
package app.locale

import android.content.Context
import android.content.res.Resources
import android.os.Build
import app.prefs.PrefsHelper
import java.util.Locale

object LanguageUtil {

    /**
     * Any throwable is caught and printed, so callers never see a failure, and the resources may
     * be left partly updated.
     */
    private fun setLanguage(context: Context, languageType: LanguageType) {
        try {
            val resources: Resources
            val locale: Locale
            var language = languageType.language
            var country = languageType.country
            // 跟随系统时使用英文
            if (languageType == LanguageType.SYSTEM) {
                language = LanguageType.EN.language
                country = LanguageType.EN.country
            }
            locale = Locale(language, country)
            // Changing the process default also changes what getLanguage reads from
            // Locale.getDefault while no explicit choice is saved.
            Locale.setDefault(locale)
            resources = context.resources
            setLanguage(resources, locale)
            val applicationResources = context.applicationContext.resources
            setLanguage(applicationResources, locale)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    private fun setLanguage(resources: Resources, locale: Locale) {
        val configuration = resources.configuration
        // Below API 17, Configuration has no setLocale, so the public locale field is written
        // directly.
        if (Build.VERSION.SDK_INT < 17) {
            configuration.locale = locale
        } else {
            configuration.setLocale(locale)
        }
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /**
     * 用于显示当前语言
     */
    fun getLanguage(): String {
        // An absent preference returns this default, so an unset choice and an explicit
        // follow-system choice are handled alike.
        val default = getLanguageKey(LanguageType.SYSTEM)
        var curLanguage = PrefsHelper.getString("language_type", default)
        if (default == curLanguage) {
            //说明是跟随系统
            try {
                val curLocaleInContext = Locale.getDefault()
                val language = curLocaleInContext.language
                val country = curLocaleInContext.country
                val script = curLocaleInContext.script
                // Example: zh-Hant-HK gives zh_tw through the script, zh-CN gives zh_cn,
                // zh-Hans-SG is neither Hant nor CN so gives zh_tw, and fr-FR gives en.
                curLanguage = if ("zh".equals(language, ignoreCase = true)) {
                    if ("Hant".equals(script, ignoreCase = true)) {
                        getLanguageKey(LanguageType.ZH_TW)
                    } else if ("CN".equals(country, ignoreCase = true)) {
                        getLanguageKey(LanguageType.ZH_CN)
                    } else {
                        getLanguageKey(LanguageType.ZH_TW)
                    }
                } else {
                    getLanguageKey(LanguageType.EN)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return curLanguage
    }

    /**
     * 根据语言类型获取key
     * eg: zh_cn, zh_tw, en
     */
    fun getLanguageKey(languageType: LanguageType): String {
        // SYSTEM and EN have no country, so they get just the lowercased language, e.g. en; ZH_TW
        // gives zh_tw.
        if (languageType.country.isEmpty()) {
            return languageType.language.toLowerCase()
        }
        val language = languageType.language.toLowerCase()
        val country = languageType.country.toLowerCase()
        return "${language}_$country"
    }

    fun setLanguage(context: Context) {
        val savedLanguage = getLanguage()
        if (savedLanguage == getLanguageKey(LanguageType.ZH_CN)) {
            setLanguage(context, LanguageType.ZH_CN)
        } else if (savedLanguage == getLanguageKey(LanguageType.ZH_TW)) {
            setLanguage(context, LanguageType.ZH_TW)
        } else if (savedLanguage == getLanguageKey(LanguageType.EN)) {
            setLanguage(context, LanguageType.EN)
        } else {
            // Reached for keys matching none of the three, which setLanguage(context, type) then
            // applies as English.
            setLanguage(context, LanguageType.SYSTEM)
        }
    }

    enum class LanguageType(val language: String, val country: String) {
        SYSTEM("", ""),
        ZH_CN("zh", "CN"),
        ZH_TW("zh", "TW"),
        EN("en", "")
    }

}
