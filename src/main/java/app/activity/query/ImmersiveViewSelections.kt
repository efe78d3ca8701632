/*
 * Describes the analytics event fields of an immersive video view: seventeen event fields, from
 * carousel selection, call to action and closing, through mute, pause, play, save, share and
 * reviews, to four scroll directions. Each event field gets its own sub-list, and all seventeen
 * sub-lists have the same entries. Each is a "__typename" entry, then one block named
 * "ActivityVideoExperienceAnalyticEvent" that lists an impression and an interaction event name
 * and is filled from PersonalizedModuleContent.rootSelections. A change to that object reaches
 * every event at once, while a change to one event's fields means editing only its own sub-list.
 */
package app.activity.query

import app.content.TitleSource
import app.content.VideoExperienceAnalyticEventType
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2

object ImmersiveViewSelections {
    /**
     * Sub-list for carouselItemSelected. The block's first string is a shared name that differs
     * from both names in its list, which name the impression and the interaction event. Its
     * entries come from PersonalizedModuleContent.rootSelections.
     */
    val carouselItemSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "__typename",
                v_2.b(TitleSource.type)
            ).c(),
            u_2.a_2(
                "ActivityVideoExperienceAnalyticEvent",
                listOf(
                    "ActivityVideoExperienceImpressionAnalyticEvent",
                    "ActivityVideoExperienceInteractionAnalyticEvent",
                )
            ).c(PersonalizedModuleContent.rootSelections).a(),
        )

    /**
     * Sub-list for immersiveViewCallToAction; same entries as carouselItemSelections, but as its
     * own property it can be edited without affecting the other events.
     */
    val callToActionSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "__typename",
                v_2.b(TitleSource.type)
            ).c(),
            u_2.a_2(
                "ActivityVideoExperienceAnalyticEvent",
                listOf(
                    "ActivityVideoExperienceImpressionAnalyticEvent",
                    "ActivityVideoExperienceInteractionAnalyticEvent",
                )
            ).c(PersonalizedModuleContent.rootSelections).a(),
        )

    /**
     * Sub-list for immersiveViewCloseClicked, with the same three-part shape: typename, shared
     * event block, then PersonalizedModuleContent fields.
     */
    val closeClickedSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "__typename",
                v_2.b(TitleSource.type)
            ).c(),
            u_2.a_2(
                "ActivityVideoExperienceAnalyticEvent",
                listOf(
                    "ActivityVideoExperienceImpressionAnalyticEvent",
                    "ActivityVideoExperienceInteractionAnalyticEvent",
                )
            ).c(PersonalizedModuleContent.rootSelections).a(),
        )

    /**
     * Sub-list for immersiveViewItemClosed; it has the same entries as closeClickedSelections, and
     * rootSelections keeps the two events under separate field names.
     */
    val itemClosedSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "__typename",
                v_2.b(TitleSource.type)
            ).c(),
            u_2.a_2(
                "ActivityVideoExperienceAnalyticEvent",
                listOf(
                    "ActivityVideoExperienceImpressionAnalyticEvent",
                    "ActivityVideoExperienceInteractionAnalyticEvent",
                )
            ).c(PersonalizedModuleContent.rootSelections).a(),
        )

    /**
     * Sub-list for immersiveViewItemMute; itemUnmuteSelections below has matching entries for the
     * opposite action.
     */
    val itemMuteSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "__typename",
                v_2.b(TitleSource.type)
            ).c(),
            u_2.a_2(
                "ActivityVideoExperienceAnalyticEvent",
                listOf(
                    "ActivityVideoExperienceImpressionAnalyticEvent",
                    "ActivityVideoExperienceInteractionAnalyticEvent",
                )
            ).c(PersonalizedModuleContent.rootSelections).a(),
        )

    /**
     * Sub-list for immersiveViewItemOptionsClicked; the same typename and event block as its
     * siblings.
     */
    val itemOptionsSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "__typename",
                v_2.b(TitleSource.type)
            ).c(),
            u_2.a_2(
                "ActivityVideoExperienceAnalyticEvent",
                listOf(
                    "ActivityVideoExperienceImpressionAnalyticEvent",
                    "ActivityVideoExperienceInteractionAnalyticEvent",
                )
            ).c(PersonalizedModuleContent.rootSelections).a(),
        )

    /**
     * Sub-list for immersiveViewItemPaused; it pairs with itemPlaySelections, and both read
     * PersonalizedModuleContent.rootSelections.
     */
    val itemPausedSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "__typename",
                v_2.b(TitleSource.type)
            ).c(),
            u_2.a_2(
                "ActivityVideoExperienceAnalyticEvent",
                listOf(
                    "ActivityVideoExperienceImpressionAnalyticEvent",
                    "ActivityVideoExperienceInteractionAnalyticEvent",
                )
            ).c(PersonalizedModuleContent.rootSelections).a(),
        )

    /**
     * Sub-list for immersiveViewItemPlay; any field added to it alone appears only under the play
     * event.
     */
    val itemPlaySelections: List<z_2> =
        listOf(
            t_2.a_2(
                "__typename",
                v_2.b(TitleSource.type)
            ).c(),
            u_2.a_2(
                "ActivityVideoExperienceAnalyticEvent",
                listOf(
                    "ActivityVideoExperienceImpressionAnalyticEvent",
                    "ActivityVideoExperienceInteractionAnalyticEvent",
                )
            ).c(PersonalizedModuleContent.rootSelections).a(),
        )

    /**
     * Sub-list for immersiveViewItemSaved; the counterpart is itemUnSavedSelections, and the two
     * are kept in step by hand.
     */
    val itemSavedSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "__typename",
                v_2.b(TitleSource.type)
            ).c(),
            u_2.a_2(
                "ActivityVideoExperienceAnalyticEvent",
                listOf(
                    "ActivityVideoExperienceImpressionAnalyticEvent",
                    "ActivityVideoExperienceInteractionAnalyticEvent",
                )
            ).c(PersonalizedModuleContent.rootSelections).a(),
        )

    /**
     * Sub-list for immersiveViewItemSeeReviews; the same two event names are listed under the
     * shared block name.
     */
    val itemSeeReviewsSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "__typename",
                v_2.b(TitleSource.type)
            ).c(),
            u_2.a_2(
                "ActivityVideoExperienceAnalyticEvent",
                listOf(
                    "ActivityVideoExperienceImpressionAnalyticEvent",
                    "ActivityVideoExperienceInteractionAnalyticEvent",
                )
            ).c(PersonalizedModuleContent.rootSelections).a(),
        )

    /**
     * Sub-list for immersiveViewItemShare; the same entries as every other event list in this
     * object.
     */
    val itemShareSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "__typename",
                v_2.b(TitleSource.type)
            ).c(),
            u_2.a_2(
                "ActivityVideoExperienceAnalyticEvent",
                listOf(
                    "ActivityVideoExperienceImpressionAnalyticEvent",
                    "ActivityVideoExperienceInteractionAnalyticEvent",
                )
            ).c(PersonalizedModuleContent.rootSelections).a(),
        )

    /**
     * Sub-list for immersiveViewItemUnSaved; the field name keeps its capital S, so the entry in
     * rootSelections must match that spelling exactly.
     */
    val itemUnSavedSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "__typename",
                v_2.b(TitleSource.type)
            ).c(),
            u_2.a_2(
                "ActivityVideoExperienceAnalyticEvent",
                listOf(
                    "ActivityVideoExperienceImpressionAnalyticEvent",
                    "ActivityVideoExperienceInteractionAnalyticEvent",
                )
            ).c(PersonalizedModuleContent.rootSelections).a(),
        )

    /**
     * Sub-list for immersiveViewItemUnmute, the counterpart of itemMuteSelections.
     */
    val itemUnmuteSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "__typename",
                v_2.b(TitleSource.type)
            ).c(),
            u_2.a_2(
                "ActivityVideoExperienceAnalyticEvent",
                listOf(
                    "ActivityVideoExperienceImpressionAnalyticEvent",
                    "ActivityVideoExperienceInteractionAnalyticEvent",
                )
            ).c(PersonalizedModuleContent.rootSelections).a(),
        )

    /**
     * First of four scroll sub-lists (down, left, right, up), each wired to the field of the same
     * direction in rootSelections.
     */
    val scrollDownSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "__typename",
                v_2.b(TitleSource.type)
            ).c(),
            u_2.a_2(
                "ActivityVideoExperienceAnalyticEvent",
                listOf(
                    "ActivityVideoExperienceImpressionAnalyticEvent",
                    "ActivityVideoExperienceInteractionAnalyticEvent",
                )
            ).c(PersonalizedModuleContent.rootSelections).a(),
        )

    /**
     * Sub-list for scrollLeft; same entries as scrollDownSelections.
     */
    val scrollLeftSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "__typename",
                v_2.b(TitleSource.type)
            ).c(),
            u_2.a_2(
                "ActivityVideoExperienceAnalyticEvent",
                listOf(
                    "ActivityVideoExperienceImpressionAnalyticEvent",
                    "ActivityVideoExperienceInteractionAnalyticEvent",
                )
            ).c(PersonalizedModuleContent.rootSelections).a(),
        )

    /**
     * Sub-list for scrollRight; same entries as the other scroll lists.
     */
    val scrollRightSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "__typename",
                v_2.b(TitleSource.type)
            ).c(),
            u_2.a_2(
                "ActivityVideoExperienceAnalyticEvent",
                listOf(
                    "ActivityVideoExperienceImpressionAnalyticEvent",
                    "ActivityVideoExperienceInteractionAnalyticEvent",
                )
            ).c(PersonalizedModuleContent.rootSelections).a(),
        )

    /**
     * Sub-list for scrollUp, the last of the seventeen; it must stay above rootSelections so that
     * it is set before being read.
     */
    val scrollUpSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "__typename",
                v_2.b(TitleSource.type)
            ).c(),
            u_2.a_2(
                "ActivityVideoExperienceAnalyticEvent",
                listOf(
                    "ActivityVideoExperienceImpressionAnalyticEvent",
                    "ActivityVideoExperienceInteractionAnalyticEvent",
                )
            ).c(PersonalizedModuleContent.rootSelections).a(),
        )

    /**
     * Seventeen entries, one per event field, each passing VideoExperienceAnalyticEventType.type
     * with no v_2 wrapper and joined by e to that event's own sub-list. It is declared last
     * because object properties initialize in order, so all seventeen lists are set when listOf
     * reads them. Adding an event takes a new sub-list above plus a matching entry here.
     */
    val rootSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "carouselItemSelected",
                VideoExperienceAnalyticEventType.type
            ).e(carouselItemSelections).c(),
            t_2.a_2(
                "immersiveViewCallToAction",
                VideoExperienceAnalyticEventType.type
            ).e(callToActionSelections).c(),
            t_2.a_2(
                "immersiveViewCloseClicked",
                VideoExperienceAnalyticEventType.type
            ).e(closeClickedSelections).c(),
            t_2.a_2(
                "immersiveViewItemClosed",
                VideoExperienceAnalyticEventType.type
            ).e(itemClosedSelections).c(),
            t_2.a_2(
                "immersiveViewItemMute",
                VideoExperienceAnalyticEventType.type
            ).e(itemMuteSelections).c(),
            t_2.a_2(
                "immersiveViewItemOptionsClicked",
                VideoExperienceAnalyticEventType.type
            ).e(itemOptionsSelections).c(),
            t_2.a_2(
                "immersiveViewItemPaused",
                VideoExperienceAnalyticEventType.type
            ).e(itemPausedSelections).c(),
            t_2.a_2(
                "immersiveViewItemPlay",
                VideoExperienceAnalyticEventType.type
            ).e(itemPlaySelections).c(),
            t_2.a_2(
                "immersiveViewItemSaved",
                VideoExperienceAnalyticEventType.type
            ).e(itemSavedSelections).c(),
            t_2.a_2(
                "immersiveViewItemSeeReviews",
                VideoExperienceAnalyticEventType.type
            ).e(itemSeeReviewsSelections).c(),
            t_2.a_2(
                "immersiveViewItemShare",
                VideoExperienceAnalyticEventType.type
            ).e(itemShareSelections).c(),
            t_2.a_2(
                "immersiveViewItemUnSaved",
                VideoExperienceAnalyticEventType.type
            ).e(itemUnSavedSelections).c(),
            t_2.a_2(
                "immersiveViewItemUnmute",
                VideoExperienceAnalyticEventType.type
            ).e(itemUnmuteSelections).c(),
            t_2.a_2(
                "scrollDown",
                VideoExperienceAnalyticEventType.type
            ).e(scrollDownSelections).c(),
            t_2.a_2(
                "scrollLeft",
                VideoExperienceAnalyticEventType.type
            ).e(scrollLeftSelections).c(),
            t_2.a_2(
                "scrollRight",
                VideoExperienceAnalyticEventType.type
            ).e(scrollRightSelections).c(),
            t_2.a_2(
                "scrollUp",
                VideoExperienceAnalyticEventType.type
            ).e(scrollUpSelections).c(),
        )
}
