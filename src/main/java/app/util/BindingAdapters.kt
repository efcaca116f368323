/*
 * Supplies static data-binding adapters that map nullable layout values onto views. Image urls go
 * to Glide or CustomImageView, a GameNode's timer and a sex code become TextView text, and a
 * UserBean decides visibility. The adapters are independent of each other; the only state kept
 * between calls is the view tag used by setCustomIcon.
 */
package app.util

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.data.db.table.UserBean
import com.nn.accelerator.overseas.ui.acc.bean.GameNode
import com.nn.accelerator.overseas.widget.CustomImageView

object BindingAdapters {
    @BindingAdapter(value = ["setUserIcon"])
    @JvmStatic
    fun bindSetUserIcon(view: ImageView, url: String?) {
        // A non-empty url is loaded circle-cropped, with the default header as the error image. A
        // null or empty url loads that default header with the same circle crop.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(view).load(url).apply(RequestOptions.bitmapTransform(CircleCrop()))
                .error(R.mipmap.img_default_header).into(view)
        } else {
            Glide.with(view).load(R.mipmap.img_default_header)
                .apply(RequestOptions.bitmapTransform(CircleCrop())).into(view)
        }
    }

    @BindingAdapter("bindAccelerateTime")
    @JvmStatic
    fun bindAccelerateTime(view: TextView, game: GameNode?) {
        if (game != null) {
            view.text = game.countTime
        } else {
            // A null game shows a zeroed timer rather than leaving the previous text in place.
            view.text = "00:00:00"
        }
    }

    @BindingAdapter("setSex")
    @JvmStatic
    fun bindSetSex(view: TextView, sex: String?) {
        // A null or empty sex leaves the current text unchanged, while any code other than 1, 2 or
        // 3 clears it. For example, "2" shows R.string.woman and "0" shows empty text.
        if (!TextUtils.isEmpty(sex)) {
            view.text = when (sex) {
                "1" -> view.context.resources.getString(R.string.man)
                "2" -> view.context.resources.getString(R.string.woman)
                "3" -> view.context.resources.getString(R.string.sex_unset)
                else -> ""
            }
        }
    }

    @BindingAdapter(value = ["setImage"])
    @JvmStatic
    fun bindSetImage(view: CustomImageView, url: String?) {
        // A null or empty url leaves the view untouched. getDimension returns dp_8 in pixels as a
        // float, and toInt truncates it to the corner radius.
        if (!TextUtils.isEmpty(url)) {
            view.setImage(url!!)
            view.setRoundingRadius(view.context.resources.getDimension(R.dimen.dp_8).toInt())
        }
    }

    @BindingAdapter(value = ["setCustomIcon"])
    @JvmStatic
    fun bindSetCustomIcon(view: CustomImageView, url: String?) {
        // The tag holds the last loaded url so the same image is not loaded twice
        if (!TextUtils.isEmpty(url) && view.tag != url) {
            view.tag = url
            view.setImage(url!!)
        }
    }

    @BindingAdapter(value = ["unLogin"])
    @JvmStatic
    fun bindUnLoginUserInfo(view: View, userBean: UserBean?) {
        // A userId of 0 counts as logged out, the same as a null bean. For the same bean, hasLogin
        // below gives the opposite visibility.
        if (userBean == null || userBean.userId == 0) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    @BindingAdapter(value = ["hasLogin"])
    @JvmStatic
    fun bindHasLoginUserInfo(view: View, userBean: UserBean?) {
        if (userBean == null || userBean.userId == 0) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
        }
    }
}
