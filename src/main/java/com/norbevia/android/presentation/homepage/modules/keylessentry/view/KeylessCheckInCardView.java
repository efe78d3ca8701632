package com.norbevia.android.presentation.homepage.modules.keylessentry.view;

import android.content.Context;
import android.view.ViewGroup;

import com.norbevia.android.modules.common.widget.card.CardView;
import com.norbevia.android.modules.common.widget.card.footer.FooterView;
import com.norbevia.android.presentation.common.widget.card.footer.FooterItemParser;
import com.norbevia.android.presentation.common.widget.card.footer.FooterModel;

/**
 * The keyless check-in card: its footer's action (check in) goes to the module.
 */
public class KeylessCheckInCardView {

    private final CardView card;

    public KeylessCheckInCardView(CardView card) {
        this.card = card;
    }

    public CardView getCardView() {
        return card;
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
