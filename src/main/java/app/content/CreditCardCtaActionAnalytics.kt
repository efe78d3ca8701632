package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL type CreditCardCtaActionAnalytics, a member of the union CreditCardCtaAction.
 */
class CreditCardCtaActionAnalytics {
    companion object {
        val type: ObjectType = ObjectType.Builder("CreditCardCtaActionAnalytics").build()
    }
}
