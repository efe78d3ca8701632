package com.ixrezo.profile.personalinfo

/** Shows [text] as a snackbar. */
data class ToastAction(val text: String) : NativeAction
