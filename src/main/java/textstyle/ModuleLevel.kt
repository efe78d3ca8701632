package textstyle

/** The text level that a rating score is drawn at. */
enum class ModuleLevel {
    Default,
}
