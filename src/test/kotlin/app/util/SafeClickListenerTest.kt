/*
 * Taps a plain View through a SafeClickListener and a NoDoubleClickListener. Each listener gets a
 * tap, a second tap 300 ms later on Robolectric's clock, and a third 1000 ms after that. Each must
 * count exactly 2 callbacks: the 300 ms tap is dropped and the later one passes.
 */
package app.util

import android.os.SystemClock
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SafeClickListenerTest {
    @Test
    fun aSecondTapWithinTheIntervalIsDroppedAndALaterOnePasses() {
        val view = View(RuntimeEnvironment.getApplication())
        var safe = 0
        var noDouble = 0
        val safeListener = object : SafeClickListener() {
            override fun onSafeClick(view: View?) {
                safe++
            }
        }
        val noDoubleListener = object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                noDouble++
            }
        }
        // Each listener gets its own three taps. The clock keeps moving across listeners, but the
        // second listener has never seen a tap, so its first one passes.
        for (listener in listOf(safeListener, noDoubleListener)) {
            listener.onClick(view)
            ShadowSystemClock.advanceBy(Duration.ofMillis(300))
            listener.onClick(view)
            ShadowSystemClock.advanceBy(Duration.ofMillis(1000))
            listener.onClick(view)
        }
        // Two of the three taps counted: the first and the one 1300 ms after it.
        assertEquals(2, safe)
        assertEquals(2, noDouble)
    }
}
