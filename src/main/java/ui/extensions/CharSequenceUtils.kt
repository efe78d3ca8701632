/*
 * Returns the receiver CharSequence, or an empty string when it is null.
 */
package ui.extensions

object CharSequenceUtils {

    fun CharSequence?.orEmpty(): CharSequence =
        this ?: ""
}
