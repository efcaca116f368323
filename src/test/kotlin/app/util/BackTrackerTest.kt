/*
 * Starts a BackendStub, points Api at it and builds MainActivity as a first start. It then pumps
 * the main looper until the stub has an nnlink_install event and LocationInfo has a city name. It
 * checks that the event's userId and device_id equal the device id, and that the channel and
 * platform type match. It also checks that the city is the one the stub's location answer gives.
 * BackendStub.use closes the stub even when an assertion fails.
 */
package app.util

import android.os.Looper
import app.data.constant.LocationInfo
import app.data.net.adapter.Api
import com.google.gson.JsonObject
import com.nn.accelerator.overseas.base.BaseApplication
import com.nn.accelerator.overseas.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendStub

/** Analytics on the app's first start: BackTracker's install event reaches the stand-in, and the IP location is looked up. */
@RunWith(RobolectricTestRunner::class)
class BackTrackerTest {

    @Test
    fun backTrackersEventsReachTheStandIn(): Unit = BackendStub(0).use { backend ->
        Api.setBaseUrl(backend.baseUrl)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Picks the first event named nnlink_install from what the stub has recorded; null until
        // one arrives.
        fun install() = backend.catalogue.events.map { it as JsonObject }.firstOrNull { it["event"].asString == "nnlink_install" }
        val end = System.currentTimeMillis() + 10000
        // Waits for both the install event and the location lookup, each of which may finish
        // first, for up to 10,000 ms.
        while (install() == null || LocationInfo.cityName.isEmpty()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val event = install()!!
        // Turns the eventItems array of item/itemValue pairs into a map; a repeated item keeps its
        // last value.
        val items = event.getAsJsonArray("eventItems").associate { it.asJsonObject["item"].asString to it.asJsonObject["itemValue"].asString }
        val device = DeviceUtils.getDeviceId(BaseApplication.context)
        assertEquals(device, event["userId"].asString)
        assertEquals(BaseApplication.channel, items["install_channel"])
        assertEquals(device, items["device_id"])
        assertEquals("2", items["platform_type"])
        // The location lookup (setting nn.location.url, by default the stand-in's /json) gave the stand-in's place.
        assertEquals("Hong Kong", LocationInfo.cityName)
        // Destroyed only when the asserts pass; a failure leaves this activity undestroyed.
        main.destroy()
    }
}
