/*
 * Builds one form section from a field-set description. At construction, each field id goes
 * through the factory along with the shared input-value and validation sources, and the results
 * become the section's elements. Content lays these elements out in a column under an optional
 * title badge. getInputs and sendAnalytics pass through only to elements that are
 * FormAnalyticsElement.
 */
package checkout.garvavio.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.checkout.signal.ValidationError
import com.renvarix.egds.components.core.composables.LoyaltyBadge
import com.renvarix.egds.tokens.DesignTokens
import formdata.SmartFormFieldSetData
import formelements.FormAnalyticsElement
import formelements.FormElementFactory
import registry.MapSource

class GarvaVioFieldSetSectionElement(
    private val data: SmartFormFieldSetData,
    private val elementFactory: FormElementFactory,
    private val isMultiRoomBooking: Boolean = false,
    inputValueFlow: MapSource<Map<String, List<String>>>,
    fieldsRequiringValidation: MapSource<Set<String>>,
    private val isCollapsibleModule: Boolean = false,
) : SectionElement {

    /**
     * Fields for which the factory returns null are dropped, so they neither render nor report;
     * the list is built once, in field order.
     */
    private val elements = data.fields().mapNotNull { field ->
        elementFactory.create(field.id(), inputValueFlow, fieldsRequiringValidation)
    }

    /**
     * Concatenates the inputs of analytics-capable elements in element order; with none it returns
     * an empty list.
     */
    override fun getInputs(): List<ValidationError> {
        val validationErrors = mutableListOf<ValidationError>()
        elements.forEach {
            if (it is FormAnalyticsElement) {
                validationErrors.addAll(it.inputs)
            }
        }
        return validationErrors
    }

    @Composable
    override fun Content(modifier: Modifier) {
        Column(
            modifier = modifier.testTag("GarvaVioFieldSetSectionElement"),
            verticalArrangement = Arrangement.spacedBy(
                if (isMultiRoomBooking || isCollapsibleModule) {
                    DesignTokens.groupedSectionSpacing
                } else {
                    DesignTokens.sectionSpacing
                },
            ),
            horizontalAlignment = Alignment.Start,
        ) {
            // Collapsible modules show no field set header.
            if (!isCollapsibleModule) {
                GarvaVioFieldSetHeader(data)
            }
            elements.forEach { element ->
                element.render(Modifier)
            }
        }
    }

    @Composable
    fun GarvaVioFieldSetHeader(data: SmartFormFieldSetData) {
        val title = data.title()
        val badge = data.badge()
        val isHighlighted = data.isHighlighted()

        // An empty title shows no badge, whatever the badge size or highlight.
        if (title.isNotEmpty()) {
            LoyaltyBadge(
                text = title,
                size = badge,
                isHighlighted = isHighlighted
            )
        }
    }
    /**
     * Elements that are not FormAnalyticsElement send nothing.
     */
    override fun sendAnalytics() {
        elements.forEach {
            if (it is FormAnalyticsElement) {
                it.sendAnalytics()
            }
        }
    }
}
