package app.chat.ccui

import com.apollographql.apollo3.api.Fragment

/**
 * A chat button (send, stop, scroll down) with its label and, when the server gives one, its icon.
 */
data class CcuiButton(
    val label: String?,
    val icon: Icon? = null
) : Fragment.Data {
    /** The button's icon: the design system's icon fragment (its token names the drawable). */
    data class Icon(val iconFragment: com.bex.graphqlmodels.egds.fragment.Icon)
}
