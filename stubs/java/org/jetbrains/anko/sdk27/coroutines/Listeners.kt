// Stand-in for Anko's CompoundButton.onCheckedChange (org.jetbrains.anko.sdk27.coroutines, not served by any registry).
package org.jetbrains.anko.sdk27.coroutines

import android.widget.CompoundButton

/** Calls handler with the button and its new state each time it is checked or unchecked. */
fun CompoundButton.onCheckedChange(handler: (buttonView: CompoundButton?, isChecked: Boolean) -> Unit) {
    setOnCheckedChangeListener { buttonView, isChecked -> handler(buttonView, isChecked) }
}
