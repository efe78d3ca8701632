package com.ixrezo.bookings.androidcommon.action

/**
 * The action that a line-of-business entry of the global navigation starts when chosen.
 */
interface LobAction
