/*
 * Holds a named radio group's heading, options and selected index.
 */
package app.offers.travelerstep

import optiongroup.ItemPart as RadioOption

data class RadioGroupData(
    val groupName: String,
    val radioHeading: String?,
    val radioList: List<RadioOption>,
    val selectedIndex: Int
)
