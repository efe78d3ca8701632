package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL type CreditCardCtaActionFallback, a member of the union CreditCardCtaAction.
 */
class CreditCardCtaActionFallback {
    companion object {
        val type: ObjectType = ObjectType.Builder("CreditCardCtaActionFallback").build()
    }
}
