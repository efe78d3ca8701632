package styling

/**
 * How a piece of lodging search UI is styled: [Custom] gives its [Layout] and [Emphasis].
 */
sealed class StyleConfiguration {
    data class Custom(val layout: Layout, val emphasis: Emphasis) : StyleConfiguration()
}
