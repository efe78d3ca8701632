package wf2

import checkout.legal.disclaimer.DisclaimerDialogActions
import link.TemplatedText
import queries.LegalDisclaimerQuery
import tj.ScheduledTripItem

/**
 * The sections the disclaimer shows: the [defaultSections] then the [offerSections] (either may be
 * none), each as its heading followed by its links and policies.
 */
fun createLegalSections(
    defaultSections: List<LegalDisclaimerQuery.Section>?,
    offerSections: List<LegalDisclaimerQuery.Section>?,
): List<List<ScheduledTripItem.Entry>> =
    (defaultSections.orEmpty() + offerSections.orEmpty()).map { section ->
        listOf(ScheduledTripItem.Entry.Heading(section.heading)) + section.entries
    }

/**
 * A section ready to draw: each link, when chosen, is tracked by its text, then opens its page in
 * the web view, the rules and restrictions, or its sheet of items.
 */
fun createLegalSection(
    section: List<ScheduledTripItem.Entry>,
    trackLinkClick: (String) -> Unit,
    dialogActions: DisclaimerDialogActions,
): LegalSection {
    val heading = section.filterIsInstance<ScheduledTripItem.Entry.Heading>().firstOrNull()?.text.orEmpty()
    val items = section.mapNotNull { entry ->
        when (entry) {
            is ScheduledTripItem.Entry.Heading -> null
            is ScheduledTripItem.Entry.Policy -> LegalItem.Policy(entry.policy)
            is ScheduledTripItem.Entry.Link -> LegalItem.Link(
                TemplatedText.Link(entry.text) {
                    trackLinkClick(entry.text)
                    when {
                        entry.itemList != null -> dialogActions.openLegalItemListSheet(entry.itemList)
                        entry.opensRules -> dialogActions.openRnRDialog()
                        entry.url != null -> dialogActions.openWebView(entry.url)
                    }
                }
            )
        }
    }
    return LegalSection(heading, items)
}
