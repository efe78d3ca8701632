/*
 * Shows a choice screen whose layout is bound to a ChoicePresenter, and hands the picked choices
 * back to the caller as an activity result. Injection fills the presenter. The binding step then
 * gives it to the layout, and onCreate afterwards sets up the toolbar from that binding.
 */
package com.norbevia.android.presentation.keylessentry.additionaldetails.router;

import android.content.Intent;
import androidx.databinding.ViewDataBinding;
import android.os.Bundle;

import com.norbevia.android.R;
import com.norbevia.android.databinding.ChoiceActivityBinding;
import com.norbevia.android.injection.component.activity.ChoiceInjector;
import com.norbevia.android.logic.api.search.service.model.Choice;
import shared.mobile.app.presentation.common.ExtraKey;
import com.norbevia.android.presentation.common.choice.presenter.ChoicePresenter;
import com.norbevia.android.presentation.common.choice.router.ChoiceRouter;
import com.norbevia.android.presentation.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.presentation.common.widget.ActionBarHelper;

import java.io.Serializable;
import java.util.List;

public class ChoiceActivity extends HcomBaseActivity implements ChoiceRouter {

    ChoicePresenter presenter;

    private ChoiceActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is assigned only in onBindingInflated, so that must have run within
        // super.onCreate; otherwise this line throws a NullPointerException.
        setToolbar(binding.toolbar);
        // The title tweaks apply only when an action bar exists; without one they are skipped.
        if (getActionBarView() != null) {
            getActionBarView().setDisplayHomeAsUpEnabled(false);
            ActionBarHelper.applyTitleColor(getActionBarView(), getResources().getColor(R.color.text_color_60));
        }
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        ChoiceInjector.Component.builder(this).inject(this);
    }

    @Override
    protected void onBindingInflated(ViewDataBinding viewDataBinding) {
        binding = (ChoiceActivityBinding) viewDataBinding;
        binding.setPresenter(presenter);
    }

    @Override
    public void onChoiceSelected(List<Choice> choiceItems) {
        Intent intent = new Intent();
        // The list goes into the intent as a Serializable, so its implementation must be
        // serializable or this cast throws ClassCastException. The caller reads it back under the
        // same CHOICE_ITEM key.
        intent.putExtra(ExtraKey.CHOICE_ITEM.getKey(), (Serializable) choiceItems);
        setResult(RESULT_OK, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.choice_activity;
    }
}
