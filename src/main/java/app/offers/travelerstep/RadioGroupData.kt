package app.offers.travelerstep

import radio.RadioOption

data class RadioGroupData(
    val groupName: String,
    val radioHeading: String?,
    val radioList: List<RadioOption>,
    val selectedIndex: Int
)
