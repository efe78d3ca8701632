package banner

/** What a banner holds besides its text: buttons laid out as given. */
sealed class ModuleLevel {
    data class Buttons(val layout: ButtonLayout) : ModuleLevel()
}
