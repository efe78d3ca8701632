/*
 * Declares the ProfileBottomSheetElement GraphQL union of seven object types: EGDS select, error
 * summary, heading and text input, primary and secondary buttons, and ProfileFormSection.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.UnionType

class ProfileBottomSheetElement {
    companion object {
        val type: UnionType = UnionType(
            "ProfileBottomSheetElement",
            EGDSBasicSelect.type,
            EGDSErrorSummary.type,
            EGDSHeading.type,
            EGDSTextInputField.type,
            UIPrimaryButton.type,
            UISecondaryButton.type,
            ProfileFormSection.type
        )
    }
}
