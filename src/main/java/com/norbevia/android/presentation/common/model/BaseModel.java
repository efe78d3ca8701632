package com.norbevia.android.presentation.common.model;

import android.arch.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the screens' models. Subscriptions handed to addDisposables are held together and
 * released when the model is cleared.
 */
public abstract class BaseModel extends ViewModel {

    private final CompositeDisposable disposables = new CompositeDisposable();

    protected void addDisposables(Disposable... toAdd) {
        disposables.addAll(toAdd);
    }

    @Override
    protected void onCleared() {
        disposables.clear();
    }
}
