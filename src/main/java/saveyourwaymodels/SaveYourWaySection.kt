package saveyourwaymodels

import com.bex.graphqlmodels.egds.fragment.Icon
import linkmodels.LoyaltyLink

/**
 * The Save-Your-Way section of checkout: its title, heading and title text, the link to how it
 * works, the graphics of the light and dark themes, and the choice between saving the loyalty cash
 * now and banking it.
 */
data class SaveYourWaySection(
    val title: String?,
    val headingText: String?,
    val titleSection: TitleSection?,
    val link: Link?,
    val lightGraphic: Graphic?,
    val darkGraphic: Graphic?,
    val radioGroup: RadioGroup?,
) {
    data class TitleSection(val content: String)

    data class Link(val loyaltyLink: LoyaltyLink)

    data class Graphic(val graphic: GraphicData)

    /** A graphic: the icon shown on smaller screens and the illustration shown on large ones. */
    data class GraphicData(val icon: IconHolder?, val illustration: Illustration?)

    data class IconHolder(val icon: Icon)

    data class Illustration(val url: String)

    data class RadioGroup(val loyaltyRadioGroup: LoyaltyRadioGroup?)

    /** The options and the value chosen (BANK_NOW_SELECTED when the cash is banked). */
    data class LoyaltyRadioGroup(val options: List<Option>, val selectedValue: String?)

    data class Option(val radioOption: RadioOption)

    data class RadioOption(val label: String, val enabled: Boolean, val value: String)
}
