// Stand-in for Anko's TextView.textColor (org.jetbrains.anko, not served by any registry).
package org.jetbrains.anko

import android.widget.TextView

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)
