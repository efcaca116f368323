/*
 * Exercises ProfileActivity against a BackendStub shared by the class, with each test logging in
 * its own number. Most tests build the screen with Robolectric and wait for binding.user before
 * they act. Values the screen should show are written straight into the backend's profile map,
 * then a second logIn brings them to the app. The avatar test instead drives a Phone through the
 * permission screen and the gallery. It checks the uploaded file on the backend's disk.
 */
package com.nn.accelerator.overseas.ui.mine.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import app.data.net.adapter.Api
import com.nn.accelerator.overseas.Phone
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.ui.mine.activity.AccountTestSupport.waitUntil
import com.nn.accelerator.overseas.widget.wheelpicker.widgets.WheelMonthPicker
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendStub
import java.io.File
import java.time.Duration

/** The profile: a nickname typed into its dialog, the saved address, an avatar picked from the gallery. */
@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {

    companion object {
        private lateinit var backend: BackendStub

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendStub(0)
            Api.setBaseUrl(backend.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.close()
    }

    @Test
    fun aNicknameChangeIsSavedAndShown() {
        // The userId returned here is the key to this user's record in backend.accounts.users.
        val user = AccountTestSupport.logIn("13800009999")
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        waitUntil("the user") { activity.binding.user != null }

        activity.binding.clNick.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The spaces around the name matter: the backend must end up with the trimmed "Rainbow".
        dialog.findViewById<EditText>(R.id.et_nick).setText("  Rainbow  ")
        dialog.findViewById<android.view.View>(R.id.tv_right).performClick()

        waitUntil("the saved nickname") { backend.accounts.users[user.userId]!!.profile["nickName"] == "Rainbow" }
        // The screen's user is refreshed after the save, and only then is its text view checked.
        waitUntil("the stored user") { activity.binding.user?.nickName == "Rainbow" }
        assertEquals("Rainbow", activity.binding.tvNickName.text.toString())
    }

    @Test
    fun aBirthdayMovedToAShorterMonthKeepsAValidDay() {
        val user = AccountTestSupport.logIn("13800009996")
        // Changed on the backend only; the next logIn is what carries the birthday into the app's
        // stored user.
        backend.accounts.users[user.userId]!!.profile["birthday"] = "2000-01-31"
        AccountTestSupport.logIn("13800009996")
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        waitUntil("the user") { activity.binding.user != null }

        activity.binding.clBirthday.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val month = dialog.findViewById<WheelMonthPicker>(R.id.wyp_month)
        // Measured and laid out by hand, so the picker has a width and height that the touch
        // points below are taken from.
        month.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST))
        month.layout(0, 0, month.measuredWidth, month.measuredHeight)
        // One row up, slowly enough not to fling: January becomes February.
        val t = SystemClock.uptimeMillis()
        val x = month.width / 2f
        val y = month.height / 2f
        // A fifth of the picker's height upward. The moves are 500 ms apart so the drag stays
        // slow.
        val up = y - month.height / 5f
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x, up, 0))
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, up, 0))
        // Two seconds let the wheel finish scrolling before confirm reads its value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        dialog.findViewById<View>(R.id.tv_right).performClick()

        // Moving from 2000-01-31 to February keeps the day in range: 2000 is a leap year, so the
        // 31st becomes the 29th.
        waitUntil("the saved birthday") { backend.accounts.users[user.userId]!!.profile["birthday"] == "2000-02-29" }
        waitUntil("the stored user") { activity.binding.user?.birthday == "2000-02-29" }
        assertEquals("2000-02-29", activity.binding.tvBirthday.text.toString())
    }

    @Test
    fun theSavedAddressIsShownAfterTheNextLogin() {
        val user = AccountTestSupport.logIn("13800009998")
        // Written on the backend, then a second login brings the address into the app.
        backend.accounts.users[user.userId]!!.profile.putAll(mapOf("provinceName" to "湖南省", "cityName" to "株洲市"))
        AccountTestSupport.logIn("13800009998")

        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        waitUntil("the user") { activity.binding.user != null }

        // Province and city are shown joined with no separator.
        assertEquals("湖南省株洲市", activity.binding.tvAddress.text.toString())
    }

    @Test
    fun theGalleryOpensWhenTheCameraIsAllowedThoughStorageIsNot() {
        AccountTestSupport.logIn("13800009995")
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        waitUntil("the user") { activity.binding.user != null }
        activity.binding.ivCamera.performClick()
        // Holds the request code and permissions the camera tap asked for, which both answers
        // below reuse.
        val asked = shadowOf(activity).lastRequestedPermission

        // An interrupted request answers with empty arrays.
        activity.onRequestPermissionsResult(asked.requestCode, arrayOf(), IntArray(0))
        waitUntil("the tip") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.open_camera_permission_pls) }

        // Only CAMERA is granted and every other permission asked for is denied. A started
        // activity then shows that the gallery opened anyway.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, asked.requestedPermissions.map {
            if (it == Manifest.permission.CAMERA) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        }.toIntArray())
        assertNotNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPictureFromTheGalleryIsCroppedUploadedAndSaved() {
        val user = AccountTestSupport.logIn("13800009997")
        // A Phone rather than buildActivity, since the flow passes through the permission screen
        // and PictureSelector's screens.
        val phone = Phone()
        phone.start(Intent(RuntimeEnvironment.getApplication(), ProfileActivity::class.java))
        // PictureSelector takes no second tap within 600 ms of the phone's clock, which starts here at 0.
        phone.settle(1000)
        // The permission screen allows; PictureSelector lists the phone's gallery and its photo is picked.
        phone.tap("@id/iv_camera")
        // Lets the permission screen answer and the gallery list its photo before one is tapped.
        phone.settle(2000)
        phone.tap("@id/ivPicture")
        // Settles up to 100 times, 100 ms each, while no avatar is saved. It does not fail on its
        // own: if the avatar is still null, the cast below fails.
        for (i in 0 until 100) if (backend.accounts.users[user.userId]!!.profile["avatar"] == null) phone.settle(100)

        val avatar = backend.accounts.users[user.userId]!!.profile["avatar"] as String
        // The avatar URL's part after "/files/" names the file inside the backend's upload
        // directory.
        val uploaded = BitmapFactory.decodeFile(File(backend.uploadDir, avatar.substringAfter("/files/")).path)
        // The stand-in crop keeps the 640x480 photo's centre square.
        assertEquals(480 to 480, uploaded.width to uploaded.height)
        assertTrue(phone.top is ProfileActivity)
        // Closed here because only this test makes a Phone; the class has no tearDown.
        phone.close()
    }
}
