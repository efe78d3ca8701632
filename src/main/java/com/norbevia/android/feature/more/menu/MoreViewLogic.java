package com.norbevia.android.feature.more.menu;

/**
 * The More screen's view logic, as its layout binds it.
 */
public class MoreViewLogic {
}
