package smsotp

import authlistfragments.AuthAnalytics
import authlistfragments.AuthListSuccessResponse

/** The analytics of the other ways sheet's close. */
fun AuthListSuccessResponse.DefaultCTA.closeAnalytics(): AuthAnalytics? = close

/** The analytics of the other ways sheet's impression. */
fun AuthListSuccessResponse.DefaultCTA.impressionAnalytics(): AuthAnalytics? = impression
