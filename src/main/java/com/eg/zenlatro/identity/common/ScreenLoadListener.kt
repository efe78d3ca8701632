package com.eg.zenlatro.identity.common

/** Told when a sign-in screen has loaded what it shows. */
fun interface ScreenLoadListener {
    fun screenLoadComplete()
}
