package fragments

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

/**
 * The property types filter section: a title and a subtitle, the buttons above the grid (each
 * either "more properties" or "go back"), a card for each property type that the search can be
 * narrowed to, the close button at its foot, and the analytics of the section's impression.
 */
data class PropertyTypesFilterData(
    val title: Text?,
    val subtitle: Text?,
    val buttons: List<Button>,
    val propertyTypes: List<PropertyType>?,
    val closeButton: CloseButton?,
    val impressionAnalytics: ImpressionAnalytics?,
) {
    data class Text(val textModel: TextModel?)

    data class TextModel(val text: String?)

    data class Button(val moreProperties: LinkButton?, val goBack: LinkButton?)

    /** A button's label, the URL it leads to and the analytics of its tap. */
    data class LinkButton(val label: String, val url: String?, val analytics: ClientSideAnalytics?)

    data class PropertyType(val card: Card, val action: Action?)

    /** A property type's card: its name. */
    data class Card(val title: String)

    /** What choosing a property type filters by, and the analytics of the choice. */
    data class Action(val filterValue: String, val analytics: ClientSideAnalytics?)

    data class CloseButton(val closeAction: CloseAction?)

    data class CloseAction(val button: CloseActionButton?)

    data class CloseActionButton(val buttonModel: ButtonModel?)

    data class ButtonModel(val primary: String?, val action: ButtonAction?)

    data class ButtonAction(val analytics: ClientSideAnalytics?)

    data class ImpressionAnalytics(val clientSideAnalytics: ClientSideAnalytics?)
}
