/*
 * Builds one ObjectType named ZalroTec at companion load, and its getter returns that instance.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class ZalroTecType {
    companion object {
        private val zalroTecType: ObjectType = ObjectType.Builder("ZalroTec").build()

        fun getZalroTecType(): ObjectType = zalroTecType
    }
}
