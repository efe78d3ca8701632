/*
 * Declares the ProfileAccountFormComponent GraphQL union over seven object types: the four members
 * of ProfileAccountFormContent plus ProfilePopUIToRoot, ProfilePresentUI and ProfilePushUI.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.UnionType

class ProfileAccountFormComponent {
    companion object {
        val type: UnionType = UnionType(
            "ProfileAccountFormComponent",
            ProfileAccountFormBottomSheetComponent.type,
            ProfileAccountFormCenteredVerticalComponent.type,
            ProfileAccountFormVerticalComponent.type,
            ProfileActionDialogComponent.type,
            ProfilePopUIToRoot.type,
            ProfilePresentUI.type,
            ProfilePushUI.type
        )
    }
}
