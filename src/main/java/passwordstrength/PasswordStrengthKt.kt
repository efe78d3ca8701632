/*
 * Builds a Compose password strength input. An extension on PasswordStrengthScope turns the
 * scope's input, colour, meter, requirement and suggestion settings into states. It wraps them,
 * with the form view model's password support and rules, in a PasswordStrengthViewModel held in a
 * remembered MutableState, and hands that to PasswordStrength. PasswordStrength draws the bar and
 * forwards each text change to onPasswordChanged. Below the bar it shows the requirements, meter
 * and suggestions, spaced apart, when the screen is wide or details are flagged visible. On every
 * composition the form view model receives the same state object and validation rules.
 */
package passwordstrength

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.renvarix.egds.tokens.c_2
import creationform.CreationFormViewModel
import passwordrequirements.PasswordRequirements
import passwordrequirements.toState
import passwordrules.PasswordRulesHolder
import passwordstrengthbar.PasswordStrengthBar
import passwordstrengthbar.toColors
import passwordstrengthdefaults.passwordStrengthModifier
import passwordstrengthmeter.PasswordStrengthMeter
import passwordstrengthmeter.toMeterState
import passwordstrengthscope.PasswordStrengthScope
import passwordsuggestions.PasswordSuggestions
import passwordsuggestions.toSuggestionsState
import passwordvalidation.toValidationRules

@Composable
fun PasswordStrength(
    isExpanded: Boolean,
    viewModel: PasswordStrengthViewModel,
    imeAction: Int,
    keyboardActions: KeyboardActions
) {
    val modifier = passwordStrengthModifier().testTag("PASSWORD_STRENGTH")
    val configuration = LocalConfiguration.current
    // Screens at least 600 dp wide always show the details, while a 400 dp screen shows them only
    // when getDetailsVisible is true.
    val breakpoint = 600.dp
    val screenWidth = configuration.screenWidthDp.dp
    Column(modifier, Arrangement.Top, Alignment.CenterHorizontally) {
        // The bar reads the current password from the view model and sends each edit back through
        // the trailing lambda, so the shown text follows what the view model holds.
        PasswordStrengthBar(
            isExpanded, viewModel, keyboardActions, imeAction,
            viewModel.getPassword()
        ) {
            viewModel.onPasswordChanged(it)
        }
        // On narrow screens the details are only shown when the view model asks for them
        if (screenWidth >= breakpoint || viewModel.getDetailsVisible().value) {
            Spacer(modifier = Modifier.height(c_2.B5()))
            PasswordRequirements(viewModel.getRequirementsState())

            Spacer(modifier = Modifier.height(c_2.B5()))

            PasswordStrengthMeter(viewModel.getMeterState(), viewModel.getPassword())

            Spacer(modifier = Modifier.height(c_2.B5()))

            PasswordSuggestions(viewModel.getSuggestionsState())
        }
    }
}

@Composable
fun PasswordStrengthScope.ToEGDSPasswordStrengthInput(
    viewModel: CreationFormViewModel,
    imeAction: Int,
    keyboardActions: KeyboardActions
) {
    val support = viewModel.getPasswordSupport()
    val rules = PasswordRulesHolder(LocalContext.current)
    val requirements = toState(getRequirements())
    val colors = toColors(getInput(), getColors(), getButton())
    val state = toMeterState(getMeter())
    val suggestions = toSuggestionsState(getSuggestions())
    val rulesValue = viewModel.getRules()
    // Without keys, remember builds the view model once, so only the states computed on the first
    // composition are passed to it and later values are not.
    val presenter = remember {
        mutableStateOf<PasswordStrengthState>(
            PasswordStrengthViewModel(
                rules,
                support,
                requirements,
                colors,
                state,
                suggestions,
                rulesValue,
            ),
        )
    }
    // Runs on every composition, giving the form view model the same remembered state object and
    // rules derived from the scope's input each time.
    viewModel.updateState(presenter.readViewModel())
    viewModel.updateRules(toValidationRules(getInput()), null, null)
    val expanded = viewModel.getFieldState().getExpanded().value
    // The cast relies on the holder still containing the PasswordStrengthViewModel created in
    // remember, since PasswordStrength takes that concrete type.
    val model = presenter.readViewModel() as PasswordStrengthViewModel
    PasswordStrength(expanded, model, imeAction, keyboardActions)
}

/**
 * Returns the holder's current value, as read by both calls above.
 */
fun MutableState<PasswordStrengthState>.readViewModel(): PasswordStrengthState {
    return value
}
