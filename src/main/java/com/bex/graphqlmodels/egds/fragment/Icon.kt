package com.bex.graphqlmodels.egds.fragment

/**
 * The design system's icon fragment: the icon's token (its name), its spoken description, its id
 * (empty when the server gave none) and its spotlight theme (the badge it is drawn in, if any).
 */
data class Icon(val token: String, val description: String?, val id: String = "", val spotLight: String? = null)
