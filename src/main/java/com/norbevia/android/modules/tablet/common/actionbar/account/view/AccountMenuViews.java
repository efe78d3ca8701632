package com.norbevia.android.modules.tablet.common.actionbar.account.view;

import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.norbevia.android.R;

/**
 * The views of the account action bar item: the user's salutation and the account button.
 */
public class AccountMenuViews {

    public final View accountButton;

    public final TextView salutationText;

    public AccountMenuViews(Menu menu) {
        View actionView = menu.findItem(R.id.tab_com_actionbar_account).getActionView();
        accountButton = actionView.findViewById(R.id.tab_com_actionbar_account_button);
        salutationText = (TextView) actionView.findViewById(R.id.tab_com_actionbar_account_salutation);
    }
}
