/*
 * Stores simple settings as key-value pairs in one SharedPreferences file, whose name joins the
 * package name and the current environment. Every getter and writer goes through getPrefs, which
 * opens the file on first use and reuses it afterwards. Writes use commit, so each one is saved
 * synchronously on the calling thread before the method returns.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.nn.accelerator.overseas.base.BaseApplication;

import app.util.EnvTool;

public class PrefsHelper {
    /**
     * Cached after the first getPrefs call. The environment is read only at that point, so a later
     * environment change keeps using the first file.
     */
    private static SharedPreferences prefs;

    public static void clearAll() {
        // Removes every key in this environment's file only; files for other environments are
        // untouched.
        getPrefs().edit().clear().commit();
    }

    public static float getFloat(String key, float defValue) {
        return getPrefs().getFloat(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    /**
     * Synchronized so that two first calls cannot both open and assign the instance.
     */
    public static synchronized SharedPreferences getPrefs() {
        if (prefs == null) {
            Context context = BaseApplication.getContext();
            String env = EnvTool.INSTANCE.getEnv();
            // The file name is the package name, an underscore, then the environment. MODE_PRIVATE
            // limits the file to this app.
            prefs = context.getSharedPreferences(context.getPackageName() + "_" + env, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static void remove(String key) {
        // Removing a key that is not present changes nothing.
        getPrefs().edit().remove(key).commit();
    }

    public static void putFloat(String key, float value) {
        getPrefs().edit().putFloat(key, value).commit();
    }

    public static void putInt(String key, int value) {
        getPrefs().edit().putInt(key, value).commit();
    }

    public static void putLong(String key, long value) {
        getPrefs().edit().putLong(key, value).commit();
    }

    public static void putString(String key, String value) {
        getPrefs().edit().putString(key, value).commit();
    }

    public static void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).commit();
    }
}
