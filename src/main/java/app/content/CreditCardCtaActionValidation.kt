package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL type CreditCardCtaActionValidation, a member of the union CreditCardCtaAction.
 */
class CreditCardCtaActionValidation {
    companion object {
        val type: ObjectType = ObjectType.Builder("CreditCardCtaActionValidation").build()
    }
}
