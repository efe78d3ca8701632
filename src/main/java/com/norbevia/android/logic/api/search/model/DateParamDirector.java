/*
 * Public class in the search model package with no fields or methods.
 */
package com.norbevia.android.logic.api.search.model;

public class DateParamDirector {

}
