package app.content

/** The client that a universal profile operation is made by: its [platform]. */
data class UniversalProfileClientInfo(val platform: String = "ANDROID")
