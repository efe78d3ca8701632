package text

/**
 * A title kept to its first [maxLines] lines (the rest dropped, the last kept line ending in an
 * ellipsis); the whole title when [maxLines] is null or it has no more lines.
 */
fun truncateTitle(title: String, maxLines: Int?): String {
    val lines = title.lines()
    if (maxLines == null || lines.size <= maxLines) return title
    return lines.take(maxLines.coerceAtLeast(1)).joinToString("\n") + "…"
}
