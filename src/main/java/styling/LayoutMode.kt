package styling

/**
 * Where a fixed layout places its piece: [INLINE] in the flow of its neighbours.
 */
enum class LayoutMode {
    INLINE,
}
