/*
 * Shows a frameless share dialog with three buttons, each building a different ShareItem from the
 * SharedInfo and ShareType passed in through newInstance's arguments. Dagger injection in onCreate
 * supplies the tracker, the bandwidth provider and two lazily created reporters. onCreateView
 * reads the arguments and wires the buttons, and onActivityCreated builds the ShareDialogPresenter
 * that the click handlers use. A click hands its item to the presenter and dismisses the dialog,
 * then reports the share. The first button reports through handleShare according to the type, and
 * the other two always report through the OmnitureReporter.
 */
package com.norbevia.android.presentation.common.share.dialog.presenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.R;
import com.norbevia.android.di.component.ComponentHolder;
import com.norbevia.android.logic.analytics.reporter.OmnitureReporter;
import com.norbevia.android.logic.tracking.reporter.ReservationRepository;
import com.norbevia.android.logic.bandwidth.LowBandwidthModeProvider;
import com.norbevia.android.logic.share.model.item.base.ShareItem;
import com.norbevia.android.presentation.common.presenter.base.fragment.HcomBaseDialogFragment;
import com.norbevia.android.presentation.common.presenter.base.activity.BaseActivity;
import com.norbevia.android.ui.common.listener.ItemClickBase;
import com.norbevia.android.ui.common.share.action.content.PdpShareContent;
import com.norbevia.android.ui.common.share.action.content.ShareContent;
import com.norbevia.android.ui.common.share.action.content.TripsShareContent;
import com.norbevia.android.ui.common.share.action.extended.ContentShareAction;
import com.norbevia.android.modules.common.share.option.model.SharedInfo;
import com.norbevia.android.ui.common.share.action.simple.SimpleShareAction;
import com.norbevia.android.ui.common.share.action.tracked.TrackedShareAction;
import com.norbevia.android.ui.common.share.action.tracked.target.PdpShareTarget;
import com.norbevia.android.ui.common.share.action.tracked.target.ShareTarget;
import com.norbevia.android.ui.common.share.action.tracked.target.TripsShareTarget;
import com.norbevia.android.ui.common.share.presenter.ShareDialogPresenter;
import com.norbevia.android.ui.common.share.view.holder.ShareButtonsHolder;
import com.norbevia.android.ui.feature.tracking.share.ShareTracker;

import javax.inject.Inject;

import dagger.Lazy;

public class ShareDialogFragment extends HcomBaseDialogFragment {

    /**
     * Chooses which content and target classes setupShareButtons builds, and which reporter
     * handleShare calls for the first button.
     */
    public enum ShareType {
        PDP, TRIPS;
    }

    /**
     * Read from the arguments in onCreateView, before any click listener that uses it can run.
     */
    private SharedInfo sharedInfo;
    private ShareButtonsHolder buttonHolder;
    private ShareDialogPresenter presenter;

    @Inject
    ShareTracker shareTracker;

    /**
     * Passed only to the TrackedShareAction built by the first button.
     */
    @Inject
    LowBandwidthModeProvider sharingSettings;

    /**
     * Created only on the first get() call made by a share handler; Dagger's Lazy then returns
     * that same instance on later calls.
     */
    @Inject
    Lazy<OmnitureReporter> pdpPresenterProvider;

    @Inject
    Lazy<ReservationRepository> tripsPresenterProvider;


    /**
     * Stores both values as Serializable under ".shared_info" and ".type" so they survive fragment
     * recreation; readSharedInfo and setupShareButtons read them back under the same keys.
     */
    public static ShareDialogFragment newInstance(SharedInfo sharedInfo, ShareType type) {
        ShareDialogFragment dialog = new ShareDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(".shared_info", sharedInfo);
        bundle.putSerializable(".type", type);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Relies on presenter having been built in onActivityCreated; the share is started before the
     * dialog is dismissed.
     */
    private void onShareSelected(ShareItem shareModel) {
        presenter.share(shareModel);
        dismiss();
    }

    /**
     * Only the first button calls this, with the type from the arguments, so a null type also
     * falls into the else branch and calls onTripShared.
     */
    private void handleShare(final ShareType type, final ShareItem shareModel) {
        // PDP shares go to the PDP reporter, everything else to the trips side
        if (type == ShareType.PDP) {
            pdpPresenterProvider.get().trackShare(shareModel);
        } else {
            tripsPresenterProvider.get().onTripShared();
        }
    }

    /**
     * Used by the second and third buttons whatever the ShareType, so those shares are always
     * reported through trackShare.
     */
    private void sharePdpItem(ShareItem shareModel) {
        pdpPresenterProvider.get().trackShare(shareModel);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built from the host activity once it exists; every click handler reaches it through
        // onShareSelected.
        presenter = new ShareDialogPresenter(getHcomActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any click, since the handlers read shareTracker, sharingSettings and
        // both lazy reporters.
        ComponentHolder.INSTANCE.getComponent().inject(this);
        setStyle(STYLE_NO_FRAME, R.style.PopupTransparent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_share, container);
        // buttonHolder must exist before setupShareButtons looks up the buttons, and sharedInfo is
        // read here so the click handlers find it set.
        readSharedInfo();
        bindButtons(view);
        setupShareButtons();
        return view;
    }

    private void setupShareButtons() {
        final ShareType type = (ShareType) getArguments().getSerializable(".type");
        final BaseActivity activity = getHcomActivity();

        ShareContent secondaryAction;
        final ShareTarget tertiaryAction;

        // Only TRIPS gets the trips content and target; PDP and a missing or null type both get
        // the PDP ones.
        if (ShareType.TRIPS.equals(type)) {
            secondaryAction = new TripsShareContent(activity);
            tertiaryAction = new TripsShareTarget(activity);
        } else {
            secondaryAction = new PdpShareContent(activity);
            tertiaryAction = new PdpShareTarget(activity);
        }

        buttonHolder.getFirstShareButton().setOnClickListener(new ItemClickBase() {
            @Override
            public void onClicked(View view) {
                // A new item is built on every click, and only this tracked action receives the
                // target and shareTracker.
                ShareItem item = new TrackedShareAction(sharedInfo, activity, sharingSettings, tertiaryAction, shareTracker);
                onShareSelected(item);
                handleShare(type, item);
            }
        });

        buttonHolder.getSecondShareButton().setOnClickListener(new ItemClickBase() {
            @Override
            public void onClicked(View view) {
                // Plain share built from sharedInfo and the activity alone, with no content or
                // target object.
                ShareItem item = new SimpleShareAction(sharedInfo, activity);
                onShareSelected(item);
                sharePdpItem(item);
            }
        });

        buttonHolder.getThirdShareButton().setOnClickListener(new ItemClickBase() {
            @Override
            public void onClicked(View view) {
                // Wraps the type-specific ShareContent chosen above.
                ShareItem item = new ContentShareAction(sharedInfo, activity, secondaryAction);
                onShareSelected(item);
                sharePdpItem(item);
            }
        });
    }

    private void readSharedInfo() {
        sharedInfo = (SharedInfo) getArguments().getSerializable(".shared_info");
    }

    private void bindButtons(View container) {
        buttonHolder = new ShareButtonsHolder(container);
    }
}
