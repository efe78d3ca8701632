package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL type CreditCardCtaActionSecondary, a member of the union CreditCardCtaAction.
 */
class CreditCardCtaActionSecondary {
    companion object {
        val type: ObjectType = ObjectType.Builder("CreditCardCtaActionSecondary").build()
    }
}
