/*
 * Base class for template-driven rewards hub components. A subclass supplies an identifier, an
 * enabled check and a composable view. This class stores the template config map, the child
 * components and the template metadata, all assigned from outside. Every layout, theme, card,
 * toolbar and placement property below is recomputed on each read by passing the current config
 * map to a parse extension, so nothing is cached here.
 */
package com.ixrezo.profile.rewards.hub.template.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.eg.android.core.template.models.TemplateComponentMetadata
import com.ixrezo.bookings.loyalty.LoyaltyMojoProxyProvider
import com.ixrezo.profile.rewards.hub.RewardsHubBatchingManager
import toolbar.ToolbarType
import card.CardVariant
import theme.ModuleLevel

abstract class RewardsHubComponent {
    /**
     * Private and null until setTemplateMetadata is called; it is read and written only through
     * the setter and getter below.
     */
    private var templateMetadata: TemplateComponentMetadata? = null

    /**
     * Starts as an empty map rather than null, though callers may assign null. Each config getter
     * below passes this nullable map to its parse function on every read, so replacing the map
     * changes all derived values.
     */
    var templateConfig: Map<String, Any?>? = mapOf()
    abstract val identifier: RewardsHubComponentId

    /**
     * Defaults to an empty list, so a component with no children assigned has none to iterate.
     */
    var childComponents: List<RewardsHubComponent> = listOf()

    @Composable
    abstract fun ComponentView(
        modifier: Modifier,
        parameters: RewardsHubComponentParameters,
        batchingManager: RewardsHubBatchingManager,
        loyaltyMojoProxyProvider: LoyaltyMojoProxyProvider
    )

    abstract fun isEnabled(): Boolean

    fun setTemplateMetadata(metadata: TemplateComponentMetadata?) {
        templateMetadata = metadata
    }

    fun getTemplateMetadata(): TemplateComponentMetadata? {
        return templateMetadata
    }

    // region: Common components config
    val sizeModifier: Modifier
        get() = templateConfig.parseSizeModifier()

    val withContentPadding: Boolean
        get() = templateConfig.parseWithContentPadding()

    val templateModifier: Modifier
        /**
         * A composable getter like this one can be read only during composition, unlike the plain
         * getters such as sizeModifier or toolbarType.
         */
        @Composable
        get() = templateConfig.parseTemplateModifier()

    val notificationLocation: String?
        get() = templateConfig.parseNotificationLocation()

    val marginStart: Float
        @Composable
        get() = templateConfig.parseMarginStart()

    val marginEnd: Float
        @Composable
        get() = templateConfig.parseMarginEnd()

    val marginTop: Float
        @Composable
        get() = templateConfig.parseMarginTop()

    val marginBottom: Float
        @Composable
        get() = templateConfig.parseMarginBottom()

    val offsetX: Float
        @Composable
        get() = templateConfig.parseOffsetX()

    val offsetY: Float
        @Composable
        get() = templateConfig.parseOffsetY()

    val lightTheme: ModuleLevel
        @Composable
        get() = templateConfig.parseLightTheme()

    val darkTheme: ModuleLevel
        @Composable
        get() = templateConfig.parseDarkTheme()

    val lightModeBackgroundColor: Long
        @Composable
        get() = templateConfig.parseLightModeBackgroundColor()

    val darkModeBackgroundColor: Long
        @Composable
        get() = templateConfig.parseDarkModeBackgroundColor()

    val lightModeCardType: CardVariant
        get() = templateConfig.parseLightModeCardType()

    val darkModeCardType: CardVariant
        get() = templateConfig.parseDarkModeCardType()

    val paddingValues: PaddingValues
        @Composable
        get() = templateConfig.parsePaddingValues()

    val toolbarType: ToolbarType
        get() = templateConfig.parseToolbarType()

    val mojoPlacementID: String
        get() = templateConfig.parseMojoPlacementID()

    val mojoPageName: String
        get() = templateConfig.parseMojoPageName()
    // endregion
}
