/*
 * Shows the notifications state for a user who is not signed in. It prompts sign-in with a local
 * unlock illustration from the design resources instead of a remote image. The modifier, CTA flag
 * and click callback go to FenroNixGenericEmptyStateComponent.
 */
package com.ixrezo.bookings.notification

import androidx.compose.foundation.layout.c1_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ixrezo.bookings.R
import com.ixrezo.bookings.notification.widget.v2.FenroNixGenericEmptyStateComponent
import com.ixrezo.hotels.jacoco.NoTestCoverageGenerated

import i1.h_2

@Composable
fun NotificationsSignedOutStateView(
    modifier: Modifier = Modifier,
    enableCta: Boolean = false,
    onClick: () -> Unit = {},
) {
    // Unlike the two push-state views, this passes the modifier through c1_2.f alone and sets
    // isMajorRoot to true. The button label reuses the inbox sign-in string.
    FenroNixGenericEmptyStateComponent(
        modifier = c1_2.f(modifier),
        enableCTA = enableCta,
        genericEmptyStateValues = GenericEmptyStateValues(
            ctaLink = h_2.b(R.string.inbox_sign_in),
            icon = l52.h_2.a_2(drawableResId = com.ixrezo.android.design.R.drawable.illustration__unlock__large),
            header = h_2.b(R.string.notification_empty_state_user_not_signed_in_title),
            body = h_2.b(R.string.notification_empty_state_user_not_signed_in_body),
        ),
        onClick = onClick,
        isMajorRoot = true,
    )
}

/**
 * Preview using all defaults: enableCta is false and the click does nothing.
 */
@NoTestCoverageGenerated
@Composable
fun PreviewNotificationsSignedOutStateView() {
    NotificationsSignedOutStateView()
}
