package com.nn.accelerator.overseas.base

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseApplicationTest {
    @Test
    fun manifestStartsTheApplicationAndItHoldsTheContext() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, BaseApplication.context)
        // The UI's process is not a standalone build's main process, so the Games tab sorts by the games installed here.
        assertNotEquals(BaseApplication.mainProcessName(), BaseApplication.currentProcessName())
    }
}
