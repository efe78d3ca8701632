/*
 * Shows the coupon sheet from the coupon view model's state and hands every action back to that
 * view model. It draws nothing while the state says the sheet is hidden. The typed code lives only
 * in this composable until the apply button passes it, with the GraphQL client and the callbacks,
 * to the view model. The error text and whether the sheet shows both come from the view model,
 * never from the field.
 */
package checkout.promotions.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.LineOfBusiness
import app.providers.LocalGraphQLClient
import com.norbevia.android.R
import coupons.CouponModuleViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import uistate.UiEvent

/**
 * The coupon sheet, while the coupon view model has it open: the code field, its error and the
 * apply button (the code goes to the session through the server); a traveller who is not signed in
 * also gets the sign-in link.
 */
@Composable
fun CouponContentHandling(
    couponViewModel: CouponModuleViewModel,
    sessionId: String,
    sessionToken: String,
    lineOfBusiness: LineOfBusiness,
    isLoggedIn: Boolean,
    isRedesignEnabled: Boolean,
    onSignInLinkClick: (String) -> Unit,
    onMessage: (String) -> Unit,
    events: MutableSharedFlow<UiEvent>,
) {
    // Each new coupon state recomposes the sheet, and the state is collected only while the
    // lifecycle is at least started.
    val couponState by couponViewModel.couponState.collectAsStateWithLifecycle()
    // Returning here takes the saveable code below out of composition, so a sheet that hides and
    // opens again starts with an empty field.
    if (!couponState.isSheetVisible) return
    val client = LocalGraphQLClient.current
    // Kept across configuration changes such as rotation, so a half-typed code survives.
    var code by rememberSaveable { mutableStateOf("") }
    Card(Modifier.fillMaxWidth().testTag("CouponSheet")) {
        Column(Modifier.padding(16.dp)) {
            Text(
                stringResource(R.string.promotions_coupon_title),
                style = if (isRedesignEnabled) MaterialTheme.typography.titleMedium else MaterialTheme.typography.titleLarge,
            )
            // The field is marked as in error whenever the view model holds an error, so editing
            // the code does not clear the red until that error changes.
            OutlinedTextField(
                value = code,
                onValueChange = { code = it },
                label = { Text(stringResource(R.string.promotions_coupon_code)) },
                isError = couponState.error != null,
                modifier = Modifier.fillMaxWidth().testTag("CouponCode"),
            )
            couponState.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            // The code goes to the view model exactly as typed. A blank entry such as "  " keeps
            // the button disabled.
            Button(
                onClick = { couponViewModel.applyCoupon(client, sessionId, code, onMessage, events) },
                enabled = code.isNotBlank(),
            ) { Text(stringResource(R.string.promotions_apply)) }
            if (!isLoggedIn) {
                // The callback always receives the fixed string "coupon".
                TextButton(onClick = { onSignInLinkClick("coupon") }) {
                    Text(stringResource(R.string.promotions_coupon_sign_in))
                }
            }
            // The sheet goes away only once the view model's state reports it as hidden.
            TextButton(onClick = { couponViewModel.dismissCouponSheet() }) {
                Text(stringResource(R.string.promotions_sheet_close))
            }
        }
    }
}
