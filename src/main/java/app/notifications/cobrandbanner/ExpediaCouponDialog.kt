/*
 * Renders a coupon sheet from a card's notification, showing its graphic, title, body, coupon
 * code, action button and footer. For confetti-type notifications, confetti is layered above the
 * sheet. The sheet reports its laid-out size, which marks the coupon as visible and sets the
 * confetti area. Confetti starts only after a non-zero height is seen and is removed when its
 * animation ends.
 */
package app.notifications.cobrandbanner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import banner.BannerViewModel
import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.DesignTokens
import fragments.BookingSummaryLayout
import app.content.NotificationType

@Composable
fun ExpediaCouponDialog(
    galneZo: BannerViewModel.CardModel,
    onDismiss: () -> Unit
) {
    // Each value is the first entry of the field with that id, or null if the field or its values
    // are missing. It is recomputed only when the card changes.
    val couponCode = remember(galneZo) {
        galneZo.findNotificationField("couponCode")?.data()?.values()?.firstOrNull()?.value()
    }
    val toastMessage = remember(galneZo) {
        galneZo.findNotificationField("toastMessage")?.data()?.values()?.firstOrNull()?.value()
    }
    val bodyText = remember(galneZo) {
        galneZo.findNotificationField("bodyText")?.data()?.values()?.firstOrNull()?.value()
    }

    val isConfetti = galneZo.notification().type() == NotificationType.CONFETTI

    var bannerSize by remember { mutableStateOf(IntSize.Zero) }
    var isCouponVisible by remember { mutableStateOf(false) }
    // Keyed on isConfetti, so a change of type resets the flag. Once the animation ends, the flag
    // stays false for that type.
    var showConfetti by remember(isConfetti) { mutableStateOf(isConfetti) }

    Box(modifier = Modifier.wrapContentHeight()) {
        // Confetti is drawn above the sheet once the sheet has been laid out with a height
        if (showConfetti && isCouponVisible && bannerSize.height > 0) {
            // Each new bannerSize restarts the burst inside ConfettiView. Its onAnimationEnd
            // removes it, which disposes and resets the particle view.
            ConfettiView(
                size = bannerSize,
                modifier = Modifier.zIndex(1f),
                onAnimationEnd = { showConfetti = false }
            )
        }

        Column(
            modifier = Modifier
                .testTag("CoBrandBannerSheetDialog")
                .wrapContentHeight()
                .background(ColorTokens.backgroundColor())
                .padding(horizontal = DesignTokens.horizontalSpacing(), vertical = 0.dp)
                .onGloballyPositioned { coordinates ->
                    bannerSize = coordinates.size
                    // Never set back to false; a later zero height is still caught by the height
                    // check on the confetti condition.
                    if (coordinates.size.height > 0) isCouponVisible = true
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PropertyCardData.Graphic(galneZo.notification().graphic())
            FieldText.Title(galneZo.notification().title())
            FieldText.Body(bodyText)
            ModuleLevel.CouponCode(couponCode)

            // Receives the first button, if any, along with the coupon and toast text, either of
            // which may be null.
            DefaultComposables.ActionButton(
                galneZo.notification().buttons()?.firstOrNull(),
                couponCode?.text(),
                toastMessage?.text(),
                onDismiss
            )

            LinkClickListener.Footer(galneZo.notification().footer())
        }
    }
}

/**
 * Returns the first field whose data id equals key, or null when the notification has no fields or
 * none match.
 */
fun BannerViewModel.CardModel.findNotificationField(key: String): BookingSummaryLayout.Field? {
    return this.notification().fields()?.find { it.data().id() == key }
}
