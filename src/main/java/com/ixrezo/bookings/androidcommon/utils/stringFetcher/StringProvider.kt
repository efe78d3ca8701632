/*
 * Reads strings and Phrase templates from the Context's resources; fetchWithPhrase builds on
 * template, putting each argument in before formatting.
 */
package com.ixrezo.bookings.androidcommon.utils.stringFetcher

import android.content.Context
import com.squareup.phrase.Phrase

/**
 * The [StringSource] over a Context's resources.
 */
class StringProvider(private val context: Context) : StringSource {
    override fun fetch(stringResId: Int): String = context.getString(stringResId)

    override fun fetchWithPhrase(stringResId: Int, args: Map<String, CharSequence>): String {
        val phrase = template(stringResId)
        // Phrase.put throws for a key the string lacks, and format throws if any placeholder is
        // left unset.
        args.forEach { (key, value) -> phrase.put(key, value) }
        return phrase.format().toString()
    }

    override fun template(stringResId: Int): Phrase = Phrase.from(context, stringResId)

    override fun template(pluralsResId: Int, quantity: Int): Phrase =
        Phrase.fromPlural(context, pluralsResId, quantity)
}
