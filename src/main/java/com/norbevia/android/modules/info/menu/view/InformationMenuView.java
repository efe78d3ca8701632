/*
 * Holds the information menu's five link buttons and its home button. Each is looked up from the
 * window once, so a presenter can attach listeners through the getters.
 */
package com.norbevia.android.modules.info.menu.view;

import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

import com.norbevia.android.R;

public class InformationMenuView {
    
    private final Button aboutUsLink;
    private final Button aboutThisAppLink;
    private final Button rateThisAppLink;
    private final Button privacyPolicyLink;
    private final Button termsAndConditionsLink;
    /**
     * Uses the shared common id, the same one the about and hotel views look up for their home
     * buttons.
     */
    private final ImageButton home;
    
    /**
     * Must be built after the menu layout is set on the window. An id missing from that layout
     * leaves its field null for good, since the fields are final and never looked up again.
     */
    public InformationMenuView(Window window) {
        
        this.aboutUsLink = (Button) window.findViewById(R.id.inf_p_information_menu_about_us_link);
        this.aboutThisAppLink = (Button) window.findViewById(R.id.inf_p_information_menu_about_this_app_link);
        this.rateThisAppLink = (Button) window.findViewById(R.id.inf_p_information_menu_rate_this_app_link);
        this.privacyPolicyLink = (Button) window.findViewById(R.id.inf_p_information_menu_privacy_policy_link);
        this.termsAndConditionsLink = (Button) window.findViewById(R.id.inf_p_information_menu_terms_and_conditions_link);
        this.home = (ImageButton) window.findViewById(R.id.common_btn_home);
    }
    
    public Button getAboutUsLink() {
        return aboutUsLink;
    }
    
    public Button getAboutThisAppLink() {
        return aboutThisAppLink;
    }
    
    public Button getPrivacyPolicyLink() {
        return privacyPolicyLink;
    }
    
    public Button getTermsAndConditionsLink() {
        return termsAndConditionsLink;
    }
    
    public Button getRateThisAppLink() {
        return rateThisAppLink;
    }
    
    public ImageButton getHome() {
        return home;
    }
}
