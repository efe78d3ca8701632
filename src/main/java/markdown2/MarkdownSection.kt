package markdown2

import markdown.ConversationsUiState
import markdown.ModuleTelemetry

/**
 * Sealed class representing different sections in markdown.
 * - [MarkdownSections] contains the parsed markdown sections.
 * - [TableSection] contains only table information in markdown.
 */
sealed class MarkdownSection {

    /**
     * Represents a list of markdown sections.
     *
     * @property sections The sections of the markdown content.
     */
    data class MarkdownSections(val sections: List<ModuleTelemetry.Section>) : MarkdownSection()

    /**
     * Represents a markdown table section.
     *
     * @property markdownTable The markdown table.
     */
    data class TableSection(val markdownTable: ConversationsUiState) : MarkdownSection()
}
