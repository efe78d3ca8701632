/*
 * Value type pairing an image URL with its description text.
 */
package app.trips.babyquip

data class Image(val url: String, val description: String)
