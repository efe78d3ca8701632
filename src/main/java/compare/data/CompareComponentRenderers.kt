package compare.data

import renderer.ComponentRenderer

/**
 * The compare agent's own component renderers, registered after the conversation's defaults. No
 * compare component is drawn by a renderer of its own, so the list is empty.
 */
object CompareComponentRenderers {
    fun componentRenderers(): List<ComponentRenderer> = emptyList()
}
