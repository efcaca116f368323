/*
 * Supplies fixed configuration for the image picker and cropper. buildOptions returns crop options
 * for a given aspect ratio, getLanguage maps the app language to the picker's numeric code, and
 * whiteSelectorStyle assembles a light theme. The theme is built as three sub-styles (title bar,
 * bottom bar and main select screen), each given colors resolved through BaseApplication.context
 * and then attached to one PictureSelectorStyle. Nothing is cached, so each call builds new
 * objects.
 */
package app.util

import android.graphics.Color
import androidx.core.content.ContextCompat
import app.locale.LanguageUtil
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseApplication
import com.yalantis.ucrop.UCrop

object PictureSelectorOptions {

    /**
     * 设置裁剪参数
     */
    fun buildOptions(x:Float,y:Float): UCrop.Options {
        // x and y set the crop aspect ratio, so 1F and 1F give a square. Free-style cropping is
        // off, so the user cannot change that ratio, and the bottom controls, crop frame and grid
        // are hidden.
        val options = UCrop.Options()
        options.setHideBottomControls(true)
        options.setFreeStyleCropEnabled(false)
        options.setShowCropFrame(false)
        options.setShowCropGrid(false)
        options.setCircleDimmedLayer(true)
        options.isCropDragSmoothToCenter(false)
        options.isDarkStatusBarBlack(true)
        options.setToolbarColor(Color.WHITE)
        options.setStatusBarColor(Color.WHITE)
        options.withAspectRatio(x, y)
        // The maximum scale multiplier is set to 100.
        options.setMaxScaleMultiplier(100F)
        return options
    }

    /**
     * 图片选择语言：0 简体中文，1 繁体中文，2 英文
     */
    fun getLanguage() : Int{
        // 获取当前语言
        val language = LanguageUtil.getLanguage()
        // The current language key is compared in turn. ZH_CN gives 0 and ZH_TW gives 1, while EN
        // and any other language both give 2, so English is the fallback.
        return if (language == LanguageUtil.getLanguageKey(LanguageUtil.LanguageType.ZH_CN)){
            0
        }else if (language == LanguageUtil.getLanguageKey(LanguageUtil.LanguageType.ZH_TW)){
            1
        }else if (language == LanguageUtil.getLanguageKey(LanguageUtil.LanguageType.EN)){
            2
        } else {
            2
        }
    }

    /**
     * 浅色主题风格
     */
    fun whiteSelectorStyle(): PictureSelectorStyle {
        val selectorStyle = PictureSelectorStyle()

        // 标题栏样式
        val titleBarStyle = TitleBarStyle()
        // Title bar: ps_color_white background, a black back icon, ps_color_black title text, a
        // divider line, and the ic_arrow_down drawable to the right of the title.
        titleBarStyle.setTitleBackgroundColor(
            ContextCompat.getColor(
                BaseApplication.context,
                R.color.ps_color_white
            )
        )
        titleBarStyle.setTitleLeftBackResource(com.luck.picture.lib.R.drawable.ps_ic_black_back)
        titleBarStyle.setTitleTextColor(
            ContextCompat.getColor(
                BaseApplication.context,
                R.color.ps_color_black
            )
        )
        titleBarStyle.setTitleCancelTextColor(
            ContextCompat.getColor(
                BaseApplication.context,
                com.luck.picture.lib.R.color.ps_color_53575e
            )
        )
        titleBarStyle.setDisplayTitleBarLine(true)
        titleBarStyle.setTitleDrawableRightResource(R.mipmap.ic_arrow_down)

        // 底部导航栏
        val bottomNavBarStyle = BottomNavBarStyle()
        // Bottom bar: a fixed #EEEEEE background, with ps_color_9b for the normal preview text.
        bottomNavBarStyle.setBottomNarBarBackgroundColor(Color.parseColor("#EEEEEE"))
        bottomNavBarStyle.setBottomPreviewSelectTextColor(
            ContextCompat.getColor(
                BaseApplication.context,
                com.luck.picture.lib.R.color.ps_color_53575e
            )
        )
        bottomNavBarStyle.setBottomPreviewNormalTextColor(
            ContextCompat.getColor(
                BaseApplication.context,
                R.color.ps_color_9b
            )
        )
        bottomNavBarStyle.setBottomPreviewSelectTextColor(
            ContextCompat.getColor(
                BaseApplication.context,
                R.color.ps_color_fa632d
            )
        )
        // Count tips on the complete button are off, and the editor and original labels share
        // ps_color_53575e.
        bottomNavBarStyle.setCompleteCountTips(false)
        bottomNavBarStyle.setBottomEditorTextColor(
            ContextCompat.getColor(
                BaseApplication.context,
                com.luck.picture.lib.R.color.ps_color_53575e
            )
        )
        bottomNavBarStyle.setBottomOriginalTextColor(
            ContextCompat.getColor(
                BaseApplication.context,
                com.luck.picture.lib.R.color.ps_color_53575e
            )
        )

        // 选择主样式
        val selectMainStyle = SelectMainStyle()
        // Main select screen: white status, list and navigation bars with the status bar set dark,
        // and ps_color_9b and ps_color_fa632d for the normal and selected select text.
        selectMainStyle.setStatusBarColor(ContextCompat.getColor(BaseApplication.context, R.color.ps_color_white))
        selectMainStyle.setDarkStatusBarBlack(true)
        selectMainStyle.setSelectNormalTextColor(ContextCompat.getColor(BaseApplication.context, R.color.ps_color_9b))
        selectMainStyle.setSelectTextColor(ContextCompat.getColor(BaseApplication.context, R.color.ps_color_fa632d))
        selectMainStyle.setSelectBackground(com.luck.picture.lib.R.drawable.ps_checkbox_selector)
        // The select text comes from the library's ps_done_front_num string resource, read through
        // the application context.
        selectMainStyle.setSelectText(BaseApplication.context.getString(com.luck.picture.lib.R.string.ps_done_front_num))
        selectMainStyle.setMainListBackgroundColor(ContextCompat.getColor(BaseApplication.context, R.color.ps_color_white))
        selectMainStyle.setNavigationBarColor(ContextCompat.getColor(BaseApplication.context, R.color.ps_color_white))

        // The three sub-styles are attached only after each is filled, and the finished style goes
        // back to the caller.
        selectorStyle.setTitleBarStyle(titleBarStyle)
        selectorStyle.setBottomBarStyle(bottomNavBarStyle)
        selectorStyle.setSelectMainStyle(selectMainStyle)
        return selectorStyle
    }

}
