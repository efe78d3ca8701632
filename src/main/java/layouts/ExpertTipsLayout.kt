package layouts

/** How a destination's expert tips are laid out: one under another, or side by side in a row that scrolls. */
enum class ExpertTipsLayout { LIST, CAROUSEL }
