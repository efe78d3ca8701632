package com.ixrezo.bookings.androidcommon.utils.stringFetcher

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import com.squareup.phrase.Phrase

/**
 * Text from the app's string resources, for classes that hold no Context.
 */
interface StringSource {
    fun fetch(@StringRes stringResId: Int): String

    /** The string's Phrase template with each of [args] put under its key, formatted. */
    fun fetchWithPhrase(@StringRes stringResId: Int, args: Map<String, CharSequence>): String

    /** The string's Phrase template, for the caller to fill and format. */
    fun template(@StringRes stringResId: Int): Phrase

    /** The plural's Phrase template for [quantity], for the caller to fill and format. */
    fun template(@PluralsRes pluralsResId: Int, quantity: Int): Phrase
}
