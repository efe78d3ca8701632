/*
 * Declares a single page-load hook that receives a whole SDUI response.
 */
package com.ixrezo.bookings.data.sdui

import sdui.SduiResponse

interface SDUIAnalyticsHandler {
    fun pageLoad(sduiResponse: SduiResponse<*>)
}
