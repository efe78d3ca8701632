package egds

import com.apollographql.apollo3.api.Fragment
import java.io.Serializable

/**
 * A styled text of the design system (`fragment egdsStylizedText on EGDSStylizedText { text theme
 * weight size accessibility }`); theme, weight and size are the server's names for them.
 */
data class EgdsStylizedText(
    val text: String,
    val theme: String?,
    val weight: String?,
    val size: String?,
    val accessibility: String?
) : Fragment.Data, Serializable
