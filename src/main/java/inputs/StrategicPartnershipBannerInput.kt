package inputs

/** Which strategic partnership banner is asked for: the page [placement] it shows on. */
data class StrategicPartnershipBannerInput(val placement: String)
