package egds

import com.apollographql.apollo3.api.Fragment
import java.io.Serializable

/**
 * A plain text of the design system (`fragment egdsPlainText on EGDSPlainText { text
 * accessibility }`).
 */
data class EgdsPlainText(
    val text: String,
    val accessibility: String?
) : Fragment.Data, Serializable
