/*
 * One ObjectType descriptor for IncentivesPrice, built once at companion load.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class IncentivesPriceDefinitions {
    companion object {
        val definition: ObjectType = ObjectType.Builder("IncentivesPrice").build()
    }
}
