/*
 * Renders the notifications empty state for when push is enabled. It fills GenericEmptyStateValues
 * with the push-enabled title, body and button strings plus a remote bell image. It then passes
 * those values, the caller's modifier and the click callback to
 * FenroNixGenericEmptyStateComponent.
 */
package com.ixrezo.bookings.notification

import androidx.compose.foundation.f_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ixrezo.bookings.R
import com.ixrezo.bookings.notification.widget.v2.FenroNixGenericEmptyStateComponent
import com.ixrezo.hotels.jacoco.NoTestCoverageGenerated

import i1.h_2

@Composable
fun NotificationsExploreDealsEmptyStateView(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // enableCTA is not passed here, so the component's own default decides the button state. The
    // icon URL is two literals joined with +.
    return com.ixrezo.bookings.notification.widget.v2.FenroNixGenericEmptyStateComponent(
        modifier = f_2.d(modifier, g82.a_2.y()),
        genericEmptyStateValues = GenericEmptyStateValues(
            ctaLink = h_2.b(R.string.notification_empty_state_push_enabled_button),
            icon = l52.h_2.b_2(
                url = "https://cdn.example/mad-service/comm-center" +
                        "/notification_bell.png"
            ),
            header = h_2.b(R.string.notification_empty_state_push_enabled_title),
            body = h_2.b(R.string.notification_empty_state_push_enabled_body),
        ),
        onClick = onClick,
    )
}

/**
 * Calls the view with every default, so clicking does nothing.
 */
@NoTestCoverageGenerated
@Composable
fun PreviewNotificationsExploreDealsEmptyStateView() {
    NotificationsExploreDealsEmptyStateView()
}
