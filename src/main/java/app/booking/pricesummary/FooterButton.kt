package app.booking.pricesummary

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import buttons.ButtonType
import com.renvarix.egds.components.core.composables.EGDSButton
import models.CancelConfirmationData
import models.ConfirmationTarget

/**
 * A footer's design-system button of the kind [style], titled with the card's button text; a click
 * hands the button's target to [onClick].
 */
@Composable
fun FooterButton(
    cardModel: CancelConfirmationData.ActionCard,
    style: ButtonType,
    onClick: (ConfirmationTarget) -> Unit,
    modifier: Modifier = Modifier,
) {
    EGDSButton(
        type = style,
        modifier = modifier,
        text = cardModel.button.text,
        onClick = { onClick(cardModel.button.clickAction) },
    )
}
