package com.bex.graphqlmodels.egds.fragment

/** The design system's icon fragment: the icon's token (its name) and its spoken description. */
data class Icon(val token: String, val description: String?)
