/*
 * Declares the SellaToCreateInviteErrorResponse schema object type, with no interfaces, held once
 * in the companion.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class SellaToCreateInviteErrorResponseDefinitions {
    companion object {
        val definition: ObjectType = ObjectType.Builder("SellaToCreateInviteErrorResponse").build()
    }
}
