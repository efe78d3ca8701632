package typography

/**
 * How the price-insight disclaimer sheet draws its heading: as a large headline or as body text.
 */
enum class DisclaimerHeading {
    Headline,
    Body,
}
