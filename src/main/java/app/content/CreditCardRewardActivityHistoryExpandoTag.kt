/*
 * Builds one shared object-type descriptor named "CreditCardRewardActivityHistoryExpando", exposed
 * as the companion's tag.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType as Tag

class CreditCardRewardActivityHistoryExpandoTag {
    companion object {
        val tag = Tag
            .Builder("CreditCardRewardActivityHistoryExpando")
            .build()
    }
}
