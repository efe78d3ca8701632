/*
 * Declares the GraphQL union "PropertyImageAction" with one member, ImageActionContent.definition,
 * so every value of it is that single type.
 */
package app.content

import com.apollographql.apollo3.api.UnionType as Union

class PropertyImageActionSchema {

    companion object {

        val definition: Union = Union(
            name = "PropertyImageAction",
            ImageActionContent.definition
        )
    }

}
