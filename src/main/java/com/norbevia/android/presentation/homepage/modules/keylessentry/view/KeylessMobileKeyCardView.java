package com.norbevia.android.presentation.homepage.modules.keylessentry.view;

import android.content.Context;
import android.view.ViewGroup;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.widget.card.CardView;
import com.norbevia.android.modules.common.widget.card.footer.FooterView;
import com.norbevia.android.presentation.common.widget.card.footer.FooterItemParser;
import com.norbevia.android.presentation.common.widget.card.footer.FooterModel;

import java.util.Date;

/**
 * The keyless mobile key card: the key (the hotel's entry) and until when it is good; its
 * footer's actions (use key, check out) go to the module.
 */
public class KeylessMobileKeyCardView {

    private final CardView card;
    private final TextView keyName;
    private final TextView keyExpiry;

    public KeylessMobileKeyCardView(CardView card) {
        this.card = card;
        keyName = card.findViewById(R.id.hp_keyless_mobile_key_name);
        keyExpiry = card.findViewById(R.id.hp_keyless_mobile_key_expiry);
    }

    public CardView getCardView() {
        return card;
    }

    /**
     * A key without name (none stored for the hotel) shows no name.
     */
    public void bind(String key, Date expiryDate) {
        keyName.setText(key == null ? "" : key);
        keyExpiry.setText(expiryDate == null ? ""
                : card.getContext().getString(R.string.hp_keyless_mobile_key_expiry,
                        DateFormat.getMediumDateFormat(card.getContext()).format(expiryDate)));
    }

    /**
     * The card's footer: the actions of the footer XML, each tap to the listener.
     */
    public void setFooter(int footerXmlId, FooterView.OnFooterItemClickListener listener) {
        Context context = card.getContext();
        FooterView footer = new FooterView(context);
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setOnFooterItemClickListener(listener);
        footer.setFooterModel(new FooterModel(new FooterItemParser(context).parse(footerXmlId), context));
        card.setFooter(footer);
    }
}
