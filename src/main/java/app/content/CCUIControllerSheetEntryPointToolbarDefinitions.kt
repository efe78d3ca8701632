/*
 * Declares the CCUIControllerSheetEntryPointToolbar schema object type, with no interfaces, held
 * once as a companion value.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class CCUIControllerSheetEntryPointToolbarDefinitions {
    companion object {
        val definition: ObjectType = ObjectType.Builder("CCUIControllerSheetEntryPointToolbar").build()
    }
}
