/*
 * Offers a debug dialog that shows the screen size, lets the user switch the backend environment
 * and then restarts the accelerator. The radio group is preset from the stored environment.
 * Confirming writes the chosen value, posts a stop event, waits two seconds and starts the
 * accelerator again, all inside a main-thread scope that is cancelled when the dialog leaves the
 * window.
 */
package app.pay.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import app.data.constant.EnvType
import app.databinding.EnvDialogBinding
import app.util.AcceleratorController
import app.util.DeviceUtils
import app.util.EnvTool
import com.nn.accelerator.overseas.R
import app.acc.state.AcceleratorState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EnvConfigDialog(context: Context) : Dialog(context, R.style.CommonDialog) {
    private lateinit var binding: EnvDialogBinding
    /**
     * This scope owns the restart coroutine and is cancelled in onDetachedFromWindow, so
     * dismissing the dialog during the wait also skips the restart.
     */
    private val scope = MainScope()

    init {
        initView()
    }

    private fun initView() {
        binding = EnvDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // The dialog width is three quarters of the screen width, for example 810 px on a screen
        // 1080 px wide.
        window?.attributes?.width = (context.resources.displayMetrics.widthPixels * 3 / 4)
        window?.attributes?.gravity = Gravity.CENTER
        // Back presses and outside taps cannot close the dialog; only the left button dismisses
        // it.
        setCancelable(false)

        // Printed as height x width, in that order.
        binding.tvScreen.text = "${DeviceUtils.getScreenHeight(context)}x${DeviceUtils.getScreenWidth(context)}"

        when (EnvTool.getEnv()) {
            EnvType.TEST1.value -> {
                binding.rb1.isChecked = true
            }
            EnvType.TEST.value -> {
                binding.rb2.isChecked = true
            }
            EnvType.OPAPI.value -> {
                binding.rb3.isChecked = true
            }
            else -> {
                binding.rb1.isChecked = true
            }
        }

        binding.tvLeft.setOnClickListener {
            dismiss()
        }

        binding.tvRight.setOnClickListener {
            // Disabled so that repeated taps cannot queue several restarts; this dialog never
            // enables it again.
            it.isEnabled = false
            scope.launch {
                // With no button checked the id is -1, so nothing is written and the restart still
                // runs.
                when (binding.rg.checkedRadioButtonId) {
                    R.id.rb1 -> {
                        EnvTool.setEnv(EnvType.TEST1.value)
                    }
                    R.id.rb2 -> {
                        EnvTool.setEnv(EnvType.TEST.value)
                    }
                    R.id.rb3 -> {
                        EnvTool.setEnv(EnvType.OPAPI.value)
                    }
                }
                AcceleratorState.getInstance().postEvent("should_stop_accelerator")
                withContext(Dispatchers.Main) {
                    // The pause suspends without blocking the main thread, so start runs at least
                    // two seconds after the stop event is posted.
                    delay(2000)
                }

                AcceleratorController.start()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope.cancel()
    }

}
