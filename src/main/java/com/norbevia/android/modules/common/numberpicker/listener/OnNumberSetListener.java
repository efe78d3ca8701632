package com.norbevia.android.modules.common.numberpicker.listener;

/**
 * Callback that receives the index chosen in the number picker dialog, once its set button is
 * pressed.
 */
public interface OnNumberSetListener {
	
	void onNumberSet(int value);
}
