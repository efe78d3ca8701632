/*
 * Holds one ObjectType named SecondaryInfo, built once at companion load and returned by its
 * getter.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class SecondaryInfoType {
    companion object {
        private val secondaryInfoType: ObjectType =
            ObjectType.Builder("SecondaryInfo").build()

        fun getSecondaryInfoType(): ObjectType = secondaryInfoType
    }
}
