package com.norbevia.android.logic.app;

/**
 * The user's country of the current point of sale; the home screen holds one.
 */
public class CountryStore {
}
