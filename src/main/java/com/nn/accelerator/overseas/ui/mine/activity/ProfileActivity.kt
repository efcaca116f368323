/*
 * Lets the user view and edit their profile: avatar, nickname, sex, birthday and region. Each user
 * emitted by MineViewModel fills the binding and replaces a working copy in dbUserBean. The
 * nickname, sex, birthday and address handlers write their change into that copy, update the
 * matching text view and call clickSave, which saves the copy on the IO dispatcher. A new avatar
 * goes through a camera permission check, the picture selector with a crop step and an upload, and
 * is saved only if the upload returns a result. A null user closes the activity.
 */
package com.nn.accelerator.overseas.ui.mine.activity

import com.nn.accelerator.overseas.data.vm.factory.ViewModelFactories
import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseActivity
import com.nn.accelerator.overseas.data.db.table.UserBean
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine
import com.nn.accelerator.overseas.data.coroutine.dispatcher.AppDispatchers
import app.data.net.RetrofitProvider
import app.mine.repository.MineViewModel
import app.databinding.ActivityProfileBinding
import app.util.DialogUtil
import app.util.ImageLoader
import app.util.PictureSelectorOptions
import app.util.SafeClickListener
import app.util.initToolbar
import com.nn.accelerator.overseas.widget.NickInputDialog
import app.widget.ToastUtil
import kotlinx.coroutines.launch
import java.io.File

class ProfileActivity : BaseActivity<ActivityProfileBinding>() {

    /**
     * Built by the shared factory; its user LiveData drives handlerUser.
     */
    private val mineViewModel by viewModels<MineViewModel> { ViewModelFactories.provideFactory(this) }

    /**
     * Rebuilt on every clickBirthday so it opens on the view model's current birthday.
     */
    private var birthdayDialog: Dialog? = null

    /**
     * Built on the first clickAddress and reused on later clicks, like sexDialog.
     */
    private var addressDialog: Dialog? = null

    private var sexDialog: Dialog? = null

    /**
     * Working copy that the edit dialogs change and clickSave persists. It stays null until the
     * first user arrives, so edits made before then update only the text views and are neither
     * stored nor saved.
     */
    private var dbUserBean: UserBean? = null

    override fun isUseToolbar(): Boolean {
        return true
    }

    override fun dataBinding(): ActivityProfileBinding {
        return DataBindingUtil.setContentView(this, R.layout.activity_profile)
    }

    override fun initViewModel() {
        // Bound to this activity's lifecycle; each emission replaces the working copy.
        mineViewModel.user.observe(this) {
            handlerUser(it)
        }
    }

    override fun initData() {
        initToolbar(true)
    }

    override fun initListener() {
        binding.viewCamera.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                dispatchTakePicture()
            }
        })

        binding.ivCamera.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                dispatchTakePicture()
            }
        })

        binding.clNick.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                clickNick()
            }
        })

        binding.clSex.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                clickSex()
            }
        })

        binding.clBirthday.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                clickBirthday()
            }
        })

        binding.clAddress.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                clickAddress()
            }
        })
    }

    private fun clickBirthday() {
        // The starting value comes from the view model's user, which may be null, not from
        // dbUserBean.
        birthdayDialog = DialogUtil.showDayWheelDialog(
            this, mineViewModel.user.value?.birthday
        ) {
            binding.tvBirthday.text = it
            dbUserBean?.birthday = it
            clickSave()
        }
        birthdayDialog?.show()
    }

    private fun clickAddress() {
        if (addressDialog == null) {
            addressDialog = DialogUtil.showAddressWheelDialog(this, "山东省") { provinceBean, cityBean ->
                var address = ""
                // Example: province "A" with city "B" gives "AB". A null city gives "A" plus the
                // choice text, and a city with an empty name gives just "A".
                if (provinceBean != null && provinceBean.provinceName.isNotEmpty()) {
                    address += provinceBean.provinceName
                }

                if (cityBean != null && cityBean.cityName.isNotEmpty()) {
                    address += cityBean.cityName
                } else if (cityBean == null) {
                    address += getString(R.string.choice)
                }

                binding.tvAddress.text = address

                // Ids and names are copied even when null, so choosing no city clears the stored
                // city.
                dbUserBean?.provinceId = provinceBean?.provinceId
                dbUserBean?.provinceName = provinceBean?.provinceName

                dbUserBean?.cityId = cityBean?.cityId
                dbUserBean?.cityName = cityBean?.cityName

                clickSave()
            }
        }

        addressDialog?.show()
    }

    /**
     * Same order as the dialog: both names are joined, a single name stands alone, and with
     * neither the choice text is shown. Unlike the dialog, a province without a city shows no
     * choice text.
     */
    private fun createAddress(userBean: UserBean): String {
        var str = StringBuilder()
        if (!TextUtils.isEmpty(userBean.provinceName) && !TextUtils.isEmpty(userBean.cityName)) {
            return str.append(userBean.provinceName)
                .append(userBean.cityName).toString()
        }

        if (!TextUtils.isEmpty(userBean.provinceName)) {
            return str.append(userBean.provinceName).toString()
        }

        if (!TextUtils.isEmpty(userBean.cityName)) {
            return str.append(userBean.cityName).toString()
        }

        return str.append(getString(R.string.choice)).toString()
    }

    private fun clickSex() {
        if (sexDialog == null) {
            sexDialog = DialogUtil.showBottomItemDialog(
                this,
                R.string.man,
                R.string.woman,
                R.string.sex_unset,
            ) {
                // Maps the item index to the stored sex code: 0 gives "3" (unset), 1 gives "1" and
                // 2 gives "2". Any other index changes nothing and saves nothing.
                when (it) {
                    0 -> {
                        dbUserBean?.sex = "3"
                        binding.tvSex.text = resources.getString(R.string.sex_unset)
                        clickSave()
                    }

                    1 -> {
                        dbUserBean?.sex = "1"
                        binding.tvSex.text = resources.getString(R.string.man)
                        clickSave()
                    }

                    2 -> {
                        dbUserBean?.sex = "2"
                        binding.tvSex.text = resources.getString(R.string.woman)
                        clickSave()
                    }
                }
            }
        }

        sexDialog?.show()
    }

    private fun clickNick() {
        NickInputDialog(this) {
            binding.tvNickName.text = it
            dbUserBean?.nickName = it
            clickSave()
        }.show()
    }

    private fun clickSave() {
        // Does nothing while dbUserBean is null. The coroutine is tied to the activity's lifecycle
        // and saves the shared copy, so edits made before it runs are saved too.
        dbUserBean?.let {
            lifecycleScope.launch(AppDispatchers.ioDispatcher) {
                mineViewModel.saveUser(it)
            }
        }
    }

    /**
     * Only the camera grant is checked. If it is missing, storage and camera are both requested
     * with code 2, which onRequestPermissionsResult handles.
     */
    private fun dispatchTakePicture() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this@ProfileActivity, arrayOf<String>(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                ), 2
            )
        } else {
            openGallery2()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1, the selector result started by openGallery2, is handled. Cancelled
        // results are ignored.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1 -> {
                    val selectImages = PictureSelector.obtainSelectorList(data)
                    // Single selection with direct return yields one item; cutPath is the cropped
                    // file.
                    val it = selectImages[0]
                    // Runs on the lifecycle scope so the view updates below happen on the main
                    // thread while uploadFile suspends.
                    lifecycleScope.launch {
                        val file = File(it.cutPath)
                        val result = mineViewModel.uploadFile(file)
                        // On a failed upload the avatar field and the shown image stay unchanged.
                        if (null == result) {
                            ToastUtil.show(getString(R.string.change_header_failure))
                            return@launch
                        } else  {
                            // The stored avatar joins host and path, for example "host" + "/a.png"
                            // gives "host/a.png".
                            dbUserBean?.avatar = result.remoteIp + result.filePath
                        }

                        // Shows the local cropped file at once rather than loading the new remote
                        // address.
                        Glide.with(this@ProfileActivity)
                            .load(it.cutPath)
                            .placeholder(R.mipmap.img_default_header)
                            .circleCrop()
                            .into(binding.ivIcon)

                        clickSave()
                    }
                }
            }
        }
    }

    /**
     * Opens the gallery for one image with GIFs excluded, then crops it before returning.
     * forResult(1) pairs with the request code checked in onActivityResult.
     */
    private fun openGallery2() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(ImageLoader.createEngine())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .isGif(false)
            .setLanguage(PictureSelectorOptions.getLanguage())
            .setSelectorUIStyle(PictureSelectorOptions.whiteSelectorStyle())
            .setCropEngine { fragment: Fragment, srcUri: Uri?, destinationUri: Uri?, dataSource: java.util.ArrayList<String>, requestCode: Int ->
                val ucrop = UCrop.of(srcUri, destinationUri, dataSource)
                // The crop screen loads its preview by URL through Glide.
                ucrop.setImageEngine(object : UCropImageEngine {
                    override fun loadImage(context: Context, url: String?, imageView: ImageView) {
                        Glide.with(context).load(url).into(imageView)
                    }

                    override fun loadImage(
                        context: Context?,
                        uri: Uri?,
                        width: Int,
                        height: Int,
                        listener: UCropImageEngine.OnCallbackListener<Bitmap>?
                    ) {
                    }
                })

                ucrop.withOptions(PictureSelectorOptions.buildOptions(1f, 1f))
                // Started from the selector's fragment so the crop result flows back through the
                // selector.
                ucrop.start(fragment.requireActivity(), fragment, requestCode)
            }
            .forResult(1)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 2 is the request made in dispatchTakePicture.
        if (requestCode == 2) {
            // The camera's grant decides, as in dispatchTakePicture. Storage may be denied, and an
            // interrupted request gives empty arrays.
            if (grantResults.getOrNull(permissions.indexOf(Manifest.permission.CAMERA)) == PackageManager.PERMISSION_GRANTED) {
                openGallery2()
            } else {
                ToastUtil.show(getString(R.string.open_camera_permission_pls))
            }
        }
    }

    private fun refreshUser() {
        dbUserBean?.let {

        }
    }

    /**
     * A null user ends the screen, since there is nothing to edit.
     */
    private fun handlerUser(userBean: UserBean?) {
        if (null == userBean) {
            finish()
            return
        }

        // A copy keeps dialog edits off the object held by the LiveData and the binding until a
        // save brings a new emission.
        dbUserBean = userBean.copy()

        // The binding shows the emitted user, but the address text is built here, so it is set
        // separately.
        binding.user = userBean
        binding.tvAddress.text = createAddress(userBean)

        // Falls back to the default header image while loading and on error.
        Glide.with(this).load(userBean.avatar)
            .error(R.mipmap.img_default_header)
            .placeholder(R.mipmap.img_default_header)
            .circleCrop()
            .into(binding.ivIcon)
    }
}
