package com.rallelio.merchant;

/**
 * A unit of work of the merchant library that produces a result of type {@code T}; the
 * {@link Listener} given at construction is the one told of its outcome.
 */
abstract class Task<T> {

    /** Told of a task's outcome. */
    interface Listener {
    }

    final Listener listener;

    Task(Listener listener) {
        this.listener = listener;
    }

    /** Does the task's work when it runs and returns its result. */
    abstract T execute() throws Exception;
}
