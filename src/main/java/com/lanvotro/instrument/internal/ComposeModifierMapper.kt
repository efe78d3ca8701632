/*
 * Maps Compose modifiers and semantics entries onto the styling and element model by reading their
 * private fields by reflection, matched mostly on simple class name or on a substring of the
 * semantics key. applyModifierStyle is the entry point for one modifier: it runs at most one
 * branch of its if/else chain, then separately checks InspectableValue names for shadow and test
 * tag. SemanticsModifier instances go on to applySemantics, which walks every configuration entry
 * and sets tags, role, click, scroll binding and masking flags on the ElementNode. Scroll state
 * from either path goes through applyScrollState, which sets scrollBound and registers a scroll
 * tracker. Most reflective reads are wrapped so that failures leave values unset rather than
 * propagating.
 */
package com.lanvotro.instrument.internal

import android.annotation.SuppressLint
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.TextDelegate
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.RadialGradient
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.InspectableValue
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsModifier
import androidx.compose.ui.unit.Dp
import com.lanvotro.instrument.internal.ReflectionUtils.getFieldChain
import com.lanvotro.instrument.internal.ReflectionUtils.unpackColor
import java.util.Arrays

@SuppressLint("UnsafeOptInUsageError")
object ComposeModifierMapper {

    /**
     * Finds the [TextDelegate] behind a GetTextLayoutResult action by locating the
     * TextController captured by the action's lambda.
     */
    private fun findTextDelegate(value: Any?): TextDelegate? {
        // Stays null, and is returned as null, when value is not an AccessibilityAction, when no
        // TextController field is found, or when any reflective step throws.
        var textDelegate: TextDelegate? = null
        try {
            var action: Any? = null
            if (value is AccessibilityAction<*>) {
                try {
                    // If the action getter throws, the fallback below takes the first declared
                    // field whose type is not String or one of the four listed primitives.
                    action = value.action
                } catch (e: Throwable) {
                    // Fall back to the first field that is not a String or primitive
                    for (field in value.javaClass.declaredFields) {
                        val type = field.type
                        if (type != String::class.java && type != Int::class.javaPrimitiveType
                            && type != Float::class.javaPrimitiveType && type != Double::class.javaPrimitiveType
                            && type != Long::class.javaPrimitiveType
                        ) {
                            field.isAccessible = true
                            action = field.get(value)
                            break
                        }
                    }
                }
            }
            if (action != null) {
                var controller: Any? = null
                // The controller is located by type name alone: the first declared field whose
                // type name contains "TextController" wins.
                for (field in action.javaClass.declaredFields) {
                    if (field.type.name.contains("TextController")) {
                        field.isAccessible = true
                        controller = field.get(action)
                        break
                    }
                }
                if (controller != null) {
                    textDelegate = getFieldChain(controller, "state", "textDelegate") as TextDelegate?
                }
                return textDelegate
            }
        } catch (e: Throwable) {
        }
        return textDelegate
    }

    private fun getCoercedProgress(onDraw: Any?): Any? {
        // The captured "$coercedProgress" is used directly when it is a Float; any other non-null
        // value is treated as a wrapper and unwrapped through "$progress" twice.
        val coercedProgress = getFieldChain(onDraw, "\$coercedProgress")
        return if (coercedProgress != null && coercedProgress !is Float) getFieldChain(coercedProgress, "\$progress", "\$progress") else coercedProgress
    }

    private fun findInspectableValue(name: String, inspectable: InspectableValue): Any? {
        try {
            // Linear scan by element name; the first match wins, and any exception from the
            // inspectable elements yields null.
            for (element in inspectable.inspectableElements) {
                if (name == element.name) {
                    return element.value
                }
            }
        } catch (e: Throwable) {
        }
        return null
    }

    private fun getGradientColors(brush: Brush): List<Int> {
        val colors = getFieldChain(brush, "colors") as List<*>
        val gradientColors = ArrayList<Int>()
        for (i in colors.indices) {
            // Each gradient stop's packed "value" is unpacked, and stops that unpack to 0 or to a
            // non-Int are dropped, so a brush whose stops all unpack to 0 returns an empty list.
            val color = unpackColor(getFieldChain(colors[i], "value") as Long)
            if (color is Int && color != 0) {
                gradientColors.add(color)
            }
        }
        return gradientColors
    }

    private fun reportTextFieldNode(node: LayoutNode?) {
        // Depth-first search: each child is checked before descending into it. The return on a
        // match ends only the current level's loop, so the parent keeps scanning the remaining
        // siblings.
        for (child in LayoutTreeUtils.getChildren(node)) {
            if (child.measurePolicy.toString().contains("CoreTextField")) {
                // The match is recorded by the child's hashCode in the session's masked-node set.
                SessionConfig.getInstance().getMaskedNodes().add(child.hashCode())
                return
            }
            reportTextFieldNode(child)
        }
    }

    private fun applyClipShape(layoutNode: LayoutNode?, style: StyleBuilder, shape: Any?) {
        // Only CornerBasedShape is handled; any other shape, including null, leaves the style
        // untouched.
        if (shape is CornerBasedShape) {
            // Precondition: a CornerBasedShape requires a non-null layout node, because its
            // density feeds the radius calculation.
            val density = layoutNode!!.density
            val radii: List<Float> = ShapeUtils.getCornerRadii(
                ValueUtils.scaleToDp(style.width.toDouble()).toFloat(),
                ValueUtils.scaleToDp(style.height.toDouble()).toFloat(),
                density,
                shape
            )
            val radiiArray = radii.toTypedArray()
            style.style().put(radiiArray, style)
            style.flush()
        }
    }

    @JvmStatic
    fun applyModifierStyle(node: ComposeNode, style: StyleBuilder, modifier: Modifier) {
        // Dispatch is on the modifier's simple class name, so only the first matching branch of
        // the chain below runs.
        val name: String = modifier.javaClass.simpleName
        val element: ElementNode = node.element as ElementNode
        if (ValueUtils.isOneOf(name, arrayOf("Background", "BackgroundElement"))) {
            val backgroundColor = getFieldChain(modifier, "color")
            val backgroundBrush = getFieldChain(modifier, "brush")
            val backgroundShape = getFieldChain(modifier, "shape")
            if (backgroundBrush is Brush) {
                val brush: Brush = backgroundBrush
                if (brush is LinearGradient) {
                    val gradientColors = getGradientColors(brush)
                    if (gradientColors.isNotEmpty()) {
                        val colors: IntArray = gradientColors.toIntArray()
                        val gradientStyle: Gradient = style.style()
                        // Start and end are packed offsets: the high 32 bits hold the float bits
                        // of x and the low 32 bits those of y.
                        val start = getFieldChain(brush, "start") as Long
                        val end = getFieldChain(brush, "end") as Long
                        val startX = Float.fromBits((start shr 32).toInt())
                        val startY = Float.fromBits(start.toInt())
                        val endX = Float.fromBits((end shr 32).toInt())
                        val endY = Float.fromBits(end.toInt())
                        // The atan2 direction is shifted by 90 degrees; for example, start (0,0)
                        // and end (0,100) give atan2(100,0) = 90, so the angle is 180.
                        val angle = Math.toDegrees(Math.atan2((endY - startY).toDouble(), (endX - startX).toDouble())).toInt() + 90
                        gradientStyle.put(angle, colors)
                    }
                } else if (brush is RadialGradient) {
                    val gradientColors = getGradientColors(brush)
                    if (gradientColors.isNotEmpty()) {
                        val colors: IntArray = gradientColors.toIntArray()
                        val gradientStyle: Gradient = style.style()
                        // Builds a string such as "radial-gradient(c1,c2,c3)", with a comma after
                        // every color except the last.
                        val sb = StringBuilder("radial-gradient(")
                        var i = 0
                        for (j in colors) {
                            sb.append(ValueUtils.toCssColor(j))
                            if (i < colors.size - 1) sb.append(",")
                            i++
                        }
                        sb.append(")")
                        gradientStyle.put("background", sb)
                    }
                }
            }
            if (backgroundColor != null) {
                // The color field may already be a raw Long, or it may be an object whose "value"
                // field holds the packed Long.
                val colorLong = if (backgroundColor is Long) backgroundColor else getFieldChain(backgroundColor, "value") as Long
                val color = unpackColor(colorLong)
                if (color is Int && color != 0) {
                    style.color = color
                }
            }
            if (backgroundShape != null) {
                applyClipShape(node.layoutRef.get(), style, backgroundShape)
            }
        }
        else if (ValueUtils.isOneOf(name, arrayOf("DrawContentCacheModifier", "BorderModifierNodeElement"))) {
            var brush: Brush? = null
            var shape: Shape? = null
            var width: Float
            // When an onBuildDrawCache lambda is present, brush, shape and width are read from its
            // captured "$" fields; otherwise they are read from the element's own fields.
            val drawCacheBlock = getFieldChain(modifier, "onBuildDrawCache")
            if (drawCacheBlock != null) {
                brush = getFieldChain(drawCacheBlock, "\$brush") as Brush?
                shape = getFieldChain(drawCacheBlock, "\$shape") as Shape?
                width = getFieldChain(drawCacheBlock, "\$width") as Float

            } else {
                brush = getFieldChain(modifier, "brush") as Brush?
                shape = getFieldChain(modifier, "shape") as Shape?
                width = getFieldChain(modifier, "width") as Float
            }
            // The border color stays 0 unless the brush is a SolidColor whose value unpacks to a
            // non-zero Int.
            var color = 0
            if (brush is SolidColor) {
                val solidBrush: SolidColor = brush
                val c = unpackColor(getFieldChain(solidBrush, "value") as Long)
                if (c is Int && c != 0) color = c
            }
            // The border is emitted only when both color and width are non-zero; a gradient border
            // brush or a zero width skips it.
            if (color * width != 0f) {
                style.flush()
                style.setBorderWidth(width.toInt())
                style.style().put("border", width, "px solid " + ValueUtils.toCssColor(color))
            }
            if (shape is RoundedCornerShape) {
                style.flush()
                var radiusArray: IntArray? = null
                // Percent corner sizes are taken against the shorter side; for example, 50% on a
                // 200x100 element gives 50.
                val zoomXY = Math.min(style.width, style.height)
                val cornerSize = arrayOf<CornerSize>(shape.topStart, shape.topEnd, shape.bottomEnd, shape.bottomStart)
                radiusArray = IntArray(cornerSize.size)
                var i = 0
                while (i < cornerSize.size) {
                    // Corner-size classes other than these three leave that corner's radius at 0.
                    when (cornerSize[i].javaClass.simpleName) {
                        "DpCornerSize" -> radiusArray[i] = Math.round(ValueUtils.toPx(getFieldChain(cornerSize[i], "size") as Float))
                        "PxCornerSize" -> radiusArray[i] = Math.round(getFieldChain(cornerSize[i], "size") as Float)
                        "PercentCornerSize" -> radiusArray[i] = Math.round((getFieldChain(cornerSize[i], "percent") as Float) / 100f * zoomXY)
                    }
                    i++
                }
                // if all corners are of the same value, then radiusArray has only one element
                var allEqual = true
                // Compares every corner with the first one, so [8,8,8,8] collapses to [8] and is
                // passed through setRadius, while [8,0,8,0] stays a four-value "border-radius".
                i = 0
                while (i < radiusArray.size) {
                    allEqual = allEqual and (radiusArray[0] == radiusArray[i])
                    i++
                }
                if (allEqual) {
                    radiusArray = Arrays.copyOf(radiusArray, 1)
                }
                if (radiusArray.size == 1) {
                    val value = ValueUtils.scaleToDp(radiusArray[0].toDouble())
                    style.setRadius(value.toFloat())
                } else {
                    style.style().put("border-radius", radiusArray)
                }
            }
        }
        else if ((node.getPainterOrNull() == null || ValueUtils.isEmptyText(node.painterKey)) && ValueUtils.matchesAny(name, "PainterModifier", "PainterElement", "ContentPainterElement")) {
            // Taken only when the node has no painter yet or an empty painterKey; otherwise a
            // painter modifier falls through to the branches below.
            node.handleModifier(modifier)
        }
        else if (ValueUtils.matchesAny(name, "SimpleGraphicsLayerModifier", "GraphicsLayerModifierNodeElement", "GraphicsLayerElement")) {
            val shape = getFieldChain(modifier, "shape")
            val shadowElevation = getFieldChain(modifier, "shadowElevation")
            applyClipShape(node.layoutRef.get(), style, shape)
            // An elevation of 1 or below is ignored; above 1, a generic shadow style is added.
            if (shadowElevation is Float && shadowElevation > 1f) {
                style.style().put(PageNavigator.shadowStyle() as Any)
            }
            val alpha = getFieldChain(modifier, "alpha")
            if (alpha is Float) style.alpha = alpha
        }
        else if (modifier is SemanticsModifier) {
            // Reached only when the name matched no earlier branch, so a semantics modifier with
            // one of the names above is handled by that earlier branch instead.
            applySemantics(node, element, modifier)
        }
        else if (ValueUtils.matchesAny(name, "TextAnnotatedStringElement", "TextStringSimpleElement")) {
            // The cast assumes these text element names only occur on TextNode instances and
            // throws otherwise.
            val t = node as TextNode
            t.setText(modifier as Any)
        }
        else if (ValueUtils.isOneOf(name, arrayOf("ClickableElement", "ClickableSemanticsElement", "SelectableElement", "ToggleableElement"))) {
            element.clickable = true
        }
        else if (name == "ShimmerModifier") {
            style.style().put(PageNavigator.shimmerStyle() as Any)
        }
        else if (name == "DrawBehindElement") {
            val onDraw = getFieldChain(modifier, "onDraw")
            if (onDraw != null) {
                try {
                    // Only draw lambdas whose class name contains "ProgressIndicatorKt" are read;
                    // any other drawBehind content is ignored.
                    if (onDraw.javaClass.name.contains("ProgressIndicatorKt")) {
                        var backgroundColor = getFieldChain(onDraw, "\$backgroundColor")
                        if (backgroundColor == null) {
                            // Falls back to "$trackColor" when no "$backgroundColor" was captured.
                            backgroundColor = getFieldChain(onDraw, "\$trackColor")
                        }
                        val progress = getCoercedProgress(onDraw)
                        val color = getFieldChain(onDraw, "\$color")
                        val strokeCap = getFieldChain(onDraw, "\$strokeCap")
                        // 1 is the value of StrokeCap.Round
                        val circularIndicator = strokeCap is Int && strokeCap == 1
                        // Nothing is applied unless both a track color and a stroke cap were
                        // captured.
                        if (backgroundColor != null && strokeCap != null) {
                            // The captured color is a packed Long that is reinterpreted as ULong
                            // to build a Color and then converted to ARGB.
                            style.color = Color((backgroundColor as Long).toULong()).toArgb()
                            var lineWidth = 0f
                            if (circularIndicator) {
                                // Round caps: half of the element height
                                lineWidth = ValueUtils.scaleToDp((style.height / 2f).toDouble()).toFloat()
                            }
                            style.strokeWidth = lineWidth
                            if (progress is Float && color != null) {
                                // The filled width is the element width scaled by progress; for
                                // example, width 300 with progress 0.4 gives 120.
                                val calProgress = (style.width * progress).toInt()
                                val rect = Rect(
                                    0f, 0f,
                                    ValueUtils.scaleToDp(calProgress.toDouble()).toFloat(),
                                    ValueUtils.scaleToDp(style.height.toDouble()).toFloat()
                                )
                                // The filled portion becomes a child style whose rect runs from
                                // the left edge to the progress width, with the same line width as
                                // the track.
                                val progressBuilder = StyleBuilder(null, rect, intArrayOf(0, 0))
                                progressBuilder.color = Color((color as Long).toULong()).toArgb()
                                progressBuilder.strokeWidth = lineWidth
                                style.childStyle = progressBuilder
                            }
                        }
                    }
                } catch (e: Throwable) {
                }
            }
        }
        else if (ValueUtils.isOneOf(name, arrayOf("ScrollableElement", "ScrollingContainerElement", "ScrollableAreaElement"))) {
            val state = getFieldChain(modifier, "state")
            val orientation = getFieldChain(modifier, "orientation")
            // Treated as vertical unless the orientation is exactly Horizontal, so a missing
            // orientation counts as vertical.
            applyScrollState(state, element, orientation != Orientation.Horizontal)
        }
        // Runs regardless of which branch above matched, so an InspectableValue can add a shadow
        // or a tag on top of that branch's style.
        if (modifier is InspectableValue) {
            when (modifier.nameFallback) {
                "shadow" -> {
                    val elevation = findInspectableValue("elevation", modifier)
                    if (elevation is Dp && elevation.value > 1f) {
                        style.style().put(PageNavigator.shadowStyle(), IntArray(0))
                    }
                }
                "testTag" -> {
                    val tag = findInspectableValue("tag", modifier)
                    // Blank or empty tags are not added.
                    if (tag is String && !ValueUtils.isEmptyText(tag.toString())) {
                        element.addTag(tag.toString())
                    }
                }
            }
        }
    }

    /**
     * Reads test tags, content descriptions, role, password, text layout, click, scroll and
     * masking properties of a [SemanticsModifier] into [element].
     */
    @JvmStatic
    fun applySemantics(node: ComposeNode, element: ElementNode, modifier: Modifier) {
        val sm = modifier as SemanticsModifier
        // Each entry is matched by a substring of its key, and the first matching check wins
        // through continue.
        for (entry in sm.semanticsConfiguration) {
            val key: String = entry.key.toString()
            if (key.endsWith("TestTag")) {
                // Test tags and content descriptions are skipped once the element already has a
                // text value.
                if (!ValueUtils.isEmptyText(element.getTextValue())) continue
                // All square brackets are stripped from the value's string form, so "[Submit]"
                // becomes "Submit".
                element.addTag(entry.value.toString().replace("[", "").replace("]", ""))
                continue
            }
            if (key.contains("ContentDescription")) {
                if (!ValueUtils.isEmptyText(element.getTextValue())) continue
                val contentFilter = SessionConfig.getInstance().getContentFilter()
                val contentDescriptionOrg = entry.value.toString().replace("[", "").replace("]", "")
                // A content description is added as a tag only when it does not match the
                // session's content filter.
                if (!contentFilter.matches(contentDescriptionOrg)) element.addTag(contentDescriptionOrg)
                continue
            }
            if (key.contains("Role")) {
                element.role = entry.value.toString().replace("[", "").replace("]", "")
                continue
            }
            if (key.contains("Password")) {
                // A password key marks the underlying CoreTextField node for masking, not this
                // element.
                reportTextFieldNode(element.layoutNodeRef.get())
                continue
            }
            if (key.contains("GetTextLayoutResult")) {
                if (node is TextNode) {
                    node.textLayout = findTextDelegate(entry.value)
                }
                continue
            }
            if (key.contains("OnClick")) {
                element.clickable = true
                continue
            }
            if (entry.key.toString().contains("ScrollAxisRange") && element is ScrollNode) {
                // Skipped once scroll state is bound, for example by a Scrollable element already
                // handled in applyModifierStyle.
                if (!element.scrollBound) {
                    var state = getFieldChain(entry.value, "value", "\$state")
                    // When "value.$state" is not itself a ScrollableState, one more "$state" hop
                    // is tried before binding.
                    if (state != null && state !is ScrollableState) {
                        state = getFieldChain(state, "\$state")
                    }
                    applyScrollState(state, element, !key.contains("Horizontal"))
                }
                continue
            }
            // custom semantics markers
            if (key.contains("LanvoTroMask")) {
                element.mask = true
                continue
            }
            if (key.contains("LanvoTroEncrypt")) {
                element.encrypt = true
                continue
            }
            if (key.contains("LanvoTroWhitelist")) {
                element.whitelist = true
                continue
            }
        }
    }

    private fun applyScrollState(state: Any?, element: ElementNode, vertical: Boolean) {
        // Does nothing unless the element is a ScrollNode and the state is a ScrollableState.
        if (element is ScrollNode && state is ScrollableState) {
            // Setting scrollBound first stops later ScrollAxisRange entries from rebinding the
            // element.
            element.scrollBound = true
            element.vertical = vertical
            element.setScrollState(state)
            try {
                // The tracker is registered only when a data store exists, and registration
                // failures are swallowed so the scroll binding above still stands.
                val dataStore = SessionConfig.getInstance().getDataStore()
                if (dataStore != null) {
                    ScrollTrackerRegistry.register(dataStore, element)
                }
            } catch (e: Throwable) {
            }
        }
    }

    @JvmStatic
    fun hasNonNegativeProgress(modifier: Modifier?): Boolean {
        // Returns false when there is no onDraw lambda or the progress is missing or not a Float;
        // otherwise true for any progress of 0 or more.
        val onDraw = getFieldChain(modifier, "onDraw")
        val progress = getCoercedProgress(onDraw)
        return progress is Float && progress >= 0f
    }

}
