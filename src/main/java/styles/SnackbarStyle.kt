package styles

/** What a snackbar toast shows: its message with the action beside it, or the message alone. */
enum class SnackbarStyle { ACTION_INLINE, TEXT_ONLY }
