package com.nn.accelerator.overseas.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.nn.accelerator.overseas.R

/**
 * ImageView that loads its picture through Glide, from a url or a resource, with rounded corners
 * when a radius is set (attribute civ_radius or setRoundingRadius).
 */
open class CustomImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var roundingRadius = 0
    private var source: Any? = null
    private var useDefaultPlaceHolder = true

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CustomImageView)
        roundingRadius = ta.getDimensionPixelSize(R.styleable.CustomImageView_civ_radius, 0)
        ta.recycle()
    }

    fun setImage(url: String?) {
        load(url)
    }

    fun setImage(@DrawableRes resId: Int) {
        load(resId)
    }

    /** Rounds the corners of the current and later images by radius pixels. */
    fun setRoundingRadius(radius: Int) {
        if (radius == roundingRadius) return
        roundingRadius = radius
        source?.let { load(it) }
    }

    /** With true (the default), a plain grey shape shows while an image loads; false shows none. */
    fun setUseDefaultPlaceHolder(use: Boolean) {
        useDefaultPlaceHolder = use
    }

    private fun load(model: Any?) {
        source = model
        var request = Glide.with(this).load(model)
        if (useDefaultPlaceHolder) request = request.placeholder(R.color.common_cccccc)
        if (roundingRadius > 0) {
            request.apply(RequestOptions.bitmapTransform(RoundedCorners(roundingRadius))).into(this)
        } else {
            request.into(this)
        }
    }
}
