package com.norbevia.android.ui.homepage.modules.rewards.presenter.router;

/**
 * Where the rewards module sends the user: joining the rewards programme (an account), her rewards'
 * details, and redeeming a free night.
 */
public interface HcomRewardsRouter {

    void openJoin();

    void openDetails();

    void openRedeem();
}
