package checkout.smartform.tracking

/**
 * The event names of a collapsible smart form: shown (with or without an error), opened, and
 * completed without an error.
 */
object SmartFormCollapsibleSignalConstants {
    const val FORM_PRESENTED = "form.presented"
    const val FORM_SELECTED = "form.selected"
    const val FORM_SUCCEEDED = "form.succeeded"
}
