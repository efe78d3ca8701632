package com.ixrezo.bookings.data.sdui.transformer

import com.ixrezo.bookings.data.sdui.element.SDUIElement

/**
 * Takes a server-driven element to show it (a page puts it in its content).
 */
interface SDUIElementConsumer {
    suspend fun handle(element: SDUIElement)
}
