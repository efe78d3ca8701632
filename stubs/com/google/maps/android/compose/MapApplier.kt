// Stand-in for maps-compose (com.google.maps.android.compose), which can't be had here (its POM
// imports a BOM that is not served). The map itself is play-services-maps, which is on the class path.
package com.google.maps.android.compose

import androidx.compose.runtime.AbstractApplier
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.Marker

/** One thing that a map's content added to the map. */
internal interface MapNode {
    fun onAttached() {}
    fun onRemoved() {}
    fun onCleared() {}
}

private object MapNodeRoot : MapNode

/**
 * Applies a map's composed content to a [GoogleMap]: the nodes are the markers and circles added
 * to it, and clicks on them go to their nodes' handlers.
 */
internal class MapApplier(val map: GoogleMap) : AbstractApplier<MapNode>(MapNodeRoot) {

    private val decorations = mutableListOf<MapNode>()

    init {
        map.setOnMarkerClickListener { marker ->
            decorations.firstNotNullOfOrNull { (it as? MarkerNode)?.takeIf { node -> node.marker == marker } }
                ?.onMarkerClick?.invoke(marker) ?: false
        }
        map.setOnCircleClickListener { circle ->
            decorations.firstNotNullOfOrNull { (it as? CircleNode)?.takeIf { node -> node.circle == circle } }
                ?.onCircleClick?.invoke(circle)
        }
    }

    override fun onClear() {
        map.clear()
        decorations.forEach { it.onCleared() }
        decorations.clear()
    }

    override fun insertBottomUp(index: Int, instance: MapNode) {
        decorations.add(index, instance)
        instance.onAttached()
    }

    override fun insertTopDown(index: Int, instance: MapNode) {
        // Nodes are inserted bottom-up.
    }

    override fun move(from: Int, to: Int, count: Int) {
        decorations.move(from, to, count)
    }

    override fun remove(index: Int, count: Int) {
        repeat(count) { decorations[index + it].onRemoved() }
        decorations.remove(index, count)
    }
}

internal class MarkerNode(
    val marker: Marker,
    val markerState: MarkerState,
    var onMarkerClick: (Marker) -> Boolean,
) : MapNode {
    override fun onRemoved() {
        marker.remove()
    }

    override fun onCleared() {
        marker.remove()
    }
}

internal class CircleNode(
    val circle: Circle,
    var onCircleClick: (Circle) -> Unit,
) : MapNode {
    override fun onRemoved() {
        circle.remove()
    }
}
