package com.nn.accelerator.overseas.ui.other.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.locale.LanguageUtil
import app.mine.repository.MineViewModel
import app.util.LogUploadManager
import com.nn.accelerator.overseas.data.vm.factory.ViewModelFactories
import com.nn.accelerator.overseas.ui.mine.fragment.MineFragment
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * The Mine page as a screen of its own, opened from the user icon of the Apps and Games tabs. Its content is
 * MineFragment; here log out returns to MainActivity (LogoutCoroutine) and help and feedback runs its two jobs.
 */
class MenuActivity : AppCompatActivity() {

    val mineViewModel: MineViewModel by viewModels {
        ViewModelFactories.provideFactory(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LanguageUtil.setLanguage(this)
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, MineFragment(), MineFragment::class.java.name)
                .commit()
        }
    }

    /** Opens the feedback page and uploads the logs at the same time. */
    fun helpFeedback() {
        lifecycleScope.launch {
            val jobs = ArrayList<Deferred<Unit>>()
            HelpFeedbackJobsCoroutine(jobs, this@MenuActivity)(this)
            jobs.awaitAll()
        }
    }

    /** The log half of help and feedback: the app and engine logs go to the backend. */
    fun prepareHelpFeedback() {
        LogUploadManager.upload(this, mineViewModel)
    }
}
