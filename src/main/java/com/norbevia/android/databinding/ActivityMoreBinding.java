package com.norbevia.android.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.feature.more.menu.MoreViewLogic;
import com.norbevia.android.presentation.common.navigation.navbar.viewmodel.NavBarViewModel;
import com.norbevia.android.presentation.more.viewmodel.MoreViewModel;

/**
 * Binding of layout/activity_more: the More screen's toolbar, and the variables the screen sets.
 */
public class ActivityMoreBinding extends ViewDataBinding {

    public final Toolbar materialToolbar;

    private MoreViewModel viewModel;
    public final NavigationBarLayoutBinding navigationBar;
    private NavBarViewModel navBarViewModel;
    private MoreViewLogic viewLogic;

    protected ActivityMoreBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        materialToolbar = root.findViewById(R.id.materialToolbar);
        navigationBar = NavigationBarLayoutBinding.bind(root.findViewById(R.id.navigationBar));
    }

    public static ActivityMoreBinding bind(View root) {
        return new ActivityMoreBinding(root);
    }

    public void setViewModel(MoreViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public MoreViewModel getViewModel() {
        return viewModel;
    }

    public void setNavBarViewModel(NavBarViewModel navBarViewModel) {
        this.navBarViewModel = navBarViewModel;
        navigationBar.setNavBarViewModel(navBarViewModel);
    }

    public NavBarViewModel getNavBarViewModel() {
        return navBarViewModel;
    }

    public void setViewLogic(MoreViewLogic viewLogic) {
        this.viewLogic = viewLogic;
    }

    public MoreViewLogic getViewLogic() {
        return viewLogic;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
