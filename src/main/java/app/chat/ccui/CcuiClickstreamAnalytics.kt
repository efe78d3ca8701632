package app.chat.ccui

import com.apollographql.apollo3.api.Fragment

/**
 * The sheet entry's impression analytics (its event payload, as the server gives it).
 */
data class CcuiClickstreamAnalytics(
    val payload: String?
) : Fragment.Data
