package notificationmodel

import com.apollographql.apollo3.api.ObjectType

/** The GraphQL object type of an insurance price's accessibility entry (a name and a value). */
class PriceAccessibilityType {
    companion object {
        val type: ObjectType = ObjectType.Builder("PriceAccessibility").build()
    }
}
