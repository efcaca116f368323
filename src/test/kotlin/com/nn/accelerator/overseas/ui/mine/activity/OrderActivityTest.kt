/*
 * Checks OrderActivity's list against one BackendStub shared by the class. Each test logs in its
 * own number, so the orders made in one test never reach the other's user. Orders are made through
 * the view model before the screen opens. The test then waits for the binding's state: 0 while the
 * list is shown, 2 for the empty state.
 */
package com.nn.accelerator.overseas.ui.mine.activity

import app.data.net.adapter.Api
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.data.net.http.ResponseStatus
import com.nn.accelerator.overseas.ui.mine.activity.AccountTestSupport.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendStub

/** The order history lists the user's own orders, and says so when there are none. */
@RunWith(RobolectricTestRunner::class)
class OrderActivityTest {

    /**
     * Started once for the whole class; the tests stay apart only because each uses a different
     * phone number.
     */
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
    fun orderHistoryListsTheUsersOrders() {
        // Leaves this user's session stored, so the view model below and the screen both act as
        // them.
        AccountTestSupport.logIn("13800007777")
        val vm = AccountTestSupport.viewModel()
        runBlocking {
            assertEquals(ResponseStatus.SUCCESS, vm.createDurationOrder("1", 1).status)
            assertEquals(ResponseStatus.SUCCESS, vm.createDurationOrder("2", 1).status)
        }

        val activity = Robolectric.buildActivity(OrderActivity::class.java).setup().get()

        waitUntil("the list") { activity.binding.state == 0 }
        // Exactly the two orders just made: an order from another user would change this count.
        assertEquals(2, activity.binding.rvOrder.adapter!!.itemCount)
        // Both orders are laid out as rows on the screen.
        waitUntil("the rows") { activity.binding.rvOrder.childCount == 2 }
    }

    @Test
    fun noOrdersShowsTheEmptyTitle() {
        // A fresh number that has no orders, so the screen must reach its empty state.
        AccountTestSupport.logIn("13800007778")

        val activity = Robolectric.buildActivity(OrderActivity::class.java).setup().get()

        waitUntil("the empty state") { activity.binding.state == 2 }
        val title = activity.binding.layoutEmpty.titleText
        assertTrue(title.isShown)
        assertEquals(activity.getString(R.string.no_orders), title.text.toString())
    }
}
