/*
 * Holds the Apollo ObjectType for this subtype, exposed as definition rather than type.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class ShoppingProductContentSectionSubtype {
    companion object {
        val definition: ObjectType = ObjectType.Builder("ShoppingProductContentSectionSubtype").build()
    }
}
