package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL type CreditCardCtaActionDialog, a member of the union CreditCardCtaAction.
 */
class CreditCardCtaActionDialog {
    companion object {
        val type: ObjectType = ObjectType.Builder("CreditCardCtaActionDialog").build()
    }
}
