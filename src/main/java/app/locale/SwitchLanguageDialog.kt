/*
 * Shows a full-screen, top-anchored language picker and stores the chosen language. show marks the
 * current choice from LanguageUtil.getLanguage, builds the dialog and wires each row to a handler.
 * The three language handlers dismiss the dialog and pass a LanguageType to setLanguage.
 * setLanguage reports the change, saves the key under "language_type" and starts TempActivity.
 * Tapping the container only dismisses the dialog.
 */
package app.locale

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.ui.other.activity.TempActivity
import app.prefs.PrefsHelper
import app.util.EventTracker
import app.util.gone
import app.util.visible

object SwitchLanguageDialog {

    /**
     * Empty handlers still make the arrow and content views clickable, so taps on them are
     * consumed here and do nothing.
     */
    private fun onArrowUpClick(view: View) {

    }

    private fun onContentClick(view: View) {

    }

    private fun onContainerClick(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    private fun onSimplifiedClick(dialog: Dialog, activity: Activity, view: View) {
        dialog.dismiss()
        setLanguage(activity, LanguageUtil.LanguageType.ZH_CN)
    }

    private fun onTraditionalClick(dialog: Dialog, activity: Activity, view: View) {
        dialog.dismiss()
        setLanguage(activity, LanguageUtil.LanguageType.ZH_TW)
    }

    private fun onEnglishClick(dialog: Dialog, activity: Activity, view: View) {
        dialog.dismiss()
        setLanguage(activity, LanguageUtil.LanguageType.EN)
    }

    /**
     * Nothing happens when the chosen key equals the current one. For example, when following a
     * zh-CN system with no saved choice, getLanguage already returns zh_cn, so picking Simplified
     * saves and reports nothing.
     */
    private fun setLanguage(activity: Activity, type: LanguageUtil.LanguageType) {
        val curLanType: String = LanguageUtil.getLanguage()
        val switchToType = LanguageUtil.getLanguageKey(type)
        if (curLanType != switchToType) {
            // 埋点！！
            when (type) {
                LanguageUtil.LanguageType.ZH_CN -> {
                    EventTracker.reportLanguageChange("1")
                }
                LanguageUtil.LanguageType.ZH_TW -> {
                    EventTracker.reportLanguageChange("2")
                }
                LanguageUtil.LanguageType.EN -> {
                    EventTracker.reportLanguageChange("3")
                }
                else -> {}
            }
            // The saved key is what LanguageUtil.setLanguage(context) reads the next time it runs.
            PrefsHelper.putString("language_type", switchToType)
            activity.startActivity(Intent(activity, TempActivity::class.java))
            // Passing 0 for both animations starts TempActivity without a visible transition.
            activity.overridePendingTransition(0, 0)
        }
    }

    fun show(activity: Activity) {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.dialog_switch_language, null)
        val ivSimplified: ImageView = view.findViewById(R.id.iv_simplified)
        val ivTraditional: ImageView = view.findViewById(R.id.iv_traditional)
        val ivEnglish: ImageView = view.findViewById(R.id.iv_english)
        // All check marks start hidden so at most one is shown; if the current key matches none of
        // the three, none is shown.
        ivSimplified.gone()
        ivTraditional.gone()
        ivEnglish.gone()

        val curLanType: String = LanguageUtil.getLanguage()
        if (curLanType == LanguageUtil.getLanguageKey(LanguageUtil.LanguageType.ZH_CN)) {
            ivSimplified.visible()
        } else if (curLanType == LanguageUtil.getLanguageKey(LanguageUtil.LanguageType.ZH_TW)) {
            ivTraditional.visible()
        } else if (curLanType == LanguageUtil.getLanguageKey(LanguageUtil.LanguageType.EN)) {
            ivEnglish.visible()
        }

        val dialog = Dialog(activity, R.style.Dialog)
        dialog.setContentView(view)
        // The window is sized to the screen's full pixel width and height.
        dialog.window?.attributes?.width = activity.resources.displayMetrics.widthPixels
        dialog.window?.attributes?.height = activity.resources.displayMetrics.heightPixels
        dialog.window?.setGravity(Gravity.TOP)

        val vArrowUp = view.findViewById<View>(R.id.v_arrow_up)
        vArrowUp.setOnClickListener { onArrowUpClick(it) }
        val layoutContent = view.findViewById<View>(R.id.layout_content)
        layoutContent.setOnClickListener { onContentClick(it) }
        val layoutContainer = view.findViewById<View>(R.id.layout_container)
        layoutContainer.setOnClickListener { onContainerClick(dialog, it) }
        val layoutSimplified = view.findViewById<View>(R.id.layout_simplified)
        layoutSimplified.setOnClickListener { onSimplifiedClick(dialog, activity, it) }
        val layoutTraditional = view.findViewById<View>(R.id.layout_traditional)
        layoutTraditional.setOnClickListener {  onTraditionalClick(dialog, activity, it) }
        val layoutEnglish = view.findViewById<View>(R.id.layout_english)
        layoutEnglish.setOnClickListener { onEnglishClick(dialog, activity, it) }

        // Dialog.show can throw if the activity's window is no longer valid; the error is printed
        // and no dialog appears.
        try {
            dialog.show()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

}
