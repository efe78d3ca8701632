package com.norbevia.android.presentation.more.viewmodel;

/**
 * The More screen's view model, as its layout binds it.
 */
public class MoreViewModel {
}
