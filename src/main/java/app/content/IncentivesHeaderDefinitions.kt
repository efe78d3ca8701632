/*
 * One ObjectType descriptor for IncentivesHeader, built once at companion load.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class IncentivesHeaderDefinitions {
    companion object {
        val definition: ObjectType = ObjectType.Builder("IncentivesHeader").build()
    }
}
