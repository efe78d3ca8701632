package com.norbevia.android.common.model.common.response;

/**
 *
 * ViewType as it appears in a service response:
 *
 * <code>{"viewType":"SUCCESS","result":{},"errors":{}}</code>
 *
 */
public enum ViewType {
    /**
     * ServiceResponse.isFailure treats only ERROR, or a null type, as failure.
     */
    SUCCESS, ERROR, DISAMBIGUATION
}
