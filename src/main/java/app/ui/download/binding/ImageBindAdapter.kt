/*
 * Top-level binding adapters that load game images with Glide and fall back to local drawables
 * when the image URL is empty. The JvmName sets the Java class name that holds these functions.
 */
@file:JvmName("ImageBindAdapter")

package app.ui.download.binding

import android.text.TextUtils
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.data.db.table.GameBean
import com.nn.accelerator.overseas.widget.CustomImageView

/**
 * 游戏大图，无图或加载失败时显示灰色背景
 * @param imageView ImageView
 * @param bean GameBean?
 */
@BindingAdapter("bindDownloadImg")
fun bindDownloadImg(imageView: ImageView, bean: GameBean?) {
    // TextUtils.isEmpty is true for a null bean as well as for a null or empty middleImage, so no
    // request is made then.
    if (TextUtils.isEmpty(bean?.middleImage)) {
        imageView.setImageResource(R.drawable.bg_gray)
    } else {
        // A failed load also shows the gray background.
        Glide.with(imageView).load(bean?.middleImage).error(R.drawable.bg_gray)
            .into(imageView)
    }
}

/**
 * 游戏图标，圆角
 * @param imageView CustomImageView
 * @param url String?
 */
@BindingAdapter("bindImg")
fun bindImg(imageView: CustomImageView, url: String?) {
    // An empty or null URL shows the launcher icon, but a failed remote load has no error
    // drawable.
    if (TextUtils.isEmpty(url)) {
        imageView.setImage(R.mipmap.ic_launcher)
    } else {
        // The dimension is already in pixels, and toInt cuts off any fraction.
        val radius = imageView.context.resources.getDimension(R.dimen.dp_11).toInt()
        Glide.with(imageView).load(url)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(radius)))
            .into(imageView)
    }
}
