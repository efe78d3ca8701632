package com.norbevia.android.common.widget.model;

/**
 * One entry of a spinner: the value it stands for.
 */
public class SpinnerEntry<T> {

    private final T value;

    public SpinnerEntry(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
