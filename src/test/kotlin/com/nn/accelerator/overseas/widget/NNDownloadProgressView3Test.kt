/*
 * Checks, under Robolectric, that an NNDownloadProgressView3 given progress 42 and
 * R.string.dl_game_progress shows "42%". It also checks that, once laid out at 200 x 60 px, its
 * outline provider rounds the corners with a radius of 6 dp, which is 6 times the display density.
 */
package com.nn.accelerator.overseas.widget

import android.graphics.Outline
import com.nn.accelerator.overseas.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NNDownloadProgressView3Test {
    @Test
    fun progressTextFormatsItsStringAndTheOutlineUsesTheCornerDimen() {
        val context = RuntimeEnvironment.getApplication()
        val view = NNDownloadProgressView3(context)
        view.setProgress(42).setString(R.string.dl_game_progress)
        assertEquals("42%", view.text.toString())

        view.layout(0, 0, 200, 60)
        val outline = Outline()
        view.outlineProvider.getOutline(view, outline)
        assertEquals(6 * context.resources.displayMetrics.density, outline.radius, 0.01f)
    }
}
