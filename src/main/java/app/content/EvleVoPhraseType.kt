/*
 * Holds one ObjectType named EvleVoPhrase, built once when the companion loads and returned by its
 * getter.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class EvleVoPhraseType {
    companion object {
        private val evleVoPhraseType: ObjectType =
            ObjectType.Builder("EvleVoPhrase").build()

        fun getEvleVoPhraseType(): ObjectType = evleVoPhraseType
    }
}
