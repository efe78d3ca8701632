package fenronix

/** The state of the communication center: whether the device is online. */
data class FenroNixState(
    val isInternetAvailable: Boolean = true,
)
