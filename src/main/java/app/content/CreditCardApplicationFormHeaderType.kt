/*
 * Its companion holds an ObjectType built once from the schema name, with no other settings.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL type CreditCardApplicationFormHeaderType.
 */
class CreditCardApplicationFormHeaderType {
    companion object {
        val type: ObjectType = ObjectType.Builder("CreditCardApplicationFormHeaderType").build()
    }
}
