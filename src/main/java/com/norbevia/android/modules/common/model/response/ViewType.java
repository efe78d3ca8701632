/*
 * Outcomes a ServiceResponse can report; of these, only ERROR makes isFailed true by itself.
 */
package com.norbevia.android.modules.common.model.response;

public enum ViewType {
    NONE,
    SUCCESS, 
    ERROR, 
    DISAMBIGUATION;
    
}
