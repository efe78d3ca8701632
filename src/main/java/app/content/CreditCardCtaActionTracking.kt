package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL type CreditCardCtaActionTracking, a member of the union CreditCardCtaAction.
 */
class CreditCardCtaActionTracking {
    companion object {
        val type: ObjectType = ObjectType.Builder("CreditCardCtaActionTracking").build()
    }
}
