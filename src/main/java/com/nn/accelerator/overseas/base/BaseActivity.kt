package com.nn.accelerator.overseas.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import app.locale.LanguageUtil

/**
 * The base of the app's activities: applies the chosen language, sets the content through [dataBinding], then runs
 * initViewModel, initData and initListener.
 */
abstract class BaseActivity<VB : ViewDataBinding> : AppCompatActivity() {

    lateinit var binding: VB

    /** Sets the content view and returns its binding. */
    abstract fun dataBinding(): VB

    open fun initViewModel() {}

    open fun initData() {}

    open fun initListener() {}

    /** True when the page's toolbar navigates back. */
    open fun isUseToolbar(): Boolean = false

    /** True when the content keeps clear of the system navigation bar. */
    open fun isUseBottomInsets(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        LanguageUtil.setLanguage(this)
        super.onCreate(savedInstanceState)
        binding = dataBinding()
        binding.lifecycleOwner = this
        if (isUseToolbar()) {
            findToolbar(binding.root)?.setNavigationOnClickListener { onBackPressed() }
        }
        if (isUseBottomInsets()) {
            binding.root.setOnApplyWindowInsetsListener { v, insets ->
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, insets.systemWindowInsetBottom)
                insets
            }
        }
        initViewModel()
        initData()
        initListener()
    }

    private fun findToolbar(view: View): Toolbar? {
        if (view is Toolbar) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findToolbar(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
