/*
 * Exposes one shared Attribute named Mark, built once in the companion object.
 */
package app.checkout2

import optionals.Attribute

class MarkAttributes {
    companion object {
        val Mark: Attribute = Attribute.Builder("Mark").build()
    }
}
