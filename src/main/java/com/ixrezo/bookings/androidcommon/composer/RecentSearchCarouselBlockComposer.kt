/*
 * Declares two private limits on visible items: two when not expanded and five when expanded.
 */
package com.ixrezo.bookings.androidcommon.composer

private const val MAX_VISIBLE_NON_EXPANDED = 2
private const val MAX_VISIBLE_EXPANDED = 5
