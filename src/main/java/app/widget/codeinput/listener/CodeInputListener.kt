package app.widget.codeinput.listener

/**
 * Told by the code input view about each character and about a complete code.
 */
interface CodeInputListener<T> {
    fun onCharInput(view: T, char: Char)

    fun onCodeComplete(view: T, code: String)
}
