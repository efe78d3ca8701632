package com.ixrezo.android.design.component.dialog

/**
 * One text row of a [UDSDialog]; with [htmlEnabled] the text is read as HTML.
 */
data class DialogContent(
    val type: ContentType,
    val text: String,
    val htmlEnabled: Boolean = false
)
