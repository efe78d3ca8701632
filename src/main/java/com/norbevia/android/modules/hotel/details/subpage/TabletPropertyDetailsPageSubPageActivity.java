/*
 * Tablet entry point that reuses the phone subpage activity unchanged.
 */
package com.norbevia.android.modules.hotel.details.subpage;

public class TabletPropertyDetailsPageSubPageActivity extends PropertyDetailsPageSubPageActivity {
}
