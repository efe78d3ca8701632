package egds

import com.apollographql.apollo3.api.Fragment

/**
 * A text input field: its label and placeholder.
 */
data class EgdsTextInputField(
    val label: String?,
    val placeholder: String?
) : Fragment.Data
