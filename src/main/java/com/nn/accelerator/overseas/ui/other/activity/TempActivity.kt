package com.nn.accelerator.overseas.ui.other.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.nn.accelerator.overseas.ui.MainActivity

/**
 * Started by SwitchLanguageDialog once the new language is stored: it clears the task and opens MainActivity again,
 * so every screen is built anew in the chosen language.
 */
class TempActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        overridePendingTransition(0, 0)
        finish()
    }
}
