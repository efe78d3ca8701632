/*
 * Turns protocol Element models into Compose UI. MJRootView stacks a list of elements in a
 * vertical Column and passes each one to MJElementView, which picks the adapter composable for
 * that element's runtime type. One onAction callback goes from the root to every adapter call that
 * accepts one, so actions those adapters report reach the caller of MJRootView. The text, image,
 * icon, heading, both expando-list and share-extension calls get no callback. Protocol extensions
 * are chosen by an exact extension-name string instead of by type.
 */
package com.ixrezo.bookings.androidcommon.mojo

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ixrezo.bookings.androidcommon.mojo.adapters.badge.MJBadgeView
import com.ixrezo.bookings.androidcommon.mojo.adapters.bottom.sheet.MJBottomSheetView
import com.ixrezo.bookings.androidcommon.mojo.adapters.button.MJButtonElement
import com.ixrezo.bookings.androidcommon.mojo.adapters.card.MJCardContentSectionView
import com.ixrezo.bookings.androidcommon.mojo.adapters.card.MJCardView
import com.ixrezo.bookings.androidcommon.mojo.adapters.carousel.MJCarouselView
import com.ixrezo.bookings.androidcommon.mojo.adapters.centered.sheet.MJPrivaNexView
import com.ixrezo.bookings.androidcommon.mojo.adapters.conditional.MJConditionalView
import com.ixrezo.bookings.androidcommon.mojo.adapters.expando.MJExpandoListElement
import com.ixrezo.bookings.androidcommon.mojo.adapters.expando.MJExpandoListItemElement
import com.ixrezo.bookings.androidcommon.mojo.adapters.extension.savetrip.MJExtensionSave
import com.ixrezo.bookings.androidcommon.mojo.adapters.extension.savetrip.SaveTripExtension
import com.ixrezo.bookings.androidcommon.mojo.adapters.extension.share.MJExtensionShare
import com.ixrezo.bookings.androidcommon.mojo.adapters.extension.share.ShareTripItem
import com.ixrezo.bookings.androidcommon.mojo.adapters.heading.MJHeadingScopeElementView
import com.ixrezo.bookings.androidcommon.mojo.adapters.heading.MJHeadingView
import com.ixrezo.bookings.androidcommon.mojo.adapters.icon.MJIconView
import com.ixrezo.bookings.androidcommon.mojo.adapters.image.MJImageView
import com.ixrezo.bookings.androidcommon.mojo.adapters.impression.MJImpressionElement
import com.ixrezo.bookings.androidcommon.mojo.adapters.layoutflex.MJLayoutFlexItemView
import com.ixrezo.bookings.androidcommon.mojo.adapters.layoutflex.MJLayoutFlexView
import com.ixrezo.bookings.androidcommon.mojo.adapters.layoutgrid.MJLayoutGridItemView
import com.ixrezo.bookings.androidcommon.mojo.adapters.layoutgrid.MJLayoutGridView
import com.ixrezo.bookings.androidcommon.mojo.adapters.link.MJLinkElement
import com.ixrezo.bookings.androidcommon.mojo.adapters.list.MJListElement
import com.ixrezo.bookings.androidcommon.mojo.adapters.localstate.MJLocalStateScopeView
import com.ixrezo.bookings.androidcommon.mojo.adapters.mark.MJMarkView
import com.ixrezo.bookings.androidcommon.mojo.adapters.module.MJModuleView
import com.ixrezo.bookings.androidcommon.mojo.adapters.overlay.MJLayoutPositionView
import com.ixrezo.bookings.androidcommon.mojo.adapters.overlay.MJPositionContextView
import com.ixrezo.bookings.androidcommon.mojo.adapters.pill.MjPillView
import com.ixrezo.bookings.androidcommon.mojo.adapters.spacing.MJSpacingView
import com.ixrezo.bookings.androidcommon.mojo.adapters.stack.MJStackView
import com.ixrezo.bookings.androidcommon.mojo.adapters.tabs.MJTabsView
import com.ixrezo.bookings.androidcommon.mojo.adapters.tabswithicons.MJTabsWithIconsView
import com.ixrezo.bookings.androidcommon.mojo.adapters.text.MJTextView
import com.ixrezo.bookings.androidcommon.mojo.adapters.theme.MJThemeView
import com.renvarix.ui.platform.mojo.protocol.model.BadgeElement
import com.renvarix.ui.platform.mojo.protocol.model.BottomSheetElement
import com.renvarix.ui.platform.mojo.protocol.model.ButtonElement
import com.renvarix.ui.platform.mojo.protocol.model.CardContentSectionElement
import com.renvarix.ui.platform.mojo.protocol.model.CardElement
import com.renvarix.ui.platform.mojo.protocol.model.CarouselElement
import com.renvarix.ui.platform.mojo.protocol.model.PrivaNexElement
import com.renvarix.ui.platform.mojo.protocol.model.ConditionalElement
import com.renvarix.ui.platform.mojo.protocol.model.Element
import com.renvarix.ui.platform.mojo.protocol.model.ExpandoListElement
import com.renvarix.ui.platform.mojo.protocol.model.ExpandoListItemElement
import com.renvarix.ui.platform.mojo.protocol.model.HeadingElement
import com.renvarix.ui.platform.mojo.protocol.model.HeadingScopeElement
import com.renvarix.ui.platform.mojo.protocol.model.IconElement
import com.renvarix.ui.platform.mojo.protocol.model.ImageElement
import com.renvarix.ui.platform.mojo.protocol.model.ImpressionElement
import com.renvarix.ui.platform.mojo.protocol.model.LayoutFlexElement
import com.renvarix.ui.platform.mojo.protocol.model.LayoutFlexItemElement
import com.renvarix.ui.platform.mojo.protocol.model.LayoutGridElement
import com.renvarix.ui.platform.mojo.protocol.model.LayoutGridItemElement
import com.renvarix.ui.platform.mojo.protocol.model.LayoutPositionElement
import com.renvarix.ui.platform.mojo.protocol.model.LinkElement
import com.renvarix.ui.platform.mojo.protocol.model.ListElement
import com.renvarix.ui.platform.mojo.protocol.model.LocalStateScopeElement
import com.renvarix.ui.platform.mojo.protocol.model.MarkElement
import com.renvarix.ui.platform.mojo.protocol.model.ModuleElement
import com.renvarix.ui.platform.mojo.protocol.model.PillElement
import com.renvarix.ui.platform.mojo.protocol.model.PositionContextElement
import com.renvarix.ui.platform.mojo.protocol.model.ProtocolExtension
import com.renvarix.ui.platform.mojo.protocol.model.SpacingElement
import com.renvarix.ui.platform.mojo.protocol.model.StackElement
import com.renvarix.ui.platform.mojo.protocol.model.TabsElement
import com.renvarix.ui.platform.mojo.protocol.model.TabsWithIconsElement
import com.renvarix.ui.platform.mojo.protocol.model.TextElement
import com.renvarix.ui.platform.mojo.protocol.model.ThemeElement

/**
 * Renders a single element by dispatching on its type. It keeps no state of its own, and its
 * output is whatever the chosen adapter draws. The default onAction discards every action, so a
 * caller that wants to react to buttons or links must pass its own handler. Adapters that contain
 * child elements are handed the same callback.
 */
@Composable
fun MJElementView(element: Element, onAction: (Any) -> Unit = {}) {
    // Branches are tested top to bottom and the first matching type wins, so a type listed below
    // one of its own supertypes would never be reached. An element whose type matches no branch
    // composes nothing and raises no error. LocalStateScopeElement and ImpressionElement pass
    // onAction by name rather than by position.
    when (element) {
        is TextElement -> MJTextView(element)
        is LinkElement -> MJLinkElement(element, onAction)
        is StackElement -> MJStackView(element, onAction)
        is CardElement -> MJCardView(element, onAction)
        is ImageElement -> MJImageView(element)
        is CarouselElement -> MJCarouselView(element, onAction)
        is IconElement -> MJIconView(element)
        is SpacingElement -> MJSpacingView(element, onAction)
        is BadgeElement -> MJBadgeView(element, onAction)
        is CardContentSectionElement -> MJCardContentSectionView(element, onAction)
        is HeadingElement -> MJHeadingView(element)
        is HeadingScopeElement -> MJHeadingScopeElementView(element, onAction)
        is LayoutGridElement -> MJLayoutGridView(element, onAction)
        is LayoutGridItemElement -> MJLayoutGridItemView(element, onAction)
        is ButtonElement -> MJButtonElement(element, onAction)
        is ImpressionElement -> MJImpressionElement(element, onAction = onAction)
        is PositionContextElement -> MJPositionContextView(element, onAction)
        is LayoutPositionElement -> MJLayoutPositionView(element, onAction)
        is TabsElement -> MJTabsView(element, onAction)
        is TabsWithIconsElement -> MJTabsWithIconsView(element, onAction)
        is ListElement -> MJListElement(element, onAction)
        is LayoutFlexElement -> MJLayoutFlexView(element, onAction)
        is LayoutFlexItemElement -> MJLayoutFlexItemView(element, onAction)
        is ThemeElement -> MJThemeView(element, onAction)
        is LocalStateScopeElement -> MJLocalStateScopeView(element, onAction = onAction)
        is ConditionalElement -> MJConditionalView(element, onAction)
        is PillElement -> MjPillView(element, onAction)
        is BottomSheetElement -> MJBottomSheetView(element, onAction)
        is PrivaNexElement -> MJPrivaNexView(element, onAction)
        is ModuleElement -> MJModuleView(element, onAction)
        is MarkElement -> MJMarkView(element, onAction)
        is ExpandoListElement -> MJExpandoListElement(element)
        is ExpandoListItemElement -> MJExpandoListItemElement(element)
        // Only known extensions are rendered; others produce nothing
        is ProtocolExtension -> when (element.extensionName) {
            "control/save/trip-save-item-v1" -> {
                // The extension is converted by MJExtensionSave.processSaveData before rendering,
                // and onAction is forwarded, so the save control can report actions, unlike the
                // share branch below. The name must match exactly; for example, a
                // "trip-save-item-v2" name would fall through and render nothing.
                SaveTripExtension(MJExtensionSave.processSaveData(element), onAction)
            }
            "control/share/trip-share-v1" -> {
                // The share branch converts the extension through MJExtensionShare.processData and
                // passes no onAction, so any action from ShareTripItem cannot reach this callback.
                ShareTripItem(MJExtensionShare.processData(element))
            }
        }
    }
}

/**
 * Entry point for a whole screen or section: it renders the given elements one after another in a
 * Column and shares one onAction handler with all of them. An empty list yields an empty Column,
 * which may still take up space if the modifier sets a size.
 */
@Composable
fun MJRootView(
    elements: List<Element>,
    modifier: Modifier = Modifier,
    onAction: (Any) -> Unit = {},
) {
    // The modifier applies only to the Column itself. Each child gets no modifier from here, so
    // padding or sizing set by the caller surrounds the whole group rather than each element.
    Column(modifier = modifier) {
        // The list order is the vertical order on screen. No key() wraps each call, so Compose
        // matches each child to its earlier composition by position. Inserting or removing an
        // element near the top can therefore move remembered state, such as a local-state scope or
        // a tab selection, onto whichever element now holds that position.
        elements.forEach { element ->
            MJElementView(element, onAction)
        }
    }
}
