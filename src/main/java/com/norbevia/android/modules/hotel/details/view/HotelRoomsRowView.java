package com.norbevia.android.modules.hotel.details.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbevia.android.R;

/**
 * Holder for a room row. Every field except button is assigned through its public setter and can
 * be replaced later. The setters only swap the held reference and never touch the view hierarchy.
 */
public class HotelRoomsRowView {

    /**
     * Fields are not final, so a getter returns whatever was last set, including null.
     */
    private RelativeLayout ddrView;
    private TextView ddrText;
    private TextView roomTitle;
    private TextView roomDescription;
    private TextView roomPrice;
    private TextView roomPromoPrice;
    private ImageView welcomeRewards;
    private TextView disclaimerText;
    private TextView priceMatch;
    private final Button button;
    private TextView roomRateName;

    /**
     * Constructs view holder.
     * 
     * @param view
     */
    public HotelRoomsRowView(View view) {
        // Same id as the promo view in DetailsRoomsRowView, but cast here to RelativeLayout. The
        // layout used with this holder must declare that element as a RelativeLayout.
        setDdrView((RelativeLayout) view.findViewById(R.id.hot_det_p_row_room_promo));
        setDdrText((TextView) view.findViewById(R.id.text_drr));
        setRoomTitle((TextView) view.findViewById(R.id.text_room_title));
        setRoomRateName((TextView) view.findViewById(R.id.text_room_rate));
        setRoomDescription((TextView) view.findViewById(R.id.text_room_desc));
        setRoomPrice((TextView) view.findViewById(R.id.text_room_price));
        setRoomPromoPrice((TextView) view.findViewById(R.id.text_room_promo_price));
        setWelcomeRewards((ImageView) view.findViewById(R.id.image_wr));
        setDisclaimerText((TextView) view.findViewById(R.id.text_disclaimer));
        setPriceMatch((TextView) view.findViewById(R.id.text_room_price_match));
        // Assigned directly because button is final and has no setter.
        button = (Button) view.findViewById(R.id.button_book);
    }

    /**
     * @return the ddrView
     */
    public RelativeLayout getDdrView() {
        return ddrView;
    }

    /**
     * @param ddrView
     *            the ddrView to set
     */
    public void setDdrView(RelativeLayout ddrView) {
        this.ddrView = ddrView;
    }

    /**
     * @return the ddrText
     */
    public TextView getDdrText() {
        return ddrText;
    }

    /**
     * @param ddrText
     *            the ddrText to set
     */
    public void setDdrText(TextView ddrText) {
        this.ddrText = ddrText;
    }

    /**
     * @return the roomTitle
     */
    public TextView getRoomTitle() {
        return roomTitle;
    }

    /**
     * @param roomTitle
     *            the roomTitle to set
     */
    public void setRoomTitle(TextView roomTitle) {
        this.roomTitle = roomTitle;
    }

    /**
     * @return the roomDescription
     */
    public TextView getRoomDescription() {
        return roomDescription;
    }

    /**
     * @param roomDescription
     *            the roomDescription to set
     */
    public void setRoomDescription(TextView roomDescription) {
        this.roomDescription = roomDescription;
    }

    /**
     * @return the roomPrice
     */
    public TextView getRoomPrice() {
        return roomPrice;
    }

    /**
     * @param roomPrice
     *            the roomPrice to set
     */
    public void setRoomPrice(TextView roomPrice) {
        this.roomPrice = roomPrice;
    }

    /**
     * @return the roomPromoPrice
     */
    public TextView getRoomPromoPrice() {
        return roomPromoPrice;
    }

    /**
     * @param roomPromoPrice
     *            the roomPromoPrice to set
     */
    public void setRoomPromoPrice(TextView roomPromoPrice) {
        this.roomPromoPrice = roomPromoPrice;
    }

    /**
     * @return the welcomeRewards
     */
    public ImageView getWelcomeRewards() {
        return welcomeRewards;
    }

    /**
     * @param welcomeRewards
     *            the welcomeRewards to set
     */
    public void setWelcomeRewards(ImageView welcomeRewards) {
        this.welcomeRewards = welcomeRewards;
    }

    /**
     * @return the disclaimerText
     */
    public TextView getDisclaimerText() {
        return disclaimerText;
    }

    /**
     * @param disclaimerText
     *            the disclaimerText to set
     */
    public void setDisclaimerText(TextView disclaimerText) {
        this.disclaimerText = disclaimerText;
    }

    /**
     * @return the priceMatch
     */
    public TextView getPriceMatch() {
        return priceMatch;
    }

    /**
     * @param priceMatch
     *            the priceMatch to set
     */
    public void setPriceMatch(TextView priceMatch) {
        this.priceMatch = priceMatch;
    }

    /**
     * @return the button
     */
    public Button getButton() {
        return button;
    }

    /**
     * @return the roomRateName
     */
    public TextView getRoomRateName() {
        return roomRateName;
    }

    /**
     * @param roomRateName
     *            the roomRateName to set
     */
    public void setRoomRateName(TextView roomRateName) {
        this.roomRateName = roomRateName;
    }
}
