/*
 * Declares the ProfileAccountFormContent GraphQL union of three ProfileAccountForm components and
 * ProfileActionDialogComponent, all of which ProfileAccountFormComponent also lists.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.UnionType

class ProfileAccountFormContent {
    companion object {
        val type: UnionType = UnionType(
            "ProfileAccountFormContent",
            ProfileAccountFormBottomSheetComponent.type,
            ProfileAccountFormCenteredVerticalComponent.type,
            ProfileAccountFormVerticalComponent.type,
            ProfileActionDialogComponent.type
        )
    }
}
