package app.fenronix.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.card.actions.ErrorRenderers
import app.cards.CommCenterButtonModel as InboxButtonModel
import app.providers.SharedProviders
import buttons.ButtonIcon
import buttons.ButtonType as ButtonStyle
import buttons.EGDSButtonAttributes
import buttons.TextSize
import com.renvarix.egds.components.core.composables.EGDSAnnotationText
import com.renvarix.egds.components.core.composables.EGDSButton
import fragments.InboxButtonLinkModel
import icons.IconResolver
import links.bindLink
import text.StyledString
import tracking.trackingOf
import typography.AnnotationTextStyle

/**
 * Routes rendering by model: when the model carries a link and is marked link-only, the link is
 * shown as annotated text; otherwise a button is shown. Both paths receive the same two wrapped
 * callbacks.
 */
@Composable
public fun InboxButton(
  modifier: Modifier,
  model: InboxButtonModel,
  onAction: () -> Unit,
  defaultAttributes: EGDSButtonAttributes,
) {
  // Tracking and telemetry are read once per composition from the shared providers and captured by
  // both local functions below.
  val tracking = trackingOf(SharedProviders.trackingProvider.current)
  val telemetry = SharedProviders.telemetryProvider.current

  fun onImpression() {
    model.trackImpression(tracking, telemetry)
  }

  // Records the interaction before forwarding to the caller's callback, so tracking runs on every
  // click in either path.
  fun onActionInternal() {
    model.trackInteraction(tracking, telemetry)
    onAction()
  }

  // Both conditions are required: a model with a link but isLinkOnly false still takes the button
  // path.
  if (model.link != null && model.isLinkOnly) {
    InboxButtonLink(
      modifier = modifier,
      link = model.link,
      onImpression = ::onImpression,
      onAction = ::onActionInternal,
    )
  } else {
    InboxButtonContent(
      modifier = modifier,
      model = model,
      defaultAttributes = defaultAttributes,
      onImpression = ::onImpression,
      onAction = ::onActionInternal,
    )
  }
}

@Composable
private fun InboxButtonContent(
  modifier: Modifier,
  model: InboxButtonModel,
  defaultAttributes: EGDSButtonAttributes,
  onImpression: () -> Unit,
  onAction: () -> Unit,
) {
  // Without a button the composable returns early and draws nothing, and no impression is
  // recorded.
  val button = model.button ?: return
  val iconData = button.content.iconHolder?.icon
  val iconId = iconData?.id
  // The icon id is looked up with the "icon__" prefix; a null id or failed lookup leaves the icon
  // null, so the default icon is used.
  val iconResId =
    if (iconId != null) {
      IconResolver.resolve(iconId, "icon__")
    } else {
      null
    }

  val mappedIcon =
    if (iconResId != null) {
      ButtonIcon.Resource(iconResId.toInt())
    } else {
      null
    }

  // A fresh attribute set: style and texts come from the content, falling back to the defaults.
  val finalAttributes =
    EGDSButtonAttributes(
      model.resolveButtonStyle(defaultAttributes.variant),
      mappedIcon ?: defaultAttributes.icon,
      button.content.text ?: defaultAttributes.text,
      defaultAttributes.isFullWidth,
      !button.content.isDisabled,
      contentDescription =
        button.content.contentDescription ?: defaultAttributes.contentDescription,
    )

  // The impression callback is passed to the shared click handler on every composition of this
  // path.
  ErrorRenderers.clickHandler { onImpression() }

  EGDSButton(
    onClick = onAction,
    modifier = modifier,
    attributes = finalAttributes,
  )
}

@Composable
private fun InboxButtonLink(
  modifier: Modifier = Modifier,
  link: InboxButtonLinkModel,
  onImpression: () -> Unit,
  onAction: () -> Unit,
) {
  ErrorRenderers.clickHandler { onImpression() }

  val text =
    StyledString.Builder().apply {
      // The link callback ignores its three arguments and only triggers the tracked action.
      bindLink(link, { _, _, _ -> onAction() }, false)
    }.toStyledString()

  EGDSAnnotationText(
    text,
    AnnotationTextStyle.Standard(),
    modifier.testTag("InboxButtonLink"),
  )
}

/**
 * Only the size variant and content description are set; every other attribute keeps its
 * constructor default.
 */
internal fun createDefaultAttributes(contentDescription: String? = null) =
  EGDSButtonAttributes(
    variant = ButtonStyle.Sized(size = TextSize.SMALL),
    contentDescription = contentDescription,
  )
