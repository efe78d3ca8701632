/*
 * Registers renderers by copying the map and keying each update by componentType, so a duplicate
 * type replaces the earlier renderer.
 */
package ccui.provider.state

import renderer.ComponentRenderer
import store.Reducer

class ComponentMapReducer: Reducer<ComponentMap, ComponentRenderer> {
    override fun reduce(
        current: ComponentMap,
        update: ComponentRenderer
    ): ComponentMap {
        return ComponentMap(current.components.toMutableMap().also { map -> map[update.componentType] = update })
    }
}
