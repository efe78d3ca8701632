/*
 * Builds one ObjectType named SellaToAcceptRequestToJoinTripDialog, with no interfaces, when the
 * companion loads, and returns that same instance on each getter call.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class SellaToAcceptRequestToJoinTripDialogType {
    companion object {
        private val sellaToAcceptRequestToJoinTripDialogType: ObjectType =
            ObjectType.Builder("SellaToAcceptRequestToJoinTripDialog").build()

        fun getSellaToAcceptRequestToJoinTripDialogType(): ObjectType =
            sellaToAcceptRequestToJoinTripDialogType
    }
}
