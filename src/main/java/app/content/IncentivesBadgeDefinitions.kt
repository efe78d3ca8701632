/*
 * One ObjectType descriptor for IncentivesBadge, built once at companion load.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class IncentivesBadgeDefinitions {
    companion object {
        val definition: ObjectType = ObjectType.Builder("IncentivesBadge").build()
    }
}
