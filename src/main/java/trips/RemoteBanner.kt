package trips

/** A banner the server sends with a failed answer: its message and its icon's token. */
data class RemoteBanner(
    val message: String,
    val icon: Icon,
) {
    data class Icon(val icon: IconToken)

    data class IconToken(val token: String)
}
