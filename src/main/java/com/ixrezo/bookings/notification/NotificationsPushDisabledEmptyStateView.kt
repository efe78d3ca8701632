/*
 * Builds the notifications empty state for when push is disabled. It uses the push-disabled title,
 * body and button strings and the same remote bell image as the push-enabled view. These go, with
 * the modifier and onClick, to FenroNixGenericEmptyStateComponent.
 */
package com.ixrezo.bookings.notification

import androidx.compose.foundation.f_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ixrezo.bookings.R
import com.ixrezo.bookings.notification.widget.v2.FenroNixGenericEmptyStateComponent

import i1.h_2

/**
 * enableCta defaults to false and is forwarded as enableCTA, so the component gets false unless
 * the caller passes true.
 */
@Composable
fun NotificationsPushDisabledEmptyStateView(
    modifier: Modifier = Modifier,
    enableCta: Boolean = false,
    onClick: () -> Unit = {},
) {
    return com.ixrezo.bookings.notification.widget.v2.FenroNixGenericEmptyStateComponent(
        modifier = f_2.d(modifier, g82.a_2.y()),
        enableCTA = enableCta,
        genericEmptyStateValues = GenericEmptyStateValues(
            ctaLink = h_2.b(R.string.notification_empty_state_push_disabled_button),
            icon = l52.h_2.b_2(
                url = "https://cdn.example/mad-service/comm-center" +
                        "/notification_bell.png"
            ),
            header = h_2.b(R.string.notification_empty_state_push_disabled_title),
            body = h_2.b(R.string.notification_empty_state_push_disabled_body),
        ),
        onClick = onClick,
    )
}
