package com.ixrezo.android.design.extensions

import android.view.View
import android.widget.TextView

/**
 * Shows the text, or hides the view (GONE) when the text is null or empty. A missing view (the
 * nullable result of a findViewById) is left alone.
 */
fun TextView?.setTextAndVisibility(text: CharSequence?) {
    if (this == null) return
    this.text = text
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}
