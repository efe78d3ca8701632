/*
 * One ObjectType descriptor for IncentivesAction, built once at companion load.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class IncentivesActionDefinitions {
    companion object {
        val definition: ObjectType = ObjectType.Builder("IncentivesAction").build()
    }
}
