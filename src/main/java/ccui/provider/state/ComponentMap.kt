/*
 * Immutable registry mapping component type keys to their renderers, empty by default.
 */
package ccui.provider.state

import renderer.ComponentRenderer

class ComponentMap(val components: Map<String, ComponentRenderer> = emptyMap())
