package app.chat.ccui

import com.apollographql.apollo3.api.Fragment

/**
 * A chat button (send, stop, scroll down) with its label.
 */
data class CcuiButton(
    val label: String?
) : Fragment.Data
