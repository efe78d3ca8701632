/*
 * Renders a markdown string as Compose UI. markdownText either shows the string as plain text or
 * hands it to renderMarkdown, which parses it with commonmark plus the tables extension, reuses
 * parsed trees from an LRU cache, and walks the tree. renderChildren sends each block node to a
 * per-type composable, and lists and quotes call back into renderChildren for nested blocks.
 * Inline runs are flattened into an AnnotatedString by appendNode. When a run holds top-level
 * links, groupInlineNodes splits it so that each link becomes its own clickable EGDSLink inside a
 * FlowRow.
 */
package markdown

import android.util.LruCache

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.renvarix.egds.components.core.composables.EGDSHeading
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.components.core.composables.EGDSLink
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.DesignTokens

import image.ImageScale
import image.ImageShape
import image.ImageSource

import link.LinkSize
import link.LinkType

import org.commonmark.ext.gfm.tables.TableBlock
import org.commonmark.ext.gfm.tables.TableBody
import org.commonmark.ext.gfm.tables.TableCell
import org.commonmark.ext.gfm.tables.TableHead
import org.commonmark.ext.gfm.tables.TableRow
import org.commonmark.ext.gfm.tables.TablesExtension
import org.commonmark.node.BlockQuote
import org.commonmark.node.BulletList
import org.commonmark.node.Code
import org.commonmark.node.Emphasis
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.Heading
import org.commonmark.node.Image
import org.commonmark.node.IndentedCodeBlock
import org.commonmark.node.Link
import org.commonmark.node.ListItem
import org.commonmark.node.Node
import org.commonmark.node.OrderedList
import org.commonmark.node.Paragraph
import org.commonmark.node.StrongEmphasis
import org.commonmark.node.Text as TextNode
import org.commonmark.node.ThematicBreak
import org.commonmark.parser.Parser

import typography.Config
import typography.ModuleLevel
import typography.TextColor
import typography.TextWeight

/** Parsed markdown documents, keyed by their source text. */
private val nodeCache = LruCache<String, Node>(50)

private val boldTextStyle = SpanStyle(fontWeight = TextWeight.BOLD.fontWeight)
/**
 * Used by appendNode for Emphasis nodes, so markdown emphasis renders italic.
 */
private val linkTextStyle =
    SpanStyle(
        fontStyle = FontStyle.Italic,
    )

/**
 * Used by appendNode for inline Code spans, which get medium weight instead of a monospace font.
 */
private val mediumTextStyle = SpanStyle(fontWeight = TextWeight.MEDIUM.fontWeight)

/**
 * Walks the direct children of a node in sibling order and draws each known block type. Any other
 * node, such as the document root, is not drawn itself; its children are walked recursively, so
 * blocks nested under it still render.
 */
@Composable
private fun renderChildren(node: Node) {
    var child = node.firstChild
    while (child != null) {
        when (child) {
            is Heading -> renderHeading(child)
            is Paragraph -> renderParagraph(child)
            is BulletList -> renderBulletList(child)
            is OrderedList -> renderOrderedList(child)
            is ListItem -> renderListItemContent(child)
            is FencedCodeBlock -> renderCodeBlock(content = child.literal)
            is IndentedCodeBlock -> renderCodeBlock(content = child.literal)
            is BlockQuote -> renderBlockQuote(child)
            is TableBlock -> renderTableBlock(child)
            is ThematicBreak -> renderThematicBreak()
            else -> renderChildren(child)
        }
        child = child.next
    }
}

/**
 * Draws a markdown image full width with rounded corners. Its alt text, flattened by nodeText,
 * becomes the content description.
 */
@Composable
private fun renderImage(node: Image) {
    EGDSImage(
        data = ImageSource.Url(node.destination, true),
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(vertical = DesignTokens.verticalPadding())
                .clip(RoundedCornerShape(DesignTokens.cornerRadius()))
                .testTag("markdown_image"),
        contentDescription = node.nodeText(),
        shape = ImageShape.Standard(),
        scale = ImageScale.NONE,
    )
}

/**
 * Lays out an inline run that contains links as a FlowRow of separate pieces, so each link can be
 * its own clickable EGDSLink while the text between links stays styled text that wraps alongside.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun renderMixedInlineContent(
    nodes: List<Node>,
    uriHandler: UriHandler,
    style: Config = Config.Body(),
) {
    // Example: [Text "See ", Link, Text " now"] gives the three groups [[Text], [Link], [Text]].
    val groups = groupInlineNodes(nodes)
    FlowRow {
        for (group in groups) {
            val link = group.firstOrNull()
            // Link groups from groupInlineNodes always hold exactly one node, while a lone
            // non-link node is still drawn as Text.
            if (group.size == 1 && link is Link) {
                renderLink(link, uriHandler)
            } else {
                Text(text = group.toInlineText(), style = style)
            }
        }
    }
}

/**
 * Picks the cheaper path. A run with no top-level Link becomes one Text, and only runs with links
 * pay for the FlowRow split. A Link nested inside emphasis is not counted here, and appendNode
 * writes it out as plain styled text.
 */
@Composable
private fun renderInlineNodes(
    nodes: List<Node>,
    uriHandler: UriHandler,
    style: Config = Config.Body(),
) {
    val hasLinks = nodes.any { it is Link }
    if (hasLinks) {
        renderMixedInlineContent(
            nodes = nodes,
            uriHandler = uriHandler,
            style = style,
        )
    } else {
        Text(text = nodes.toInlineText(), style = style)
    }
}

/**
 * Opens a link destination through the composition's UriHandler. Any exception thrown while
 * opening is caught and dropped, so a click on a link that cannot be opened does not crash the UI.
 */
private fun openUri(
    uriHandler: UriHandler,
    url: String,
) {
    try {
        uriHandler.openUri(url)
    } catch (e: Exception) {
        // A link that cannot be opened is ignored.
    }
}

@Composable
private fun renderLink(
    node: Link,
    uriHandler: UriHandler,
) {
    // The destination is read once, outside the click lambda, so the lambda captures only the
    // string and not the node.
    val destination = node.destination
    EGDSLink(
        LinkType.Inline(node.nodeText(), LinkSize.SMALL),
        onClick = { openUri(uriHandler, destination) },
    )
}

/**
 * Chooses between block and inline rendering for one list item. Items with any block child go
 * through renderChildren, and the rest are flattened into a single inline run.
 */
@Composable
@Suppress("LongMethod")
private fun renderListItemContent(listItem: ListItem) {
    if (listItem.hasBlockChildren()) {
        renderChildren(listItem)
    } else {
        renderInlineNodes(
            nodes = listItem.listItemNodes(),
            uriHandler = LocalUriHandler.current,
        )
    }
}

/**
 * Parses the text, or reuses a cached tree, and renders its blocks in a top-aligned Column that
 * carries the caller's modifier.
 */
@Suppress("LongMethod")
@Composable
private fun renderMarkdown(
    text: String,
    modifier: Modifier = Modifier,
) {
    // The cache key is the untrimmed text, so inputs that differ only in surrounding whitespace
    // are parsed and stored separately.
    val cached = nodeCache[text]
    val rootNode =
        cached ?: run {
            // A parser is built only on a cache miss, and it includes the GFM tables extension so
            // that TableBlock nodes appear in the tree.
            val parser = Parser.builder().extensions(listOf(TablesExtension.create())).build()
            // Only the trimmed text is parsed, but the result is stored under the original text so
            // that the next lookup with the same string hits.
            parser.parse(
                text.trim(),
            ).also { nodeCache.put(text, it) }
        }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        renderChildren(rootNode)
    }
}

/**
 * Draws a heading with EGDSHeading, using the heading's flattened text with inline styling
 * dropped.
 */
@Composable
private fun renderHeading(node: Heading) {
    // Levels 1 to 5 map one to one, and any other level falls through to H6.
    val level =
        when (node.level) {
            1 -> ModuleLevel.H1
            2 -> ModuleLevel.H2
            3 -> ModuleLevel.H3
            4 -> ModuleLevel.H4
            5 -> ModuleLevel.H5
            else -> ModuleLevel.H6
        }
    // When node.g() is non-null, the heading gets top padding equal to the horizontal padding
    // token; otherwise it has no top padding.
    val topPadding =
        if (node.g() != null) {
            DesignTokens.horizontalPadding()
        } else {
            0.dp
        }
    EGDSHeading(
        text = node.nodeText(),
        level = level,
        modifier =
            Modifier.padding(
                top = topPadding,
                bottom = DesignTokens.verticalPadding(),
            ),
    )
}

/**
 * Splits a paragraph into alternating runs, drawing images as standalone blocks and everything
 * between them as inline content.
 */
@Composable
private fun renderParagraph(node: Paragraph) {
    val uriHandler = LocalUriHandler.current
    Column(
        modifier = Modifier.padding(vertical = DesignTokens.spacingSmall()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        var child = node.firstChild
        while (child != null) {
            // Example: children [Text, Image, Text] render as inline run, image, inline run, in
            // that order.
            if (child is Image) {
                renderImage(child)
                child = child.next
            } else {
                // Starts at the current non-image child, so the run always holds at least that
                // child.
                val inlineNodes = child.takeWhileNodes { it !is Image }
                // Jumps to the node after the run, which is either the next Image or null at the
                // end of the paragraph.
                child = inlineNodes.lastOrNull()?.next
                renderInlineNodes(nodes = inlineNodes, uriHandler = uriHandler)
            }
        }
    }
}

/**
 * Shows a code block's literal text unparsed, so markdown syntax inside it appears as written.
 */
@Composable
private fun renderCodeBlock(content: String) {
    Text(
        text = content,
        style =
            Config.Code(
                color = TextColor.SECONDARY,
            ),
        modifier =
            Modifier.padding(
                horizontal = DesignTokens.horizontalPadding(),
                vertical = DesignTokens.verticalPadding(),
            ),
    )
}

/**
 * The first padding adds space outside the tinted background and the second adds space inside it.
 * Modifier order decides this, so swapping them would move the tint.
 */
@Composable
private fun renderBlockQuote(node: BlockQuote) {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(vertical = DesignTokens.verticalPadding())
                .background(ColorTokens.surfaceAlt(), RoundedCornerShape(4.dp))
                .padding(
                    horizontal = DesignTokens.horizontalPadding(),
                    vertical = DesignTokens.verticalPadding(),
                ),
    ) {
        Column {
            renderChildren(node)
        }
    }
}

/**
 * Numbers list items by position, starting at 1. Only ListItem children are counted, and the
 * list's own start number is not read.
 */
@Composable
private fun renderOrderedList(node: OrderedList) {
    Column(
        modifier =
            Modifier.padding(
                start = DesignTokens.horizontalPadding(),
                top = DesignTokens.verticalPadding(),
                bottom = DesignTokens.verticalPadding(),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        var child = node.firstChild
        // A counter kept next to the sibling walk gives the label. For three items the labels are
        // "1. ", "2. " and "3. ".
        var number = 1
        while (child != null) {
            if (child is ListItem) {
                val listItem = child
                Row(
                    modifier = Modifier.padding(vertical = DesignTokens.spacingSmall()),
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = "$number. ",
                        style = Config.Body(),
                        modifier = Modifier.padding(end = DesignTokens.spacingSmall()),
                    )
                    // Weight 1f makes the content take the rest of the row, so wrapped text stays
                    // aligned right of the number instead of under it.
                    Column(modifier = Modifier.weight(1f)) {
                        renderListItemContent(listItem = listItem)
                    }
                }
                number++
            }
            child = child.next
        }
    }
}

/**
 * Same layout as renderOrderedList, with a fixed bullet in place of the number.
 */
@Composable
private fun renderBulletList(node: BulletList) {
    Column(
        modifier =
            Modifier.padding(
                start = DesignTokens.horizontalPadding(),
                top = DesignTokens.verticalPadding(),
                bottom = DesignTokens.verticalPadding(),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        var child = node.firstChild
        while (child != null) {
            if (child is ListItem) {
                val listItem = child
                Row(
                    modifier = Modifier.padding(vertical = DesignTokens.spacingSmall()),
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = "• ",
                        style = Config.Body(),
                        modifier = Modifier.padding(end = DesignTokens.spacingSmall()),
                    )
                    Column(modifier = Modifier.weight(1f)) {
                        renderListItemContent(listItem = listItem)
                    }
                }
            }
            child = child.next
        }
    }
}

/**
 * Draws one table row. Each cell gets weight 1f, so all columns share the width equally whatever
 * their content, and column alignment from the markdown is not applied. Header rows get the
 * alternate surface color and bold text.
 */
@Composable
private fun renderTableRow(
    node: Node,
    isHeader: Boolean,
) {
    val uriHandler = LocalUriHandler.current
    val backgroundColor =
        if (isHeader) {
            ColorTokens.surfaceAlt()
        } else {
            Color.Transparent
        }
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(backgroundColor)
                .border(width = 0.5f.dp, color = ColorTokens.border())
                .padding(DesignTokens.verticalPadding()),
        verticalAlignment = Alignment.Top,
    ) {
        var cell = node.firstChild
        while (cell != null) {
            if (cell is TableCell) {
                val tableCell = cell
                Box(
                    modifier =
                        Modifier
                            .weight(1f)
                            .padding(horizontal = DesignTokens.verticalPadding()),
                    contentAlignment = Alignment.TopStart,
                ) {
                    val textStyle =
                        if (isHeader) {
                            Config.Body(
                                fontWeight =
                                    TextWeight.BOLD,
                            )
                        } else {
                            Config.Body()
                        }
                    // Cell content is taken straight from the cell's children, so cells go through
                    // the same link split as paragraphs.
                    val cellChildren = tableCell.childrenOf()
                    val hasLinks = cellChildren.any { it is Link }
                    if (hasLinks) {
                        renderMixedInlineContent(
                            nodes = cellChildren,
                            uriHandler = uriHandler,
                            style = textStyle,
                        )
                    } else {
                        Text(
                            text = cellChildren.toInlineText(),
                            style = textStyle,
                        )
                    }
                }
            }
            cell = cell.next
        }
    }
}

/**
 * Draws every TableRow under a head or body section with the given header flag. Other children are
 * skipped.
 */
@Composable
private fun renderTableSection(
    node: Node,
    isHeader: Boolean,
) {
    var row = node.firstChild
    while (row != null) {
        if (row is TableRow) {
            renderTableRow(row, isHeader)
        }
        row = row.next
    }
}

/**
 * Draws the table inside a rounded 1dp border. The head and body sections are drawn in the order
 * they appear, and any other child is ignored.
 */
@Composable
private fun renderTableBlock(node: TableBlock) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(vertical = DesignTokens.verticalPadding())
                .border(
                    width = 1.dp,
                    color =
                        ColorTokens.border(),
                    shape = RoundedCornerShape(4.dp),
                ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        var section = node.firstChild
        while (section != null) {
            when (section) {
                is TableHead -> renderTableSection(section, isHeader = true)
                is TableBody -> renderTableSection(section, isHeader = false)
            }
            section = section.next
        }
    }
}

/**
 * A thematic break is drawn as empty vertical space, with no line.
 */
@Composable
private fun renderThematicBreak() {
    Spacer(
        modifier = Modifier.padding(vertical = DesignTokens.horizontalPadding()),
    )
}

/**
 * Appends every child of a node, in order, to the string being built.
 */
private fun AnnotatedString.Builder.appendChildren(node: Node) {
    var child = node.firstChild
    while (child != null) {
        appendNode(child)
        child = child.next
    }
}

/**
 * Maps inline nodes to styled text. Text and Code contribute their literals, strong and emphasis
 * wrap their children in a span, and any other node, such as a Link, contributes only its
 * children's text.
 */
private fun AnnotatedString.Builder.appendNode(node: Node) {
    when (node) {
        is TextNode -> append(node.literal)
        is StrongEmphasis ->
            withStyle(
                boldTextStyle,
            ) { appendChildren(node) }
        is Emphasis -> withStyle(linkTextStyle) { appendChildren(node) }
        is Code -> withStyle(mediumTextStyle) { append(node.literal) }
        else -> appendChildren(node)
    }
}

/**
 * Builds one AnnotatedString from a run of inline nodes, with the styles applied by appendNode.
 */
private fun List<Node>.toInlineText(): AnnotatedString =
    buildAnnotatedString {
        forEach { node ->
            appendNode(node)
        }
    }

/**
 * Collects this node and the siblings that follow it while the predicate holds. The result is
 * empty only when this node itself fails the predicate.
 */
private fun Node.takeWhileNodes(predicate: (Node) -> Boolean): List<Node> {
    val result = mutableListOf<Node>()
    var child: Node? = this
    while (child != null && predicate(child)) {
        result.add(child)
        child = child.next
    }
    return result
}

/**
 * Returns the direct children of a node in order, or an empty list when it has none.
 */
private fun Node.childrenOf(): List<Node> {
    val children = mutableListOf<Node>()
    var child = firstChild
    while (child != null) {
        children.add(child)
        child = child.next
    }
    return children
}

/**
 * Flattens a node into plain text by depth-first concatenation of Text and Code literals. Example:
 * a heading "Hello **big** `x`" yields "Hello big x". Nodes with no literal and no children add
 * nothing.
 */
private fun Node.nodeText(): String {
    val builder = StringBuilder()

    fun Node.append() {
        when (this) {
            is TextNode -> builder.append(literal)
            is Code -> builder.append(literal)
            else -> {
                var child = firstChild
                while (child != null) {
                    child.append()
                    child = child.next
                }
            }
        }
    }

    this.append()
    return builder.toString()
}

/**
 * Splits an inline run so that each Link stands alone and the consecutive non-link nodes between
 * links stay together. Example: [a, L1, L2, b, c] gives [[a], [L1], [L2], [b, c]]. An empty input
 * gives an empty list.
 */
private fun groupInlineNodes(nodes: List<Node>): List<List<Node>> {
    val groups = mutableListOf<List<Node>>()
    var currentGroup = mutableListOf<Node>()
    for (node in nodes) {
        when (node) {
            is Link -> {
                // Flushes pending text before the link so the original order is kept. The guard
                // stops empty groups from being added between adjacent links.
                if (currentGroup.isNotEmpty()) {
                    groups.add(currentGroup)
                    currentGroup = mutableListOf()
                }
                groups.add(listOf(node))
            }
            else -> currentGroup.add(node)
        }
    }
    // Keeps any text that follows the last link.
    if (currentGroup.isNotEmpty()) {
        groups.add(currentGroup)
    }
    return groups
}

/**
 * Flattens a list item into one inline run by replacing each Paragraph with its children and
 * keeping other children as they are.
 */
private fun ListItem.listItemNodes(): List<Node> {
    val nodes = mutableListOf<Node>()
    var child = firstChild
    while (child != null) {
        if (child is Paragraph) {
            nodes.addAll(child.childrenOf())
        } else {
            nodes.add(child)
        }
        child = child.next
    }
    return nodes
}

/**
 * Returns true as soon as any direct child is one of the listed block types, and false for an item
 * with no children.
 */
private fun Node.hasBlockChildren(): Boolean {
    var child = firstChild
    while (child != null) {
        if (
            child is Paragraph ||
            child is BulletList ||
            child is OrderedList ||
            child is FencedCodeBlock ||
            child is IndentedCodeBlock ||
            child is BlockQuote ||
            child is TableBlock ||
            child is Heading
        ) {
            return true
        }
        child = child.next
    }
    return false
}

/**
 * Public entry point. Text that ComposeFlags.isMarkdown accepts is parsed and rendered as
 * markdown, and any other text is shown as a single Text with the plain style and the caller's
 * modifier.
 */
@Composable
fun markdownText(
    modifier: Modifier = Modifier,
    text: String,
) {
    if (ComposeFlags.isMarkdown(text)) {
        renderMarkdown(text, modifier)
    } else {
        Text(text = text, style = Config.Plain(), modifier = modifier)
    }
}
