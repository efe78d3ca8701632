package com.ixrezo.account.util

import androidx.annotation.StringRes

/** Shows a dialog with a title, a message and one button, all string resources. */
interface SimpleDialogBuilder {
    fun showSimpleDialog(@StringRes title: Int, @StringRes message: Int, @StringRes button: Int)
}
