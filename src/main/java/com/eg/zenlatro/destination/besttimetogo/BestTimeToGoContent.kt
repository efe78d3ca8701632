package com.eg.zenlatro.destination.besttimetogo

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.graphql.Response2
import links.InboxButtonModel
import links.LinkClickListener

/**
 * The best-time-to-go section once its query has answered: the heading and each month with what
 * the place is like then, and, when [showBookingFooter], the booking card's footer link button.
 * While loading, on an error or without data it draws nothing.
 */
@Composable
fun bestTimeToGoContent(
    data: State<Response2<DestinationBestTimeToGoQuery.Data>>,
    linkClickListener: LinkClickListener,
    bookingCardFooterContent: InboxButtonModel?,
    showBookingFooter: Boolean,
) {
    val response = data.value
    if (response !is Response2.Success) return
    val bestTimeToGo = response.data.destinationBestTimeToGo ?: return
    Column(Modifier.padding(16.dp)) {
        Text(bestTimeToGo.heading, style = MaterialTheme.typography.titleMedium)
        bestTimeToGo.months.forEach { month ->
            Column(Modifier.padding(top = 8.dp)) {
                Text(month.name, style = MaterialTheme.typography.titleSmall)
                Text(month.description, style = MaterialTheme.typography.bodyMedium)
            }
        }
        if (showBookingFooter && bookingCardFooterContent != null) {
            TextButton(onClick = { linkClickListener.onLinkClick(bookingCardFooterContent.url) }) {
                Text(bookingCardFooterContent.text)
            }
        }
    }
}
