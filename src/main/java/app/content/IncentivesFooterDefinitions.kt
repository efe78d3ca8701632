/*
 * One ObjectType descriptor for IncentivesFooter, built once at companion load.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class IncentivesFooterDefinitions {
    companion object {
        val definition: ObjectType = ObjectType.Builder("IncentivesFooter").build()
    }
}
