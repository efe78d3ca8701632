/*
 * Says which view a service response leads to, and ServiceResponse.hasError treats ERROR or an
 * unset value as failure.
 */
package com.norbevia.common.model.common.response;

public enum ViewType {

    SUCCESS, ERROR, DISAMBIGUATION ;

}
