/*
 * Declares the ProfileAction GraphQL interface type, implemented by ProfileAccountFormSubmitAction
 * and ProfileExitFlowAction.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.InterfaceType as PostAncillaryScreen

class ProfileAction {
    companion object {
        val type: PostAncillaryScreen = PostAncillaryScreen.Builder("ProfileAction").build()
    }
}
