package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL type CreditCardCtaActionNavigation, a member of the union CreditCardCtaAction.
 */
class CreditCardCtaActionNavigation {
    companion object {
        val type: ObjectType = ObjectType.Builder("CreditCardCtaActionNavigation").build()
    }
}
