/*
 * Wraps the about screen's window so callers get its home button, which is looked up once at
 * construction.
 */
package com.norbevia.android.modules.info.aboutapp.view;

import android.view.Window;
import android.widget.ImageButton;

import com.norbevia.android.R;

public class AboutThisAppView {
	
	private final ImageButton home;
	
	public AboutThisAppView(Window window) {
		this.home = (ImageButton) window.findViewById(R.id.common_btn_home);   
	}
	
	public ImageButton getHome() {
		return home;
	}

}
