package com.norbevia.android.ui.common.binding;

import androidx.databinding.BaseObservable;

import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * Property delegates for data-bound view models: each write tells the bound views that the
 * property with the given binding id changed.
 */
public final class ObservableProperties {

    private ObservableProperties() {
    }

    public static <T> ReadWriteProperty<Object, T> observable(final BaseObservable owner, T initialValue, final int fieldId) {
        return new ObservableProperty<T>(initialValue) {
            @Override
            protected void afterChange(KProperty<?> property, T oldValue, T newValue) {
                owner.notifyPropertyChanged(fieldId);
            }
        };
    }
}
