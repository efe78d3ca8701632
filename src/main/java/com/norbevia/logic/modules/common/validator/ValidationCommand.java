/*
 * Contract for a validation that reports failure by throwing its exception type.
 */
package com.norbevia.logic.modules.common.validator;

public interface ValidationCommand<M, E extends Exception> {
    public void execute(M model) throws E;
}
