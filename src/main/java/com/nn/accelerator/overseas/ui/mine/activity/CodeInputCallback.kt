package com.nn.accelerator.overseas.ui.mine.activity

import app.widget.codeinput.listener.CodeInputListener

/**
 * The code input's listener as the login screen writes it: onInput for each character,
 * onInputFinish with the whole code.
 */
interface CodeInputCallback<T> : CodeInputListener<T> {
    fun onInput(ci: T?, currentChar: Char?)

    fun onInputFinish(ci: T?, inputResult: String)

    override fun onCharInput(view: T, char: Char) = onInput(view, char)

    override fun onCodeComplete(view: T, code: String) = onInputFinish(view, code)
}
