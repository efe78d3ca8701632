/*
 * Its companion's type is an ObjectType built once when the companion is first used.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL type CreditCardApplicationFormFooter.
 */
class CreditCardApplicationFormFooter {
    companion object {
        val type: ObjectType = ObjectType.Builder("CreditCardApplicationFormFooter").build()
    }
}
