package com.nn.accelerator.overseas.base

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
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
        assertEquals("com.nn.accelerator.overseas", BaseApplication.mainProcessName())
    }
}
