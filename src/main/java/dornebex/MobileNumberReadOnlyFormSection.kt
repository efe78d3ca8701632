/*
 * Renders a read-only mobile number section: a heading, the number, a hint, a message in negative
 * styling and an edit link, then an SMS info field. The constructor builds that one field through
 * the factory and passes it to the FormSection base, and createState reads the field's current
 * value back by the same id as a strict boolean. Content takes each text from the section data and
 * hands it to small composables that each draw nothing for null or empty text. Tapping the link
 * runs the edit handler and then records click analytics, while the message records its analytics
 * when its text is shown.
 */
package dornebex

import actions.FormAction
import actions.FormActionHandler
import analytics.AnalyticsTracker
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.renvarix.egds.components.core.composables.Heading
import com.renvarix.egds.components.core.composables.LinkButton
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.DesignTokens
import profilefields.FieldFactory
import graphql.LinkAnalytics
import graphql.ProfileSection
import graphql.RadioAnalytics
import links.LinkSize
import links.LinkType
import app.providers.SharedProviders
import telemetry.TrackingInteractor
import typography.HeadingTypography
import typography.TextTheme
import typography.TextTypography

internal class MobileNumberReadOnlyFormSection(
    private val section: ProfileSection,
    private val formActionHandler: FormActionHandler,
    fieldFactory: FieldFactory
) : FormSection<FormSectionState>(listOf(fieldFactory.create("universal-profile-field-sms-info", section.c()?.a()))) {
    /**
     * The base list is built from the single factory-made field above, so this is that field when
     * it exists.
     */
    private val smsInfoField = fields.firstOrNull()

    override fun createState(): FormSectionState {
        // Only the exact strings "true" and "false" parse; "TRUE", "yes", a missing field or a
        // null value all leave smsEnabled null.
        val smsEnabled = fieldsById["universal-profile-field-sms-info"]?.currentValue?.toBooleanStrictOrNull()
        return FormSectionState(null, null, smsEnabled)
    }

    @Composable
    override fun Content(isFocused: Boolean) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("UniversalProfileMobileNumberSection")
        ) {
            // Read once here and passed to both Message and Link, so both report through the same
            // interactor.
            val tracking = SharedProviders.trackingProvider.current.tracking
            val content = section.b().a()

            val label = content?.b()
            val value = content?.e()
            val hint = section.a()
            val message = content?.c()
            // Only the first list entry is used; an empty list gives null, which is still passed
            // to the tracker.
            val messageAnalytics = content?.a()?.firstOrNull()?.a()
            val editLink = content?.d()?.a()

            Label(label)
            Value(value)
            Hint(hint)
            Message(message, messageAnalytics, tracking)
            Link(editLink, { link ->
                // Only links that carry an action open the mobile number editor
                if (link.a().c() != null) {
                    formActionHandler.handle(FormAction.EditMobile)
                }
            }, tracking)

            // Drawn below the read-only rows with the focus flag the section received; nothing is
            // drawn if no field exists.
            smsInfoField?.Content(
                isFocused = isFocused,
                modifier = Modifier
                    .padding(top = DesignTokens.spacing)
                    .testTag("UniversalProfileMobileNumberSection.SmsInfoField")
            )
        }
    }

    @Composable
    fun Label(text: String?) {
        // Empty text is treated like null, so no blank heading is drawn; Value and Hint follow the
        // same rule.
        text.takeUnless { it.isNullOrEmpty() }?.let {
            Heading(it, HeadingTypography.Label, Modifier.testTag("UniversalProfileMobileNumberSection.Label"))
        }
    }

    @Composable
    fun Value(text: String?) {
        text.takeUnless { it.isNullOrEmpty() }?.let {
            // Uses valueSpacing, not the spacing token the other rows use, for its top gap.
            Text(it, TextTypography.Value(), Modifier
                .testTag("UniversalProfileMobileNumberSection.Value")
                .padding(top = DesignTokens.valueSpacing))
        }
    }

    @Composable
    fun Hint(text: String?) {
        text.takeUnless { it.isNullOrEmpty() }?.let {
            Text(it, TextTypography.Hint(), Modifier
                .testTag("UniversalProfileMobileNumberSection.Hint")
                .padding(top = DesignTokens.spacing))
        }
    }

    @Composable
    fun Message(text: String?, analytics: RadioAnalytics?, tracking: TrackingInteractor) {
        text.takeUnless { it.isNullOrEmpty() }?.let {
            // Keyed on the text, so tracking runs when the message first appears and again only
            // when its text changes, not on every recomposition.
            LaunchedEffect(it) {
                AnalyticsTracker.trackRadio(analytics, tracking)
            }
            Text(it, TextTypography.Message(theme = TextTheme.NEGATIVE), Modifier
                .testTag("UniversalProfileMobileNumberSection.Message")
                .padding(top = DesignTokens.spacing))
        }
    }

    @Composable
    fun Link(link: LinkAnalytics?, onClick: (LinkAnalytics) -> Unit, tracking: TrackingInteractor) {
        link?.let {
            LinkButton(
                LinkType.Standard(it.d(), LinkSize.MEDIUM, enabled = !it.b(), contentDescription = it.d()),
                Modifier
                    .testTag("UniversalProfileMobileNumberSection.EditLink")
                    .padding(top = DesignTokens.spacing),
                {
                    // The caller's action runs first, then click tracking runs whether or not that
                    // action did anything.
                    onClick(it)
                    // Any null along this chain, or an empty list, passes null to the tracker.
                    AnalyticsTracker.trackClick(link.a().c()?.a()?.firstOrNull()?.a(), tracking)
                }
            )
        }
    }

    companion object
}
