/*
 * Holds singleton composable lambdas for the trip planner recommendation carousel. Each is created
 * once through ComposableLambdas.composableLambdaInstance with a fixed integer key, so the same
 * instance is reused on every recomposition. Every body follows one sequence: ask
 * composer.shouldExecute whether to run, bracket the work with traceEventStart and traceEventEnd
 * while tracing is on, and otherwise call skipToGroupEnd. carouselSkeletonLambda emits a layout
 * node by hand and fills it with two Skeletons.EGDSSkeleton blocks around a spacer, passing
 * spacerSkeletonLambda and skeletonPlaceholderLambda as their content. adaptiveHeightContentLambda
 * draws a loading card skeleton whatever index and ListState it receives.
 */
package tripplanner.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.AspectRatioKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.v_2
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import com.renvarix.egds.components.core.composables.Skeletons
import com.renvarix.egds.tokens.DesignTokens
import lambdas.ComposableLambdas
import scrolling.ListState
import skeleton.SkeletonShape
import skeleton.SkeletonStyle

object ActivitiesResponseSingletonsKt {
    /**
     * The body runs only when shouldExecute returns true for the test that the low two bits of
     * changed are not 2, given together with the lowest bit of changed. When it returns false the
     * group is skipped and content already in the composition stays as it was.
     */
    val emptyPreviewLambda: Function2<Composer, Int, Unit> =
        ComposableLambdas.composableLambdaInstance(370779913, false) { composer: Composer, changed: Int ->
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    // The first argument repeats the key given to composableLambdaInstance, so the
                    // trace section can be matched to this lambda. The -1 and the source string
                    // are passed through unchanged.
                    traceEventStart(
                        370779913, changed, -1,
                        "com.eg.zenlatro.aiagent.tripPlanner.component.recommendationCarousel.composable.ComposableSingletons\$ActivitiesResponseKt.lambda\$370779913.<anonymous> (ActivitiesResponse.kt:97)"
                    )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // skipToGroupEnd is needed when the body does not run, so the composer moves past
                // this lambda's group and its slots stay in step.
                composer.skipToGroupEnd()
            }
        }

    /**
     * Receives a v_2 receiver, an item index and a ListState before the composer and changed mask,
     * so it fits content slots that pass the current index and list state.
     */
    val adaptiveHeightContentLambda: Function5<v_2, Int, ListState, Composer, Int, Unit> =
        ComposableLambdas.composableLambdaInstance(1816295169, false) { scope: v_2, index: Int, state: ListState, composer: Composer, changed: Int ->
            if (composer.shouldExecute((changed and 0x401) != 1024, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1816295169, changed, -1,
                        "com.eg.zenlatro.aiagent.tripPlanner.component.recommendationCarousel.composable.ComposableSingletons\$ActivitiesResponseKt.lambda\$1816295169.<anonymous> (ActivitiesResponse.kt:109)"
                    )
                }
                // Neither index nor state is read, so every index produces the same loading card.
                // The 6 and 0 are passed to loadingCardSkeleton as fixed flag arguments.
                RecommendationCarouselComposables.loadingCardSkeleton(SizeKt.h(Modifier, 0.0f, 1, null), composer, 6, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }

    @JvmField
    val spacerSkeletonLambda: Function3<v_2, Composer, Int, Unit> =
        ComposableLambdas.composableLambdaInstance(-734842354, false) { scope: v_2, composer: Composer, changed: Int ->
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -734842354, changed, -1,
                        "com.eg.zenlatro.aiagent.tripPlanner.component.recommendationCarousel.composable.ComposableSingletons\$ActivitiesResponseKt.lambda\$-734842354.<anonymous> (ActivitiesResponse.kt:135)"
                    )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }

    /**
     * carouselSkeletonLambda reads this as the content of its second skeleton block, and it is
     * exposed as a field in the same way.
     */
    @JvmField
    val skeletonPlaceholderLambda: Function3<v_2, Composer, Int, Unit> =
        ComposableLambdas.composableLambdaInstance(1839977221, false) { scope: v_2, composer: Composer, changed: Int ->
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1839977221, changed, -1,
                        "com.eg.zenlatro.aiagent.tripPlanner.component.recommendationCarousel.composable.ComposableSingletons\$ActivitiesResponseKt.lambda\$1839977221.<anonymous> (ActivitiesResponse.kt:144)"
                    )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }

    /**
     * Builds the carousel's loading layout: one node whose children are a skeleton block, a spacer
     * and a second skeleton block. Their spacing and corner radius come from DesignTokens.
     */
    val carouselSkeletonLambda: Function2<Composer, Int, Unit> =
        ComposableLambdas.composableLambdaInstance(737193198, false) { composer: Composer, changed: Int ->
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        737193198, changed, -1,
                        "com.eg.zenlatro.aiagent.tripPlanner.component.recommendationCarousel.composable.ComposableSingletons\$ActivitiesResponseKt.lambda\$737193198.<anonymous> (ActivitiesResponse.kt:122)"
                    )
                }
                // Modifier is the empty start of every modifier chain below. The chains built from
                // it are independent, so changing one block's modifier does not touch the node's
                // padding.
                val companion = Modifier
                val fillWidth = SizeKt.h(companion, 0.0f, 1, null)
                val tokens = DesignTokens
                val tokenFlags = DesignTokens.changedFlags
                // The same tokens.spacing value feeds both the node's padding here and the
                // arrangement in the measure policy below, so the outer inset and the gap between
                // children change together.
                val columnModifier = PaddingKt.r(fillWidth, tokens.spacing(composer, tokenFlags))
                val measurePolicy: MeasurePolicy =
                    ColumnKt.a(Arrangement.r(tokens.spacing(composer, tokenFlags)), Alignment.Companion.k(), composer, 0)
                // The hash of the value returned for this composer becomes the node's composite
                // key hash, which is written further down only when it changes.
                val keyHash = ComposablesKt.b(composer, 0).hashCode()
                val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
                val materialized = composer.materializeModifier(columnModifier)
                val nodeCompanion = ComposeUiNode.Companion
                val factory = nodeCompanion.Constructor
                // An applier must exist before any node is emitted; if none is present,
                // invalidApplier is called before startReusableNode.
                if (composer.applier == null) {
                    invalidApplier()
                }
                // Emit the column node and apply its measure policy, locals, key hash and modifier
                composer.startReusableNode()
                // On the first composition the node is built from ComposeUiNode's Constructor. On
                // later passes the existing node is reused, and only the setters below update it.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // The measure policy, composition locals, key hash and modifier are written onto
                // the current node through this updater before any child is emitted.
                val nodeComposer = Updater.b(composer)
                Updater.e(nodeComposer, measurePolicy, nodeCompanion.SetMeasurePolicy)
                Updater.e(nodeComposer, localMap, nodeCompanion.SetResolvedCompositionLocals)
                val setKeyHash = nodeCompanion.SetCompositeKeyHash
                // The hash is written only when inserting or when the remembered hash differs, so
                // an unchanged hash on recomposition causes no apply call.
                if (nodeComposer.inserting || nodeComposer.rememberedValue() != keyHash) {
                    nodeComposer.updateRememberedValue(keyHash)
                    nodeComposer.apply(keyHash, setKeyHash)
                }
                // The modifier was materialized earlier from columnModifier, so the padding taken
                // from DesignTokens is what reaches the node.
                Updater.e(nodeComposer, materialized, nodeCompanion.SetModifier)
                val columnScope = ColumnScopeInstance
                // Two rounded skeleton blocks separated by a spacer
                val skeletonModifier = AspectRatioKt.b(SizeKt.h(companion, 0.0f, 1, null), 1.5f, false, 2, null)
                // The corner radius is read from DesignTokens with the same flags as spacing, and
                // each block builds its own SkeletonShape.Rounded from it.
                val shape = SkeletonShape.Rounded(tokens.cornerRadius(composer, tokenFlags))
                val style = SkeletonStyle.Default
                val content = spacerSkeletonLambda
                // These changed flags come from the style and shape types and are combined into
                // the bit mask passed to each EGDSSkeleton call.
                val styleFlags = SkeletonStyle.Default.changedFlags
                val shapeFlags = SkeletonShape.Rounded.changedFlags
                // The mask is shapeFlags shifted left by 18, ORed with styleFlags shifted left by
                // 3 and the fixed 0x6000186. The second call writes the same terms in another
                // order, and because OR ignores order, both blocks get the same mask.
                Skeletons.EGDSSkeleton(
                    false, style, skeletonModifier, 0, false, null, shape, null, content, composer,
                    (shapeFlags shl 18) or ((styleFlags shl 3) or 0x6000186), 184
                )
                // The spacer is emitted between the two blocks, so it sits between them in the
                // node's child order.
                RecommendationCarouselComposables.skeletonSpacer(null, composer, 0, 1)
                // The second block repeats the first call's style, flags and trailing 184. It
                // differs only in its ratio argument (4.0 instead of 1.5), its freshly built
                // shape, and skeletonPlaceholderLambda as content.
                Skeletons.EGDSSkeleton(
                    false, style, AspectRatioKt.b(SizeKt.h(companion, 0.0f, 1, null), 4.0f, false, 2, null), 0, false, null,
                    SkeletonShape.Rounded(tokens.cornerRadius(composer, tokenFlags)), null, skeletonPlaceholderLambda, composer,
                    (styleFlags shl 3) or 0x6000186 or (shapeFlags shl 18), 184
                )
                // endNode closes the node opened by startReusableNode. Every child emitted since
                // then belongs to that node, so no child call may move below this line.
                composer.endNode()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }

    /**
     * Follows the same shouldExecute, trace and skip sequence as the lambdas above, under its own
     * key.
     */
    val rowSkeletonLambda: Function3<v_2, Composer, Int, Unit> =
        ComposableLambdas.composableLambdaInstance(1515326119, false) { scope: v_2, composer: Composer, changed: Int ->
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1515326119, changed, -1,
                        "com.eg.zenlatro.aiagent.tripPlanner.component.recommendationCarousel.composable.ComposableSingletons\$ActivitiesResponseKt.lambda\$1515326119.<anonymous> (ActivitiesResponse.kt:166)"
                    )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }

    val contentSkeletonLambda: Function3<v_2, Composer, Int, Unit> =
        ComposableLambdas.composableLambdaInstance(-1870227888, false) { scope: v_2, composer: Composer, changed: Int ->
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1870227888, changed, -1,
                        "com.eg.zenlatro.aiagent.tripPlanner.component.recommendationCarousel.composable.ComposableSingletons\$ActivitiesResponseKt.lambda\$-1870227888.<anonymous> (ActivitiesResponse.kt:171)"
                    )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }

    val loadingSkeletonLambda: Function3<v_2, Composer, Int, Unit> =
        ComposableLambdas.composableLambdaInstance(-524473681, false) { scope: v_2, composer: Composer, changed: Int ->
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -524473681, changed, -1,
                        "com.eg.zenlatro.aiagent.tripPlanner.component.recommendationCarousel.composable.ComposableSingletons\$ActivitiesResponseKt.lambda\$-524473681.<anonymous> (ActivitiesResponse.kt:176)"
                    )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }

    /**
     * Follows the same sequence again, with its own key passed both to composableLambdaInstance
     * and to traceEventStart.
     */
    val cardSkeletonLambda: Function3<v_2, Composer, Int, Unit> =
        ComposableLambdas.composableLambdaInstance(-708745891, false) { scope: v_2, composer: Composer, changed: Int ->
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -708745891, changed, -1,
                        "com.eg.zenlatro.aiagent.tripPlanner.component.recommendationCarousel.composable.ComposableSingletons\$ActivitiesResponseKt.lambda\$-708745891.<anonymous> (ActivitiesResponse.kt:185)"
                    )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // As in every lambda here, skipping leaves this group's earlier output in place.
                composer.skipToGroupEnd()
            }
        }
}
