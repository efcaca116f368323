/*
 * Tests that CodeInputEditText reports a code through onInputFinish only when the sixth digit
 * arrives. It also checks that a seventh digit is ignored and that a backspace removes the sixth
 * digit. Digits are typed with append, one character at a time.
 */
package com.nn.accelerator.overseas.widget

import android.app.Activity
import com.nn.accelerator.overseas.ui.mine.activity.CodeInputCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CodeInputEditTextTest {

    @Test
    fun reportsTheCodeOnceAllSixDigitsAreTyped() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val input = CodeInputEditText(activity)
        activity.setContentView(input)
        val finished = mutableListOf<String>()
        input.setCodeInputListener(object : CodeInputCallback<CodeInputEditText> {
            override fun onInput(ci: CodeInputEditText?, currentChar: Char?) {}

            override fun onInputFinish(ci: CodeInputEditText?, inputResult: String) {
                finished.add(inputResult)
            }
        })

        "12345".forEach { input.append(it.toString()) }
        // After five digits no callback has fired, though getString already returns those digits.
        assertEquals(emptyList<String>(), finished)
        assertEquals("12345", input.getString())

        input.append("6")
        assertEquals(listOf("123456"), finished)

        // A seventh digit is not part of the code, and a backspace then clears the sixth box.
        input.append("7")
        assertEquals("123456", input.getString())
        // The ignored seventh digit triggers no second call to onInputFinish.
        assertEquals(listOf("123456"), finished)
        // Deleting the last character of the editable text acts as the backspace.
        input.text.delete(input.text.length - 1, input.text.length)
        assertEquals("12345", input.getString())
    }
}
