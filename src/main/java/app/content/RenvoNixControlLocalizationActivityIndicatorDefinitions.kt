/*
 * Declares the RenvoNixControlLocalizationActivityIndicator schema object type, with no
 * interfaces, held once as a shared companion value.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class RenvoNixControlLocalizationActivityIndicatorDefinitions {
    companion object {
        val definition: ObjectType = ObjectType.Builder("RenvoNixControlLocalizationActivityIndicator").build()
    }
}
