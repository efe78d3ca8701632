/*
 * Declares the ProfileContent GraphQL interface type, which ProfileContentParagraph implements.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.InterfaceType as PostAncillaryScreen

class ProfileContent {
    companion object {
        val type: PostAncillaryScreen = PostAncillaryScreen.Builder("ProfileContent").build()
    }
}
