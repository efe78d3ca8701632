package actions

/** The kinds of a server-given button, by their GraphQL type names. */
enum class ButtonType(val value: String) {
    UIPrimaryButton("UIPrimaryButton"),
    UISecondaryButton("UISecondaryButton"),
    UITertiaryButton("UITertiaryButton"),
}
