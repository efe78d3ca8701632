/*
 * Records which hotel card images on the search result page have finished loading and reports
 * image impressions and card clicks through imageTrackingReporter. reportImageImpression attaches
 * a listener that stores each loaded image in imagesLoaded, keyed by item number.
 * reportScrollImpression updates the visible window and scroll direction, flushes impressions when
 * the direction changes, and reports the loaded images that fall inside the window. A reset
 * through parseSRPData starts a fresh map and a fresh reporter state. Every reporting path reads
 * imageTrackingReporter without a null check, so it must be set before any of them runs.
 */
package com.norbevia.android.aspect.srp;

import android.graphics.drawable.Animatable;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.norbevia.android.di.component.srp.SrpComponent;
import com.norbevia.android.logic.api.search.model.Hotel;
import com.norbevia.android.logic.api.search.service.model.ListingResult;
import com.norbevia.android.logic.haitp.image.reporting.ImageTrackingReporter;
import com.norbevia.android.logic.reporting.onestream.Algorithm;
import com.norbevia.android.logic.reporting.onestream.Property;
import com.norbevia.android.presentation.search.result.viewmodel.cards.HotelCardViewModel;
import com.norbevia.android.util.CollectionUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.aspectj.lang.NoAspectBoundException;

import thirdparty.image.fresco.custom.NotifiableControllerListener;
import thirdparty.image.fresco.custom.NotifiableMaterialDraweeView;

public class SearchResultPageHaitpAspect extends BaseAspect {
    /**
     * The one shared instance, created by the static initializer; it stays null only if that
     * construction threw.
     */
    public static SearchResultPageHaitpAspect ajc$perSingletonInstance;
    /**
     * Holds what construction threw, so aspectOf can pass it on as the cause.
     */
    private static Throwable ajc$initFailureCause;

    ImageTrackingReporter imageTrackingReporter;

    /**
     * Direction of the latest scroll step: "down", "up", or null at the very top, after a reset or
     * once scrolling goes idle.
     */
    private String scrollDirection;
    /**
     * Direction seen on the previous scroll step; a change from it triggers a flush, and batched
     * reports are tagged with it.
     */
    private String lastScrollDirection;
    private int firstVisibleItem;
    private int lastVisibleItem;
    /**
     * Interval sum from the previous scroll callback; comparing it with the new sum gives the
     * direction, and it is zero after a reset.
     */
    private int lastIntervalSum;
    /**
     * Window recorded only from map-view scroll calls, and reused as the starting window when
     * parseSRPData resets.
     */
    private int beginnerFirstItem;
    private int beginnerLastItem;
    /**
     * Loaded images keyed by item number; a later load for the same item replaces the earlier
     * entry.
     */
    private Map<Integer, Property> imagesLoaded = new ConcurrentHashMap<>();

    static {
        // A construction failure is kept here instead of failing class loading, and aspectOf
        // reports it later.
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new SearchResultPageHaitpAspect();
    }

    public static SearchResultPageHaitpAspect aspectOf() {
        SearchResultPageHaitpAspect aspect = ajc$perSingletonInstance;
        // A null instance means the static initializer failed, so the exception carries the saved
        // cause.
        if (aspect == null) {
            throw new NoAspectBoundException("com.norbevia.android.aspect.srp.SearchResultPageHaitpAspect",
                    ajc$initFailureCause);
        }
        return aspect;
    }

    public void inject(SrpComponent srpComponent) {
        srpComponent.inject(this);
    }

    public void parseSRPData(ListingResult listingResult, List<Hotel> scannedListingResult, boolean reset, boolean doNotLoadMoreTiles) {
        // A reset restarts tracking with the window last stored from map view.
        if (reset) {
            initHaitpReporter(beginnerFirstItem, beginnerLastItem);
        }
    }

    /**
     * Order matters: the window and sum are stored first, then a direction change flushes
     * impressions under the old direction. By the time in-window images are reported,
     * lastScrollDirection already equals scrollDirection.
     */
    public void reportScrollImpression(int firstVisibleItem, int lastVisibleItem, int currentIntervalSum, boolean isMapView) {
        // The direction is derived from how the interval sum changed since the last call
        if (lastIntervalSum == 0 && firstVisibleItem == 0) {
            scrollDirection = null;
        } else if (lastIntervalSum < currentIntervalSum) {
            scrollDirection = "down";
        } else if (lastIntervalSum > currentIntervalSum) {
            scrollDirection = "up";
        }
        setupIntervalValues(firstVisibleItem, lastVisibleItem, currentIntervalSum, isMapView);
        checkScrollDirectionChange();
        reportScrolledImages();
    }

    public void reportBatchedShownProperties(RecyclerView recyclerView, int newState) {
        // Only when scrolling settles are all loaded images sent in one batch. The current
        // direction is cleared but lastScrollDirection is kept, so the next step compares against
        // it.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            imageTrackingReporter.reportImpressions(imagesLoaded, lastScrollDirection);
            scrollDirection = null;
        }
    }

    public void sendStoredSeenImageImpressions() {
        // Sends everything loaded so far and then resets the reporter; unlike initHaitpReporter,
        // it keeps imagesLoaded.
        imageTrackingReporter.reportImpressions(imagesLoaded, lastScrollDirection);
        imageTrackingReporter.reset();
    }

    public void resetScrollDirection() {
        scrollDirection = null;
        lastScrollDirection = null;
        lastIntervalSum = 0;
    }

    private void initHaitpReporter(int firstVisibleItem, int lastVisibleItem) {
        resetScrollDirection();
        // Listeners read this field when they fire, so images that finish loading after a reset go
        // into the new map.
        imagesLoaded = new ConcurrentHashMap<>();
        this.firstVisibleItem = firstVisibleItem;
        this.lastVisibleItem = lastVisibleItem;
        imageTrackingReporter.reset();
    }

    private void setupIntervalValues(int firstVisibleItem, int lastVisibleItem, int currentIntervalSum, boolean isMapView) {
        if (isMapView) {
            // Only map-view windows are remembered as the start window for the next reset.
            beginnerFirstItem = firstVisibleItem;
            beginnerLastItem = lastVisibleItem;
        }
        lastIntervalSum = currentIntervalSum;
        this.firstVisibleItem = firstVisibleItem;
        this.lastVisibleItem = lastVisibleItem;
    }

    private void checkScrollDirectionChange() {
        // Objects.equals treats two nulls as equal, so nothing is flushed while both directions
        // are null.
        if (!Objects.equals(lastScrollDirection, scrollDirection)) {
            imageTrackingReporter.reportImpressions(imagesLoaded, lastScrollDirection);
        }
        lastScrollDirection = scrollDirection;
    }

    private int getHotelRank(int cardPosition) {
        // Rank is the position minus one; for example, position 3 gives rank 2.
        return cardPosition - 1;
    }

    private void reportScrolledImages() {
        // Keeps only entries whose item number lies in the inclusive visible window; for example,
        // window 2..5 keeps keys 2 and 5 but not 6.
        Map<Integer, Property> images = Stream.of(imagesLoaded.entrySet())
                .filter(this::isEntryInRange)
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));

        if (CollectionUtils.isNotEmpty(images)) {
            // Both the in-window subset and the full map are passed on; nothing is sent when no
            // loaded image is visible.
            imageTrackingReporter.reportScrolledImages(images, imagesLoaded, lastScrollDirection, scrollDirection);
        }
    }

    private boolean isEntryInRange(Map.Entry entry) {
        return betweenRange((Integer) entry.getKey());
    }

    private boolean betweenRange(int cardPosition) {
        return this.firstVisibleItem <= cardPosition && cardPosition <= this.lastVisibleItem;
    }

    public void reportImageImpression(NotifiableMaterialDraweeView draweeView, Long propertyId, Long groupId, int position, Algorithm algorithm, int itemNumber) {
        // This replaces any listener already on the view. Only a final image marks the card as
        // loaded, so an image that never finishes is never recorded.
        draweeView.setControllerListener(new NotifiableControllerListener() {
            @Override
            public void onRequestStarted(AbstractDraweeController controller, Uri uri) {
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                // The key comes from itemNumber but the rank from position, so the two can differ.
                // The group id is stored as text, and a null groupId becomes "null".
                imagesLoaded.put(itemNumber, new Property(propertyId, String.valueOf(groupId), getHotelRank(position), algorithm));
                // Reporting at once lets an image that loads while already visible count without
                // waiting for another scroll.
                reportScrolledImages();
            }
        });
    }

    public void reportHeroImageClick(org.aspectj.lang.JoinPoint joinPoint) {
        // The join point target must be a HotelCardViewModel, otherwise the cast throws; map cards
        // are skipped for both click reports.
        HotelCardViewModel card = (HotelCardViewModel) joinPoint.getThis();
        if (!card.isMapCard()) {
            imageTrackingReporter.reportHeroImageClick(card.getPropertyId(), card.getGroupId(), card.getAlgorithm(), getHotelRank(card.getPosition()));
        }
    }

    public void reportHotelLinkClick(org.aspectj.lang.JoinPoint joinPoint) {
        HotelCardViewModel card = (HotelCardViewModel) joinPoint.getThis();
        if (!card.isMapCard()) {
            imageTrackingReporter.reportHotelLinkClick(card.getPropertyId(), card.getGroupId(), card.getAlgorithm(), getHotelRank(card.getPosition()));
        }
    }
}
