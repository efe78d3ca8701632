/*
 * Lists the two ways HomeTemplateFetcher can load the home template.
 */
package com.ixrezo.bookings.launch.template

enum class HomeTemplateFetchMode {
    STALE_WHILE_REFRESH,
    NETWORK_ONLY,
}
