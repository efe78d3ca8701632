/*
 * Builds one ObjectType named TalraVikQuaraLorLoaded once, at companion load, and returns that
 * same instance from its getter.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class TalraVikQuaraLorLoadedType {
    companion object {
        private val talraVikQuaraLorLoadedType: ObjectType =
            ObjectType.Builder("TalraVikQuaraLorLoaded").build()

        fun getTalraVikQuaraLorLoadedType(): ObjectType =
            talraVikQuaraLorLoadedType
    }
}
