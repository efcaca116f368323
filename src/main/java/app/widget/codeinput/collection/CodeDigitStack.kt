package app.widget.codeinput.collection

import java.util.Stack

/**
 * Stack of the typed digits that holds at most capacity items; a push beyond it is dropped.
 */
class CodeDigitStack<T> : Stack<T>() {
    var capacity = Int.MAX_VALUE

    override fun push(item: T): T {
        if (size < capacity) {
            super.push(item)
        }
        return item
    }
}
