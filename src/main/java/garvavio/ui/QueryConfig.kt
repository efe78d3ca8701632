package garvavio.ui

import androidx.annotation.DrawableRes
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

/**
 * What a collapsible smart-form card shows for one section: its title and icon, the traveller
 * entered ([user]) or the heading asking for one ([ctaHeading]), the section's error, the form's
 * analytics, and the input ids under which the traveller's values go back into the form.
 */
data class QueryConfig(
    val title: String? = null,
    @DrawableRes val icon: Int,
    val ctaHeading: NoTravelerCtaData? = null,
    val user: DataStore? = null,
    val error: String? = null,
    val formAnalytics: ClientSideAnalytics? = null,
    val firstNameInputId: String? = null,
    val lastNameInputId: String? = null,
    val emailInputId: String? = null,
    val phoneNumberInputId: String? = null,
    val phoneCountryCodeInputId: String? = null,
)
