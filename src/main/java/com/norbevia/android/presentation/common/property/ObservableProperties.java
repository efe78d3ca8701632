/*
 * Builds Kotlin property delegates for data-binding view models: each delegate keeps its own
 * value, and every set tells the owning BaseObservable that the given field changed, so its
 * bindings read it again.
 */
package com.norbevia.android.presentation.common.property;

import androidx.databinding.BaseObservable;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * Properties of bindable view models: setting one tells the bindings that the given field changed.
 */
public final class ObservableProperties {

    private ObservableProperties() {
    }

    public static <T> ReadWriteProperty<Object, T> observable(BaseObservable owner, T initialValue, int fieldId) {
        return new ReadWriteProperty<Object, T>() {
            private T value = initialValue;

            @Override
            public T getValue(Object thisRef, KProperty<?> property) {
                return value;
            }

            @Override
            public void setValue(Object thisRef, KProperty<?> property, T newValue) {
                // The value is stored before the notice, so a binding that reads it on
                // notification sees the new value; setting an equal value still notifies.
                value = newValue;
                owner.notifyPropertyChanged(fieldId);
            }
        };
    }
}
