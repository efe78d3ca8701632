/*
 * One ObjectType descriptor for IncentivesIcon, built once at companion load.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class IncentivesIconDefinitions {
    companion object {
        val definition: ObjectType = ObjectType.Builder("IncentivesIcon").build()
    }
}
