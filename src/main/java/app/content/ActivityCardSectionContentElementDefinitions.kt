/*
 * Builds the ActivityCardSectionContentElement definition by passing its name and seven other
 * definitions, among them title, description, image and link, to a1_2.
 */
package app.content

import pc.a1_2

class ActivityCardSectionContentElementDefinitions {
    companion object {
        val definition: a1_2 = a1_2("ActivityCardSectionContentElement", PostAncillaryViewModel.definition, SelectPlanItem.definition, ActivityCardTitleDefinitions.definition, ActivityCardDescriptionDefinitions.definition, LoadSource.definition, ActivityCardImageDefinitions.definition, ActivityCardLinkDefinitions.definition)
    }
}
