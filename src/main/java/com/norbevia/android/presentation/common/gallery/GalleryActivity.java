/*
 * Full-screen photo gallery that shows or hides the system bars as the user zooms and plays a hint
 * to rotate the device. onCreate attaches the page number indicator, applies the starting system
 * UI flags, wires the listeners in setupViews and starts the hint animation. onPrepareContent runs
 * injection and onBindingReady stores the binding. The listeners and onScaleChanged then update
 * the binding's isZoomed flag. currentScale and isZoomed are the shared state that onScaleChanged
 * keeps in step with the pinch scale.
 */
package com.norbevia.android.presentation.common.gallery;

import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.view.ViewCompat;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.aspect.pdp.PdpFullscreenGalleryHaitpAspect;
import com.norbevia.android.aspect.pdp.PdpImageRankingAlgoAspect;
import com.norbevia.android.databinding.GalleryBinding;
import com.norbevia.android.di.component.gallery.GalleryAction;
import com.norbevia.android.util.AppSchedulers;
import com.norbevia.android.presentation.common.gallery.insets.GalleryWindowInsetsListener;
import com.norbevia.android.presentation.common.widget.pageindicator.pagenumber.PageNumberIndicator;

import java.math.BigDecimal;

/**
 * Activity designed for browsing photo gallery.
 */
public class GalleryActivity extends BaseGalleryActivity {

	/**
	 * Number of restarts after the first play of the hint; each startHintAnimation call resets the
	 * counter to this value.
	 */
	private static final int REPEAT_COUNT = 8;
	/**
	 * Last rounded scale seen; it starts at 1, so the first change is measured against the
	 * unzoomed state.
	 */
	private BigDecimal currentScale = BigDecimal.ONE;
	private GalleryBinding binding;
	private int repeatCount;
	private View animatedView;
	private final Animation.AnimationListener animationListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
			// Intentionally blank
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// The post-decrement tests the old value: starting from 8, a restart happens at 8 down
			// to 1, giving 9 plays in all, and the count ends at -1.
			if (repeatCount-- > 0) {
				animation.start();
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
			// Intentionally blank
		}
	};

	private GalleryAction buildGalleryAction() {
		return GalleryAction.Companion.create(this);
	}

	private void hideSystemUi() {
		getWindow().getDecorView().setSystemUiVisibility(1792);
	}

	private void showSystemUi() {
		getWindow().getDecorView().setSystemUiVisibility(3846);
	}

	/**
	 * The nested finally blocks run the ranking aspect and then the fullscreen aspect even if
	 * injectGallery throws; any exception still propagates once both hooks have run.
	 */
	private void runWithAspects(GalleryAction action) {
		try {
			try {
				action.injectGallery(this);
			} finally {
				PdpImageRankingAlgoAspect.aspectOf().injectAspect();
			}
		} finally {
			PdpFullscreenGalleryHaitpAspect.aspectOf().inject(action);
		}
	}

	private void onSystemUiVisibilityChanged(int visibility) {
		// Only a visibility value with bit 4 clear resets isZoomed; a value with it set changes
		// nothing.
		if ((visibility & 4) == 0) {
			binding.setIsZoomed(Boolean.FALSE);
		}
	}

	private void onCloseClicked(View view) {
		onBackPressed();
	}

	/**
	 * The inset and visibility listeners set here write to binding, so they depend on
	 * onBindingReady having stored it before they fire.
	 */
	private void setupViews() {
		// window insets listener for top
		// position top bar below device status bar
		ViewCompat.setOnApplyWindowInsetsListener(
			findViewById(R.id.gallery_layout_root),
			new GalleryWindowInsetsListener(AppSchedulers.main(), binding::setTopInset)
		);

		// reset the zoom state when the fullscreen flag is cleared
		getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this::onSystemUiVisibilityChanged);
		// enable buttons in top bar
		findViewById(R.id.gallery_imagebutton_close).setOnClickListener(this::onCloseClicked);
		// show animation for hint to rotate device
		animatedView = findViewById(R.id.ic_sensor_rotate);

		// The hint is shown only in orientation 1 with accelerometer rotation turned on and is
		// GONE otherwise, though startHintAnimation still runs on it.
		boolean visible = isAutoRotateLandscape();

		animatedView.setVisibility(visible ? View.VISIBLE : View.GONE);

	}

	private boolean isAutoRotateLandscape() {
		// The setting is read with a default of 0, so a missing setting counts as rotation off.
		return getResources().getConfiguration().orientation == 1 && Settings.System
			   .getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
	}

	private void startHintAnimation() {
		repeatCount = REPEAT_COUNT;
		Animation logoAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip_vertical_orientation_icon_ltr);
		logoAnimation.setAnimationListener(animationListener);
		animatedView.startAnimation(logoAnimation);
	}

	@Override
	public void onScaleChanged(float scale) {
		// only calculate new isZoomed state if the scale has been changed
		BigDecimal roundedScale = BigDecimal.valueOf(scale).setScale(1, BigDecimal.ROUND_HALF_UP);
		// compareTo ignores BigDecimal scale, so 1.0 matches the initial ONE, which equals would
		// treat as different. Example: 1.04 rounds to 1.0 and returns early.
		if (roundedScale.compareTo(currentScale) == 0) {
			return;
		}
		// Example: from 1.0, a scale of 1.26 rounds to 1.3, which is above 1 and above
		// currentScale, so isZoomed turns true. A later 1.2 stays zoomed because it is not an
		// increase, and 0.98 rounds to 1.0 and clears the flag.
		if (roundedScale.compareTo(BigDecimal.ONE) > 0) {
			if (roundedScale.compareTo(currentScale) > 0 && !binding.getIsZoomed()) {
				// zooming in
				binding.setIsZoomed(Boolean.TRUE);
				showSystemUi();
			}
		} else if (binding.getIsZoomed()) {
			// zoomed out
			binding.setIsZoomed(Boolean.FALSE);
			hideSystemUi();
		}

		// Stored for every distinct rounded value, including shrinking ones above 1, so the next
		// increase is measured from here.
		currentScale = roundedScale;
	}

	@Override
	protected void onPrepareContent() {
		runWithAspects(buildGalleryAction());
	}

	@Override
	protected void onBindingReady(ViewDataBinding dataBinding) {
		// The cast expects the layout from getLayoutResId to inflate a GalleryBinding; isZoomed
		// starts false to match the unzoomed currentScale.
		binding = (GalleryBinding) dataBinding;
		binding.setIsZoomed(Boolean.FALSE);

		binding.setViewModel(viewModel);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// page indicator
		((PageNumberIndicator) findViewById(R.id.gallery_top_bar_page_indicator)).setViewPager(getViewPager());
		// apply the initial system ui flags
		hideSystemUi();

		setupViews();

		startHintAnimation();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.gallery_layout;
	}
}
