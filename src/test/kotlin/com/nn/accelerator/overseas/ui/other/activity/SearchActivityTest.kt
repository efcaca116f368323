/*
 * Tests SearchActivity against a fresh BackendStub for each test. Typed text lists matching games,
 * and a submitted search stores its term in Room's history table. Reopening the page shows that
 * history, and the clear dialog empties it. A search with no match reveals a report view whose
 * dialog posts the missing game's name to the backend. Results are read by binding every adapter
 * position into a new view holder and collecting its texts, so the checks do not depend on which
 * rows the RecyclerView has laid out.
 */
package com.nn.accelerator.overseas.ui.other.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.net.adapter.Api
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.data.db.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendStub
import kotlin.concurrent.thread

/**
 * Search: a name finds a game from the stand-in, the term goes to history, and clearing empties it; a name that finds
 * nothing shows the empty view, whose Report sends the missing game to the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    private lateinit var backend: BackendStub

    @Before
    fun start() {
        backend = BackendStub(0)
        Api.setBaseUrl(backend.baseUrl)
    }

    @After
    fun stop() = backend.close()

    private fun until(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!what()) {
            // A failing assertion reports "timed out" after 10 seconds instead of letting the test
            // hang.
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Every text the result list shows, each row bound as the list binds it. */
    private fun shown(activity: SearchActivity): List<String> {
        val rv = activity.findViewById<RecyclerView>(R.id.rv_result)
        // Returns an empty list until the activity has set an adapter. The unchecked cast lets
        // createViewHolder and bindViewHolder be called with the adapter's own holder type.
        @Suppress("UNCHECKED_CAST") val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>? ?: return emptyList()
        val out = ArrayList<String>()
        fun walk(v: View) {
            // Collects text depth first from every TextView in the row's view tree, so nested
            // labels are counted as well.
            if (v is TextView) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        for (i in 0 until adapter.itemCount) {
            val holder = adapter.createViewHolder(rv, adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            walk(holder.itemView)
        }
        return out
    }

    @Test
    fun searchFindsAGameKeepsTheTermAndClearsHistory() {
        val dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).historyDao()
        // Room refuses the main thread, so the table is read from another one.
        fun history(): List<String> { var out = emptyList<String>(); thread { out = dao.loadHistory(0).map { it.name } }.join(); return out }
        val first = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val input = first.findViewById<EditText>(R.id.et_search)
        input.setText("Castle")
        until { "Castle Tactics" in shown(first) }
        // The test expects the IME search action, not typing alone, to put the term into history.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        until { history().isNotEmpty() }
        // Only the typed term "Castle" is stored, not the matched game name "Castle Tactics".
        assertEquals(listOf("Castle"), history())

        // Opened again, search lists the term in its history; clearing it empties the table and the list.
        val again = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        until { "Castle" in shown(again) }
        // deleteHistory asks for confirmation first, and the dialog's tv_stop button carries out
        // the clear.
        again.deleteHistory()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_stop).performClick()
        until { history().isEmpty() && "Castle" !in shown(again) }
    }

    @Test
    fun aSearchWithNoMatchShowsTheEmptyViewWhoseReportReachesTheBackend() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_search).setText("zzz")
        val report = activity.findViewById<TextView>(R.id.tv_tell)
        until { report.isShown }
        assertFalse(activity.findViewById<View>(R.id.rv_result).isShown)

        report.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_content).setText("Star Lanes")
        dialog.findViewById<View>(R.id.tv_right).performClick()
        until { backend.catalogue.reports.isNotEmpty() }
        // The report body is read as a map, and its content field must hold the name typed into
        // the dialog.
        assertEquals("Star Lanes", backend.catalogue.reports.single()["content"])
    }
}
