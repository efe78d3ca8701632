package com.ixrezo.analytics.tracking.uisPrime

/** Hands out the UIS Prime extensions that a page's responses gave for a [Component]. */
interface ExtensionProvider {
    fun getExtension(component: Component): Map<String, Any>
}
