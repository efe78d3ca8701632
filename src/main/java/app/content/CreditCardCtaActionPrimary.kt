package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL type CreditCardCtaActionPrimary, a member of the union CreditCardCtaAction.
 */
class CreditCardCtaActionPrimary {
    companion object {
        val type: ObjectType = ObjectType.Builder("CreditCardCtaActionPrimary").build()
    }
}
