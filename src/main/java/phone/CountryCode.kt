package phone

/** A phone number's country, by its calling [code] (such as "+1"). */
data class CountryCode(val code: String)
