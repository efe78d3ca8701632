/*
 * Declares the PackageCardLodgingSection schema object type, with no interfaces, held once in the
 * companion.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class PackageCardLodgingSectionDefinitions {
    companion object {
        val definition: ObjectType = ObjectType.Builder("PackageCardLodgingSection").build()
    }
}
