/*
 * Builds one shared object-type descriptor named "CreditCardApplicationFormModule" in the
 * companion object.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType as Tag

class CreditCardApplicationFormModuleTag {
    companion object {
        val tag = Tag
            .Builder("CreditCardApplicationFormModule")
            .build()
    }
}
