/*
 * Binds a homepage marketing campaign module to an observable view model through the data-binding
 * library's own rebind cycle. A property change or setViewModel calls invalidateAll, which marks
 * the binding dirty and calls requestRebind. The library later runs executeBindings, which clears
 * the flag and copies the campaign data into every view. Taps on the code, sign-in and share views
 * go to whichever view model is set at the time and are ignored while none is.
 */
package com.norbevia.android.databinding;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.presentation.homepage.modules.marketingcampaign.viewmodel.MarketingCampaignViewModel;
import com.norbevia.android.ui.homepage.modules.campaign.model.CampaignData;

/**
 * Binding of layout/marketing_campaign_module: the campaign's title, description, code (a tap
 * copies it), its two pages as links, its last day and terms, the sign-in button of a members'
 * campaign and the share button of a shareable one; the module shows while the view model is
 * visible.
 */
public class MarketingCampaignModuleBinding extends ViewDataBinding {

    public final TextView marketingCampaignTitle;
    public final TextView marketingCampaignDescription;
    public final TextView marketingCampaignCode;
    public final TextView marketingCampaignPrimaryLink;
    public final TextView marketingCampaignSecondaryLink;
    public final TextView marketingCampaignExpiry;
    public final TextView marketingCampaignTerms;
    public final View marketingCampaignSignIn;
    public final View marketingCampaignShare;
    private MarketingCampaignViewModel viewModel;
    /**
     * True from invalidateAll until executeBindings starts; hasPendingBindings reports it.
     */
    private boolean dirty;
    /**
     * Any property change, whatever its id, invalidates the whole module rather than one view.
     */
    private final Observable.OnPropertyChangedCallback onChange = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            invalidateAll();
        }
    };

    protected MarketingCampaignModuleBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        marketingCampaignTitle = root.findViewById(R.id.marketingCampaignTitle);
        marketingCampaignDescription = root.findViewById(R.id.marketingCampaignDescription);
        marketingCampaignCode = root.findViewById(R.id.marketingCampaignCode);
        marketingCampaignPrimaryLink = root.findViewById(R.id.marketingCampaignPrimaryLink);
        marketingCampaignSecondaryLink = root.findViewById(R.id.marketingCampaignSecondaryLink);
        marketingCampaignExpiry = root.findViewById(R.id.marketingCampaignExpiry);
        marketingCampaignTerms = root.findViewById(R.id.marketingCampaignTerms);
        marketingCampaignSignIn = root.findViewById(R.id.marketingCampaignSignIn);
        marketingCampaignShare = root.findViewById(R.id.marketingCampaignShare);
        // LinkMovementMethod makes the anchor spans built in bindLink respond to taps; without it
        // the link text would show but not react.
        marketingCampaignPrimaryLink.setMovementMethod(LinkMovementMethod.getInstance());
        marketingCampaignSecondaryLink.setMovementMethod(LinkMovementMethod.getInstance());
        // Each listener reads the viewModel field when tapped, so it reaches the current model and
        // does nothing while none is set.
        marketingCampaignCode.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.copyCampaignCode();
            }
        });
        marketingCampaignSignIn.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.onSignInTapped();
            }
        });
        marketingCampaignShare.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.onShareTapped();
            }
        });
    }

    public static MarketingCampaignModuleBinding bind(View root) {
        return new MarketingCampaignModuleBinding(root);
    }

    /**
     * Inflates marketing_campaign_module into the container, attaching it only when attachToParent
     * is true, then binds the inflated root.
     */
    public static MarketingCampaignModuleBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.marketing_campaign_module, container, attachToParent));
    }

    public void setViewModel(MarketingCampaignViewModel viewModel) {
        // The callback moves from the old view model to the new one, so only the current model
        // schedules rebinds. A null argument detaches it, and the next executeBindings then leaves
        // the views untouched.
        if (this.viewModel != null) {
            this.viewModel.removeOnPropertyChangedCallback(onChange);
        }
        this.viewModel = viewModel;
        if (viewModel != null) {
            viewModel.addOnPropertyChangedCallback(onChange);
        }
        invalidateAll();
    }

    public MarketingCampaignViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Hides the view when either the label or the URL is empty, but sets the text in every case.
     * Both strings go through Html.escapeHtml before being placed in the anchor, so a label such
     * as Terms & conditions is written as Terms &amp; conditions and shows as typed.
     */
    private static void bindLink(TextView view, String text, String url) {
        view.setVisibility(text.isEmpty() || url.isEmpty() ? View.GONE : View.VISIBLE);
        view.setText(Html.fromHtml("<a href=\"" + Html.escapeHtml(url) + "\">" + Html.escapeHtml(text) + "</a>", Html.FROM_HTML_MODE_LEGACY));
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before the null check, so a rebind with no view model still counts
        // as done.
        dirty = false;
        if (viewModel == null) {
            return;
        }
        CampaignData data = viewModel.getCampaignData();
        // The root's visibility follows isVisible. A hidden module collapses, yet its views are
        // still filled below.
        getRoot().setVisibility(viewModel.isVisible() ? View.VISIBLE : View.GONE);
        marketingCampaignTitle.setText(data.getTitle());
        marketingCampaignDescription.setText(data.getDescription());
        marketingCampaignCode.setText(data.getCampaignCode());
        // The link labels come from the campaign data, while the URLs come from the view model.
        bindLink(marketingCampaignPrimaryLink, data.getPrimaryLinkText(), viewModel.getPrimaryLink());
        bindLink(marketingCampaignSecondaryLink, data.getSecondaryLinkText(), viewModel.getSecondaryLink());
        marketingCampaignExpiry.setText(data.getExpiryText());
        marketingCampaignTerms.setText(data.getTermsText());
        // Sign-in and share each show only while their flag in the campaign data is set.
        marketingCampaignSignIn.setVisibility(data.isSignInRequired() ? View.VISIBLE : View.GONE);
        marketingCampaignShare.setVisibility(data.isShareable() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Lets callers see that a rebind has been requested but executeBindings has not yet run.
        return dirty;
    }

    @Override
    public void invalidateAll() {
        // requestRebind schedules executeBindings through the library instead of running it now,
        // so several changes in a row lead to one rebind.
        dirty = true;
        requestRebind();
    }
}
