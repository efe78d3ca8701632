/*
 * Declares the ProfileAccountFormElement GraphQL union of thirteen object types: six EGDS input
 * and text types, four profile container, section and card types, and three UI state, messaging
 * and button types.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.UnionType

class ProfileAccountFormElement {
    companion object {
        /**
         * Each member's type is read from its own companion object, so those companions are
         * initialized when this list is built.
         */
        val type: UnionType = UnionType(
            "ProfileAccountFormElement",
            EGDSBasicSelect.type,
            EGDSCheckBoxGroup.type,
            EGDSErrorSummary.type,
            EGDSHeading.type,
            EGDSParagraph.type,
            EGDSTypeaheadInputField.type,
            ProfileAccountFormSectionContainer.type,
            ProfileEGDSSectionContainer.type,
            ProfileFormSection.type,
            ProfileSlimCard.type,
            UIEmptyState.type,
            UIMessagingCard.type,
            UIPrimaryButton.type
        )
    }
}
