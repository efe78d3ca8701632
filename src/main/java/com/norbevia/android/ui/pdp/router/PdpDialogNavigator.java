/*
 * Turns the property page's dialog requests into either a confirm dialog built here or an activity
 * start. The map and room details subpages start through PdpScreenNavigator.open, which starts
 * them only if the app declares them, with the page's params under PDP_INPUT_PARAMS; reviews go to
 * the web page controller instead.
 */
package com.norbevia.android.ui.pdp.router;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.R;
import com.norbevia.android.aspect.pdp.PropertyDetailsPageOmnitureAspect;
import com.norbevia.android.logic.api.pdedge.model.LineItems;
import com.norbevia.android.logic.api.pdedge.model.PriceBreakdown;
import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.ui.common.base.dialog.ConfirmDialogBuilder;
import com.norbevia.android.ui.common.base.dialog.DialogButtonType;
import com.norbevia.android.ui.common.base.dialog.DialogHelper;
import com.norbevia.android.ui.common.share.web.WebPageController;
import com.norbevia.android.ui.pdp.card.rooms.model.PriceTooltipModel;
import com.norbevia.android.ui.pdp.card.rooms.model.RoomDetailsModel;

/**
 * The property page's dialogs: the price breakdown (its lines and total, closed with OK, which is
 * reported, as the legal price tooltip is), the reviews' web page, the map subpage and a room's details (the more
 * room information subpage for the room's name). The price tooltip has no screen or content in the tree: its
 * tap opens nothing.
 */
public class PdpDialogNavigator implements PdpDialogRouter {

    /**
     * setClassName resolves these names against the activity's own package, and
     * PdpScreenNavigator.open skips any name that the app does not declare.
     */
    static final String MAP = "com.norbevia.android.presentation.pdp.subpage.map.router.MapSubpageActivity";
    static final String MORE_ROOM_INFO = "com.norbevia.android.presentation.pdp.subpage.info.router.MoreRoomInfoActivity";

    private final Activity activity;
    private final DialogHelper dialogHelper;
    private final WebPageController webPageController;

    public PdpDialogNavigator(Activity activity, DialogHelper dialogHelper, WebPageController webPageController) {
        this.activity = activity;
        this.dialogHelper = dialogHelper;
        this.webPageController = webPageController;
    }

    @Override
    public void showPriceBreakdown(PriceBreakdown priceBreakdown) {
        // Builds the message line by line: the title, each line item as "label: price", then the
        // total, skipping any part that is null.
        StringBuilder message = new StringBuilder();
        if (priceBreakdown.getTitle() != null) {
            message.append(priceBreakdown.getTitle()).append('\n');
        }
        if (priceBreakdown.getLineItems() != null) {
            for (LineItems item : priceBreakdown.getLineItems()) {
                message.append(item.getLabel()).append(": ").append(item.getPrice()).append('\n');
            }
        }
        if (priceBreakdown.getTotal() != null) {
            message.append(priceBreakdown.getTotal().getLabel()).append(": ").append(priceBreakdown.getTotal().getPrice());
        }
        ConfirmDialogBuilder dialog = new ConfirmDialogBuilder();
        // trim drops the trailing newline left when there is no total. For example, title "2
        // nights", one item Room at 200 and total Total at 220 give "2 nights\nRoom: 200\nTotal:
        // 220"; a breakdown with nothing set gives an empty message.
        dialog.setMessage(message.toString().trim());
        dialog.setPositiveText(activity.getString(R.string.pdp_ok));
        // Tapping OK reports the close tap through the Omniture aspect, then dismisses the dialog
        // that the tap came from.
        dialog.setPositiveListener((shown, which) -> {
            PropertyDetailsPageOmnitureAspect.aspectOf().reportPriceBreakdownCloseTapped();
            shown.dismiss();
        });
        dialog.setDefaultButton(DialogButtonType.POSITIVE);
        dialogHelper.showDialog(activity, dialog);
    }

    @Override
    public void showPriceTooltip(PriceTooltipModel toolTipModel) {
    }

    @Override
    public void openRoomDetails(RoomDetailsModel roomDetails, PropertyDetailsPageParams params) {
        // getRoom() must be non-null; the room's name goes under "ROOM_NAME" beside the page's
        // params.
        PdpScreenNavigator.open(activity, new Intent().setClassName(activity, MORE_ROOM_INFO)
                .putExtra(PdpScreenNavigator.PDP_INPUT_PARAMS, params).putExtra("ROOM_NAME", roomDetails.getRoom().getName()));
    }

    @Override
    public void openReviews(String overviewWebAddress, PropertyDetailsPageParams params) {
        webPageController.open(overviewWebAddress);
    }

    @Override
    public void openMap(PropertyDetailsPageParams params) {
        PdpScreenNavigator.open(activity, new Intent().setClassName(activity, MAP).putExtra(PdpScreenNavigator.PDP_INPUT_PARAMS, params));
    }
}
