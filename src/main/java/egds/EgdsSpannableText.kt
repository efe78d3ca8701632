package egds

import com.apollographql.apollo3.api.Fragment
import java.io.Serializable

/**
 * A text of the design system made of spans (`fragment egdsSpannableText on EGDSSpannableText`):
 * its whole text.
 */
data class EgdsSpannableText(
    val text: String
) : Fragment.Data, Serializable
