/*
 * A bottom dialog that lets the user pick one of three areas and saves the choice to preferences.
 * onCreate inflates the layout, reads the stored value and then wires the clicks. Each area click
 * changes only the in-memory appAreaType and redraws the checkmarks. Only the confirm button
 * writes the choice back to preferences and notifies listener, so closing the dialog leaves the
 * saved value unchanged.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.StyleRes

import com.nn.accelerator.overseas.R

import app.acc.manager.AppAreaType
import app.databinding.AppAccModeDialogBinding
import app.prefs.PrefsHelper

class AreaSelectDialog(context: Context, @StyleRes themeResId: Int, val listener: () -> Unit) : Dialog(context, themeResId),
    View.OnClickListener {

    private lateinit var binding: AppAccModeDialogBinding
    /**
     * Holds the pending choice. It starts as UNKNOWN and loadAreaType replaces it with the stored
     * value.
     */
    private var appAreaType = AppAreaType.UNKNOWN.value

    private fun loadAreaType() {
        // When the key is missing, this yields UNKNOWN.value, so no area shows as checked.
        appAreaType = PrefsHelper.getInt("app_area_type", AppAreaType.UNKNOWN.value)
        updateAreaSelection()
    }

    private fun bindClickListeners() {
        with(binding) {
            ivClose.setOnClickListener(this@AreaSelectDialog)
            clHk.setOnClickListener(this@AreaSelectDialog)
            clMainland.setOnClickListener(this@AreaSelectDialog)
            clTw.setOnClickListener(this@AreaSelectDialog)
            tvSure.setOnClickListener(this@AreaSelectDialog)
        }
    }

    private fun updateAreaSelection() {
        // All three marks are reset first so that at most one ends up checked. For example,
        // switching from MAINLAND to HK leaves only ivHk checked.
        binding.ivMainland.setImage(R.mipmap.ic_area_uncheck)
        binding.ivHk.setImage(R.mipmap.ic_area_uncheck)
        binding.ivTw.setImage(R.mipmap.ic_area_uncheck)
        // 设置选中状态
        when (appAreaType) {
            // A stored value that matches none of these branches also leaves every mark unchecked.
            AppAreaType.UNKNOWN.value -> { /* 未设置 */ }
            AppAreaType.MAINLAND.value -> binding.ivMainland.setImage(R.mipmap.ic_area_checked)
            AppAreaType.HK.value -> binding.ivHk.setImage(R.mipmap.ic_area_checked)
            AppAreaType.TW.value -> binding.ivTw.setImage(R.mipmap.ic_area_checked)
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                // Nothing is written on close, so any unconfirmed selection is discarded.
                dismiss()
            }
         R.id.cl_mainland->{
             appAreaType = AppAreaType.MAINLAND.value
             updateAreaSelection()
         }
            R.id.cl_hk->{
                appAreaType = AppAreaType.HK.value
                updateAreaSelection()
            }
            R.id.cl_tw->{
                appAreaType = AppAreaType.TW.value
                updateAreaSelection()
            }
            R.id.tv_sure->{
                // The value is saved before listener runs, so a callback that reads preferences
                // sees the new choice.
                PrefsHelper.putInt("app_area_type", appAreaType)
                listener()
                dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppAccModeDialogBinding.inflate(LayoutInflater.from(context), null, false)
        binding.tvHkTip.text = Html.fromHtml(context.getString(R.string.app_acc_model_hk_tip))
        binding.tvTwTip.text = Html.fromHtml(context.getString(R.string.app_acc_model_tw_tip))
        setContentView(binding.root)
        // Stretches the window to the full screen width and pins it to the bottom.
        window?.attributes = window?.attributes?.apply {
            width = context.resources.displayMetrics.widthPixels
            gravity = Gravity.BOTTOM
        }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // This must come after the binding is inflated, because updateAreaSelection touches its
        // views.
        loadAreaType()
        bindClickListeners()
    }

    override fun show() {
        try {
            // Any Throwable from showing is printed and swallowed, so callers never get an
            // exception from show.
            super.show()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
