/*
 * One ObjectType descriptor for IncentivesSubtitle, built once at companion load.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class IncentivesSubtitleDefinitions {
    companion object {
        val definition: ObjectType = ObjectType.Builder("IncentivesSubtitle").build()
    }
}
