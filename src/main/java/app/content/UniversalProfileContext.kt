package app.content

/** The universal profile page that a profile operation is made for ([pageLocation], such as "COMMUNICATION_PREFERENCES"). */
data class UniversalProfileContext(val pageLocation: String)
