package checkout.smartform.tracking

/**
 * What happened to a collapsible smart form ([eventName], one of
 * [SmartFormCollapsibleSignalConstants]) and which form it was ([formName]).
 */
data class SmartFormCollapsibleEvent(
    val eventName: String,
    val formName: String,
)
