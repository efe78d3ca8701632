package markdown

/**
 * The parsed parts of a markdown document.
 */
class ModuleTelemetry {
    /** One parsed section of a markdown document. */
    class Section
}
