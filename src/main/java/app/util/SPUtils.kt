/*
 * Stores app settings in one private SharedPreferences file, writing every value as a string:
 * primitives and String through toString, other objects as Gson JSON. A typed read takes a default
 * value whose runtime class decides how the stored text is parsed back, so a key must be read with
 * the type it was written with. Overloads without a Context use BaseApplication.context and
 * forward to the Context versions. Every read and write reopens the file through init, and each
 * edit is flushed through SPCompat, which tries apply and falls back to commit.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.nn.accelerator.overseas.base.BaseApplication
import java.lang.reflect.Method

object SPUtils {
    /**
     * Key names used in the file; the constant's value, not its Kotlin name, is what is stored.
     */
    object Keys {
        //是否同意隐私
        const val isAgreePrivacy = "isAgreePrivacy"

        //是否展示小米提示
        const val showXiaoMi = "showXiaoMi"

        //加速时长
        const val speedLimitDuration = "speedLimitDuration"

        const val spaConfigs = "spa_configs"

        const val lastConfigsTime = "spa_configs_time"

        const val remainAccSetting = "remain_acc_setting"

        //是否展示游戏操作指引
        const val isStartGameGuideShown = "isStartGameGuideShown"

        const val forbidDownload = "forbid_download"

        //游戏加速自动加速上一次处理的游戏
        const val lastAccGame = "lastAccGame"

        //游戏加速自动加速上一次处理的加速节点
        const val lastAccNode = "lastAccNode"

        //游戏加速自动加速上一次处理的加速区域
        const val lastAccAreaId = "lastAccAreaId"

        const val AFTER_START_GAME = "after_start_game"

        const val ENABLE_DOUBLE_SPEED = "enable_double_speed"

        const val ENABLE_TIMING_REMIND = "enable_timing_remind"

        //记录最后一次启动游戏的时间
        const val localGameLastUseTime = "localGameLastUseTime"

        //记录展示客服引导红点
        const val isCustomerServiceGuideShown = "isCustomerServiceGuideShown"

        const val isUrge = "isUrge"

        const val PC_DURATION_CHECK = "pc_duration_check"

        const val PHONE_DURATION_CHECK = "phone_duration_check"

        //Env environment
        const val ENV_CONFIG = "env_config"

        const val SAVE_GRAY_VERSION = "save_gray_version"

        const val PERSONALIZATION = "personalization"

        const val MINE_MESSAGE = "mine_message"

        const val HAS_GMS_TIP = "has_gms_tip"

        const val LAST_ACC_MODE_SELECTED = "last_acc_mode_selected"

        const val ACCOUNT_USER_ID = "account_user_id"

        const val TOP_MESSAGE_ID = "top_message_id"

        const val ACTIVITY_DIALOG_ID = "activity_dialog_id"

        const val REGISTER_SOURCE_ID = "register_source_id"

        const val HAS_EXIT = "has_exit"

        const val LAST_GET_LABEL_TIME = "last_get_label_time"

        const val PURCHASE_TOKEN = "purchase_token"

    }

    const val FILE_NAME = "sp_local_config"


    /**
     * Holds the preferences from the latest init call; the methods here reopen the file each time
     * rather than reading this field.
     */
    var sp: SharedPreferences? = null
    private fun init(context: Context): SharedPreferences {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        return sp!!
    }


    /**
     * 保存key  Value
     */
    fun saveObject(key: String, value: Any) {
        put(key, value)
    }

    /**
     * 清除键值对
     */

    fun clear(context: Context) {
        val edit = init(context).edit()
        // Removes every key in the file, including keys not listed in Keys.
        edit.clear()

        SPCompat.apply(edit)
    }


    /**
     * 取出所有键值对
     */

    fun getAll(context: Context): Map<String, *> {
        return init(context).all
    }


    /**
     * 判断key是否存在
     */

    fun contains(context: Context, key: String?): Boolean {
        return init(context).contains(key)
    }


    /**
     * 根据key获取value<br></br>
     * 有默认值
     */
    operator fun <E : Any> get(context: Context, key: String, defaultValue: E): E {
        // Runtime class of the default, used only by the Gson branch as the parse target.
        val type = defaultValue.javaClass
        // For String and primitive defaults, a missing key falls back to defaultValue.toString(),
        // which is then parsed like stored text.
        val sourceContent = init(context).getString(key, defaultValue.toString())
        // Example: after put(key, 5) the stored text is "5", and get(key, 0) parses it to 5; a
        // missing key yields "0" and so 0. Boolean.valueOf gives false for any text other than
        // "true", ignoring case.
        return if (defaultValue is String) {
            sourceContent as E
        } else if (defaultValue is Int) {
            Integer.valueOf(sourceContent!!) as E
        } else if (defaultValue is Boolean) {
            java.lang.Boolean.valueOf(sourceContent) as E
        } else if (defaultValue is Float) {
            java.lang.Float.valueOf(sourceContent!!) as E
        } else if (defaultValue is Long) {
            java.lang.Long.valueOf(sourceContent!!) as E
        } else if (defaultValue is Double) {
            java.lang.Double.valueOf(sourceContent!!) as E
        } else {
            // Other types check presence first, so a missing key returns defaultValue itself;
            // otherwise the JSON is parsed into the default's runtime class as a new object.
            if (!init(context).contains(key)) defaultValue else Gson().fromJson(sourceContent, type) as E
        }
    }


    /**
     * 根据key获取value<br></br>
     * 有默认值
     */
    operator fun <E : Any> get(key: String, defaultValue: E): E {
        val context = BaseApplication.context
        return get(context, key, defaultValue)
    }


    /**
     * 判断key是否存在
     */
    operator fun contains(key: String?): Boolean {
        val context = BaseApplication.context
        return contains(context, key)
    }


    /**
     * 保存key  Value
     */
    fun <E> put(context: Context, key: String, value: E) {
        val editor = init(context).edit()
        // Numbers, booleans and strings become plain text that get parses with valueOf; anything
        // else is Gson JSON, read back only by the last branch of get.
        if (value is String || value is Int || value is Boolean || value is Float || value is Long || value is Double) {
            editor.putString(key, value.toString())
        } else {
            editor.putString(key, Gson().toJson(value))
        }
        SPCompat.apply(editor)
    }


    /**
     * 保存key  Value
     */
    fun <E> put(key: String, value: E) {
        val context = BaseApplication.context
        put(context, key, value)
    }

    /**
     * 获取保存的bean
     *
     * @param key 存入的key
     * @return 从存储区中取出obj对象
     */
    fun <T : Any> readObject(key: String, clazz: Class<T>): T? {
        // A fresh no-arg instance is both the default and the Gson target type, so a missing key
        // yields an empty object rather than null; null comes only when construction or parsing
        // throws.
        return try {
            get(key, clazz.newInstance())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }

    /**
     * 删除键值对
     */

    fun remove(context: Context, key: String?) {
        val edit = init(context).edit()
        edit.remove(key)

        SPCompat.apply(edit)
    }

    private object SPCompat {
        /**
         * Looked up once when SPCompat is first used and reused for every write; null when the
         * lookup fails.
         */
        private val S_APPLY_METHOD = findApplyMethod()

        /**
         * 反射查找apply的方法
         */

        private fun findApplyMethod(): Method? {
            try {
                return SharedPreferences.Editor::class.java.getMethod("apply")
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            }

            return null
        }


        fun apply(editor: SharedPreferences.Editor) {
            try {
                if (S_APPLY_METHOD != null) {
                    // apply updates the in-memory values at once and writes to disk in the
                    // background, returning no result.
                    S_APPLY_METHOD.invoke(editor)
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Reached when no apply method was found or invoking it threw; commit writes
            // synchronously and its result is ignored.
            editor.commit()
        }
    }
}
