package com.ixrezo.bookings.androidcommon.chatgpt

/**
 * Where the travel chat assistant was opened from.
 */
interface ChatGptEntryPoint
