package com.norbevia.android.ui.common.base.view;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * A screen whose layout holds a coordinator layout (for snack bars and the like).
 */
public interface CoordinatorProvider {

    CoordinatorLayout getCoordinatorLayout();
}
