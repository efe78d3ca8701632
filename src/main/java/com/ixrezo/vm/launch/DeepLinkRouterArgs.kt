package com.ixrezo.vm.launch

import android.net.Uri

/**
 * A deep link handed to the router: its uri, and whether the app itself raised it (an internal
 * deep link is never unfurled).
 */
data class DeepLinkRouterArgs(
    val uri: Uri,
    val isInternalDeepLink: Boolean = false
)
