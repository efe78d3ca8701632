package tripcostdata

import tripcost.TCEEstimatedResult

/**
 * The trip cost estimator of a travel guide: its heading, the estimate shown so far ([summary]),
 * the form's fields (source and destination places, date range, days, travelers and rooms
 * steppers), its actions (the estimate button and two links), the analytics of its showing and a
 * footnote over the result.
 */
data class TravelGuideRecommendationData(
    val heading: String,
    val subheading: String?,
    val summary: TCEEstimatedResult?,
    val sourceInput: Input,
    val destinationInput: Input,
    val dateRangeField: DateRangeField,
    val daysStepper: Stepper?,
    val travelersStepper: Stepper?,
    val roomsStepper: Stepper?,
    val estimateButton: Action?,
    val firstLink: Action?,
    val secondLink: Action?,
    val presentedAnalytics: Analytics?,
    val resultFootnote: String?,
) {
    /** A place field of the form, with the analytics of a tap on it. */
    data class Input(val field: Field, val analytics: Analytics?)

    /** A place field: its label, placeholder, and the place it starts with (id and name), if any. */
    data class Field(val label: String, val placeholder: String?, val id: String? = null, val value: String? = null)

    /** The date range field: its label and placeholder. */
    data class DateRangeField(val label: String, val placeholder: String?)

    /** A number stepper: its label, bounds and the analytics of a change. */
    data class Stepper(val label: String, val min: Int, val max: Int, val analytics: Analytics?)

    /** A button or link: its text, the address a link opens, and the analytics of a tap. */
    data class Action(val text: String, val url: String?, val analytics: Analytics?)

    /** The analytics of an element: its link name and the referrer id it is tracked under. */
    data class Analytics(val linkName: String, val referrerId: String)
}
