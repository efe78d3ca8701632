package dratetec

/** Opens the bottom sheet that a strategic partnership banner's button leads to, with its [title] and [body]. */
fun interface BottomSheetProvider {
    fun showBottomSheet(title: String, body: String)
}
