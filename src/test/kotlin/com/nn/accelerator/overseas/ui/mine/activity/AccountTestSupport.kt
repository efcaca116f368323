package com.nn.accelerator.overseas.ui.mine.activity

import android.os.Looper
import app.mine.repository.MineViewModel
import app.ui.robotcheck.RobotCheckDialog
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.data.net.http.ResponseStatus
import com.nn.accelerator.overseas.data.vm.factory.ViewModelFactories
import com.nn.accelerator.overseas.widget.robotcheck.RobotCheckerView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendStub
import java.time.Duration

/** What the account screens' tests share: waiting for the screen's coroutines, the robot check, a logged-in user. */
object AccountTestSupport {

    /** Runs the main looper (and its clock) until [done] holds; the backend answers on other threads meanwhile. */
    fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    /** Passes the slider check that RobotCheckDialog shows, as a person who drags the piece into place. */
    fun passRobotCheck() {
        val checker = RobotCheckDialog.current!!.findViewById<RobotCheckerView>(R.id.robot)
        val field = RobotCheckerView::class.java.getDeclaredField("onCheckedListener").apply { isAccessible = true }
        (field.get(checker) as RobotCheckerView.OnCheckedListener).onChecked(true)
    }

    fun viewModel(): MineViewModel =
        ViewModelFactories.provideFactory(RuntimeEnvironment.getApplication()).create(MineViewModel::class.java)

    /** Logs [telNum] in through the view model with the code the backend issued, so a screen opens with a session. */
    fun logIn(telNum: String, countryCode: String = "86") = runBlocking {
        val vm = viewModel()
        assertEquals(ResponseStatus.SUCCESS, vm.clickGetVer(telNum, countryCode).status)
        val login = vm.registerLogin(telNum, BackendStub.lastSmsCode(telNum)!!, countryCode)
        assertEquals(ResponseStatus.SUCCESS, login.status)
        login.retData!!
    }
}
