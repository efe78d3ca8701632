package com.ixrezo.bookings.data.sdui.element

/**
 * One element of a server-driven page (a dialog, a section, a field...); each kind of element is
 * drawn by the transformer registered for its class.
 */
interface SDUIElement
