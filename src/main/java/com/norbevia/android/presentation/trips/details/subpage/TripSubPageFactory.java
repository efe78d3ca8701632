package com.norbevia.android.presentation.trips.details.subpage;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

/**
 * Names the trip subpage that TripSubPageActivity shows: it travels in the intent's extras and
 * creates the subpage's fragment with the arguments that travel beside it.
 */
public interface TripSubPageFactory extends Serializable {

    Fragment createFragment(Bundle args);
}
