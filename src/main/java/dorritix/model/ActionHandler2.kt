package dorritix.model

/**
 * The redeem OneKeyCash sheet's state: whether it shows its image, the image to show instead of
 * the sheet's own (its URL and description), and whether a claim is under way.
 */
data class ActionHandler2(
    val showImage: Boolean = true,
    val imageData: Pair<String, String?>? = null,
    val isLoading: Boolean = false,
)
