/*
 * Binds the user from MineViewModel into the header and sends each tapped entry to a screen or
 * action. Settings opens for everyone; every other entry first checks for a session. Help and
 * feedback and log out behave differently depending on whether the host is MenuActivity or another
 * activity.
 */
package com.nn.accelerator.overseas.ui.mine.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.databinding.ActivityMenuBinding
import app.mine.repository.MineViewModel
import app.util.ApkUtils
import app.util.BindingAdapters
import app.util.LogUploadManager
import app.widget.ToastUtil
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseFragment
import com.nn.accelerator.overseas.data.vm.factory.ViewModelFactories
import com.nn.accelerator.overseas.ui.mine.activity.OrderActivity
import com.nn.accelerator.overseas.ui.mine.activity.ProfileActivity
import com.nn.accelerator.overseas.ui.mine.activity.SettingActivity
import com.nn.accelerator.overseas.ui.other.activity.HelpFeedbackCoroutine
import com.nn.accelerator.overseas.ui.other.activity.LogoutCoroutine
import com.nn.accelerator.overseas.ui.other.activity.MenuActivity
import com.nn.accelerator.overseas.ui.other.dialog.CDKDialog
import kotlinx.coroutines.launch

/**
 * The Mine page (layout activity_menu): the user's avatar and name, then orders, CDK, help and feedback, settings and
 * log out. It is MainActivity's Mine tab and the content of MenuActivity.
 */
class MineFragment : BaseFragment<ActivityMenuBinding>(), View.OnClickListener {

    /**
     * This view model belongs to the fragment, and its factory is built from the fragment's
     * context.
     */
    val mineViewModel: MineViewModel by viewModels {
        ViewModelFactories.provideFactory(requireContext())
    }

    /** The host when the page is shown as MenuActivity; null in MainActivity's Mine tab. */
    private val menu: MenuActivity?
        get() = activity as? MenuActivity

    override fun dataBinding(inflater: LayoutInflater, container: ViewGroup?): ActivityMenuBinding {
        return DataBindingUtil.inflate(inflater, R.layout.activity_menu, container, false)
    }

    override fun initData() {
        binding.setViewModel(mineViewModel)
        // Observing with viewLifecycleOwner ends the observation when the view is destroyed, so a
        // later user change can't reach a dead binding.
        mineViewModel.user.observe(viewLifecycleOwner) { user ->
            binding.setUser(user)
            // A null user shows the unlogin text. A logged-in user shows nickName, or nnNumber
            // when nickName is null.
            binding.textView1.text = if (user != null) user.nickName ?: user.nnNumber else getString(R.string.unlogin)
            BindingAdapters.bindSetUserIcon(binding.ivImage1, user?.avatar)
        }
    }

    override fun initListener() {
        // The avatar and the six text rows share the onClick below, which tells them apart by view
        // identity.
        listOf(binding.ivImage1, binding.textView1, binding.textView2, binding.textView3, binding.textView4,
            binding.textView5, binding.textView6).forEach { it.setOnClickListener(this) }
    }

    override fun onClick(v: View?) {
        val context = requireContext()
        // Settings is checked before the login test, so it is the only entry that opens without a
        // session.
        if (v == binding.textView5) {
            startActivity(Intent(context, SettingActivity::class.java))
            return
        }
        // The other entries need a session; without one the login page opens instead.
        if (!mineViewModel.isLogin()) {
            ApkUtils.gotoLoginPage(context)
            return
        }
        when (v) {
            binding.ivImage1, binding.textView1 -> startActivity(Intent(context, ProfileActivity::class.java))
            binding.textView2 -> startActivity(Intent(context, OrderActivity::class.java))
            binding.textView3 -> CDKDialog(context).show()
            binding.textView4 -> {
                // The getter casts the activity again on each read, so it is read once into a
                // local that the null check can smart-cast.
                val menu = menu
                if (menu != null) {
                    menu.helpFeedback()
                } else lifecycleScope.launch {
                    HelpFeedbackCoroutine.open(context, mineViewModel)
                    LogUploadManager.upload(context, mineViewModel)
                }
            }
            // Both branches run in the fragment's lifecycleScope, which is cancelled when the
            // fragment is destroyed.
            binding.textView6 -> lifecycleScope.launch {
                val menu = menu
                if (menu != null) {
                    LogoutCoroutine(menu)()
                } else {
                    // The success toast appears before logout is called.
                    ToastUtil.show(getString(R.string.logout_success))
                    mineViewModel.logout()
                }
            }
        }
    }
}
