package textstyle

/** How a text lines up in its space. */
enum class TextAlignment {
    Start,
    Center,
    End,
}
