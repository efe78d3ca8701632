package mapping.extensions

import app.ui.model.HeadingData
import shared.ButtonData
import trips.RemoteEmptyState
import types.HeadingSize

/** The empty state's heading (empty when the server gives none). */
fun RemoteEmptyState.getRemoteStylizedTitle(): HeadingData = HeadingData(title.orEmpty(), HeadingSize.H5)

fun RemoteEmptyState.getRemoteMessage(): String = message.orEmpty()

fun RemoteEmptyState.getRemoteImageUrl(): String? = imageUrl?.takeIf { it.isNotBlank() }

/** The button, when the server gives its text. */
fun RemoteEmptyState.getRemoteButton(): ButtonData? = buttonText?.let { ButtonData(it) }

fun RemoteEmptyState.getRemoteCtaDeeplink(): String? = deeplink?.takeIf { it.isNotBlank() }
