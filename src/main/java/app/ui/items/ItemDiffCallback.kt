/*
 * Tells DiffUtil whether two ItemModel entries of a list are the same item and whether their
 * contents match. areItemsTheSame first requires equal id() values, then branches on the old
 * item's concrete subtype and compares only the fields that identify that kind. areContentsTheSame
 * compares the whole wrapped values with equals. DiffUtil asks about contents only for pairs
 * already judged to be the same item, so identity is settled first and changes are detected after.
 * The object holds no state, so one instance serves every diff.
 */
package app.ui.items

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

import buttons.ButtonViewModel

import listitems.ItemModel

/**
 * Typed on ItemModel<*> so a single callback handles lists that mix every item kind. A false from
 * areItemsTheSame makes DiffUtil treat the pair as a removal plus an insertion. A true followed by
 * a false from areContentsTheSame becomes an in-place change at that position, so the identity
 * rules here decide how rows animate.
 */
object ItemDiffCallback : DiffUtil.ItemCallback<ItemModel<*>>() {

    // Same view type first, then the identifying fields of each item kind
    override fun areItemsTheSame(oldItem: ItemModel<*>, newItem: ItemModel<*>): Boolean {
        // Differing ids end the check at once, so no branch below can match items whose ids
        // differ, not even the branches that return plain true. For example, two Divider entries
        // with ids 3 and 4 are distinct items, while two Dividers that both have id 3 are the same
        // item. Inside the branches, IdActionItem compares actionId through safe calls, so two
        // items that both lack actionInfo still match on their id.
        if (oldItem.id() != newItem.id()) return false
        // This when is used as an expression with no else branch, so it must name every ItemModel
        // subtype, and a new kind does not compile until it gets a branch here. Most branches test
        // newItem against the same subtype, which smart-casts it so its value() fields can be
        // read. In the styled branches baseStyle is compared by reference and text by equals. The
        // four button kinds only need newItem's value to be a ButtonViewModel with equal text, so
        // a ButtonItem and a LinkButtonItem that share id and text match. The ViewModelItem group
        // likewise compares whole values without checking newItem's subtype.
        return when (oldItem) {
            is ItemModel.PrimarySecondaryText -> newItem is ItemModel.PrimarySecondaryText
                    && oldItem.value().primaryText == newItem.value().primaryText
                    && oldItem.value().secondaryText == newItem.value().secondaryText
            is ItemModel.SubtitledText -> newItem is ItemModel.SubtitledText
                    && oldItem.value().primaryText == newItem.value().primaryText
                    && oldItem.value().secondaryText == newItem.value().secondaryText
            is ItemModel.ActionItem -> newItem is ItemModel.ActionItem
                    && oldItem.value().actionInfo() == newItem.value().actionInfo()
            is ItemModel.StyledText -> newItem is ItemModel.StyledText
                    && oldItem.value().baseStyle === newItem.value().baseStyle
                    && oldItem.value().text == newItem.value().text
            is ItemModel.TitleSubtitle -> newItem is ItemModel.TitleSubtitle
                    && oldItem.value().title == newItem.value().title
                    && oldItem.value().subTitle == newItem.value().subTitle
            is ItemModel.StyledTextBlock -> newItem is ItemModel.StyledTextBlock
                    && oldItem.value().baseStyle === newItem.value().baseStyle
                    && oldItem.value().text == newItem.value().text
            is ItemModel.StyledTextItems -> newItem is ItemModel.StyledTextItems
                    && oldItem.value().baseStyle === newItem.value().baseStyle
                    && oldItem.value().textItems == newItem.value().textItems
            is ItemModel.TextItem -> newItem is ItemModel.TextItem
                    && oldItem.value().text == newItem.value().text
            is ItemModel.LabelItem -> newItem is ItemModel.LabelItem
                    && oldItem.value().label == newItem.value().label
            is ItemModel.PrimaryItem -> newItem is ItemModel.PrimaryItem
                    && oldItem.value().primary == newItem.value().primary
            is ItemModel.ButtonItem, is ItemModel.SecondaryButtonItem,
            is ItemModel.TertiaryButtonItem, is ItemModel.LinkButtonItem ->
                newItem.value() is ButtonViewModel &&
                (oldItem.value() as ButtonViewModel).text ==
                        (newItem.value() as ButtonViewModel).text
            is ItemModel.IdActionItem -> newItem is ItemModel.IdActionItem
                    && oldItem.value().id == newItem.value().id
                    && oldItem.value().actionInfo()?.actionId() == newItem.value().actionInfo()?.actionId()
            is ItemModel.IdAwareItem -> newItem is ItemModel.IdAwareItem
                    && oldItem.value().id == newItem.value().id
            is ItemModel.IdItem -> newItem is ItemModel.IdItem
                    && oldItem.value().id == newItem.value().id
            is ItemModel.SequenceItem -> newItem is ItemModel.SequenceItem
                    && newItem.value().sequence() == oldItem.value().sequence()
                    && newItem.value().detail() == oldItem.value().detail()
            is ItemModel.TextOnlyItem -> newItem is ItemModel.TextOnlyItem
                    && oldItem.value().text == newItem.value().text
            is ItemModel.Divider, is ItemModel.Spacer, is ItemModel.Separator,
            is ItemModel.Placeholder,
            is ItemModel.IconItem,
            is ItemModel.ImageItem,
            is ItemModel.ChipItem,
            is ItemModel.ToggleItem,
            is ItemModel.CheckItem,
            is ItemModel.RadioItem,
            is ItemModel.HeaderItem,
            is ItemModel.ProgressItem,
            is ItemModel.SpinnerItem -> true
            is ItemModel.TextFieldItem -> newItem is ItemModel.TextFieldItem
                    && newItem.value().text == oldItem.value().text
            is ItemModel.EmptyItem -> newItem is ItemModel.EmptyItem
            is ItemModel.IdentifiedItem -> newItem is ItemModel.IdentifiedItem
                    && oldItem.value().id == newItem.value().id
            is ItemModel.HeadingItem -> newItem is ItemModel.HeadingItem
                    && oldItem.value().heading == newItem.value().heading
            is ItemModel.ActionInfoItem -> newItem is ItemModel.ActionInfoItem
                    && oldItem.value().actionInfo() == newItem.value().actionInfo()
            is ItemModel.ItemPartsList -> newItem is ItemModel.ItemPartsList
                    && oldItem.value().parts() == newItem.value().parts()
                    && oldItem.value().partIndex() == newItem.value().partIndex()
            is ItemModel.ElementIdItem -> newItem is ItemModel.ElementIdItem
                    && oldItem.value().egdsElementId == newItem.value().egdsElementId
            is ItemModel.SequenceTextItem -> newItem is ItemModel.SequenceTextItem
                    && newItem.value().sequence() == oldItem.value().sequence()
                    && newItem.value().index() == oldItem.value().index()
            is ItemModel.PrimaryValueItem -> newItem is ItemModel.PrimaryValueItem
                    && oldItem.value().primary == newItem.value().primary
            is ItemModel.PrimaryValueAltItem -> newItem is ItemModel.PrimaryValueAltItem
                    && oldItem.value().primary == newItem.value().primary
            is ItemModel.PrimaryValueListItem -> newItem is ItemModel.PrimaryValueListItem
                    && oldItem.value().primary == newItem.value().primary
            is ItemModel.TextInputItem -> newItem is ItemModel.TextInputItem
                    && oldItem.value().egdsTextInputViewModel == newItem.value().egdsTextInputViewModel
            is ItemModel.ModelItem -> newItem is ItemModel.ModelItem
                    && oldItem.value() == newItem.value()
            is ItemModel.ItineraryItem -> newItem is ItemModel.ItineraryItem
                    && oldItem.value().itineraryNumber == newItem.value().itineraryNumber
            is ItemModel.ImageItem2 -> newItem is ItemModel.ImageItem2
                    && newItem.value().image == oldItem.value().image
            is ItemModel.BadgeItem -> newItem is ItemModel.BadgeItem &&
                    oldItem.value().badgeInfo == newItem.value().badgeInfo
            is ItemModel.EgdsBadgeItem -> newItem is ItemModel.EgdsBadgeItem && oldItem.value().egdsBadgeInfo == newItem.value().egdsBadgeInfo
            is ItemModel.PrimarySecondariesItem -> newItem is ItemModel.PrimarySecondariesItem
                    && oldItem.value().primary == newItem.value().primary
                    && oldItem.value().secondaries == newItem.value().secondaries
            is ItemModel.ModelRefItem -> newItem is ItemModel.ModelRefItem
                    && oldItem.value() == newItem.value()
            is ItemModel.ModelValueItem -> newItem is ItemModel.ModelValueItem
                    && oldItem.value() == newItem.value()
            is ItemModel.TextAreaItem -> newItem is ItemModel.TextAreaItem && oldItem.value().egdsTextAreaViewModel == newItem.value().egdsTextAreaViewModel
            is ItemModel.StyleItem -> newItem is ItemModel.StyleItem && oldItem.value().style == newItem.value().style
            is ItemModel.ViewModelItem, is ItemModel.ValueItem, is ItemModel.ContentItem,
            is ItemModel.OptionItem, is ItemModel.LinkItem,
            is ItemModel.ModelHolderItem, is ItemModel.ModelFallbackItem ->
                newItem.value() == oldItem.value()
            is ItemModel.TripItem -> newItem is ItemModel.TripItem
                    && oldItem.value().tripItemId == newItem.value().tripItemId
                    && oldItem.value().tripViewId == newItem.value().tripViewId
            is ItemModel.GraphicTextItem -> newItem is ItemModel.GraphicTextItem
                    && oldItem.value().text == newItem.value().text
                    && oldItem.value().graphic == newItem.value().graphic
                    && oldItem.value().trailingGraphic == newItem.value().trailingGraphic
            is ItemModel.EgdsTextInputItem -> newItem is ItemModel.EgdsTextInputItem && oldItem.value().egdsTextInputViewModel == newItem.value().egdsTextInputViewModel
            is ItemModel.TripEncodedItem -> newItem is ItemModel.TripEncodedItem &&
                    oldItem.value().tripEncodedItemId == newItem.value().tripEncodedItemId &&
                    oldItem.value().tripViewId == newItem.value().tripViewId
        }
    }

    /**
     * The lint check named here flags equals comparisons in DiffUtil callbacks when it cannot
     * confirm that the type defines equality. Because value() is read through a star projection,
     * the comparison uses whatever equals the wrapped value's class provides.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: ItemModel<*>, newItem: ItemModel<*>): Boolean {
        // Ignores id() and subtype and compares only the wrapped values. A data-class value with
        // equal fields returns true, and the row is left as it is. A value class that keeps
        // identity equals makes two freshly built but identical values unequal, so DiffUtil
        // reports a change and the row is rebound on every update.
        return oldItem.value() == newItem.value()
    }
}
