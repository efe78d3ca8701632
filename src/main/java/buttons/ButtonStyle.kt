package buttons

/** Where a snackbar's action button stands: beside the message, or on a line of its own. */
enum class ButtonStyle {
    ACTION_INLINE,
    ACTION_NEW_LINE,
}
