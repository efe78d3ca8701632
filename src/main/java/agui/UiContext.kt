package agui

import renderer.ComponentRenderer

/**
 * The client's side of the agent's state: the component types it can draw.
 */
data class UiContext(val components: Map<String, ComponentRenderer>)
