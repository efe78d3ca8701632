/*
 * Contract for a validation that returns the errors it collects for a model.
 */
package com.norbevia.logic.modules.common.validator;

import java.util.Collection;

public interface ResultBuildingValidationCommand<M, E> {
    public Collection<E> execute(M model);
}
