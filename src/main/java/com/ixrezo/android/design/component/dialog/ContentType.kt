package com.ixrezo.android.design.component.dialog

/**
 * How a [DialogContent] row is shown: as the dialog's title or as plain body text.
 */
enum class ContentType {
    TITLE,
    PLAIN
}
