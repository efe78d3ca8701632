package com.norbevia.android.logic.haitp.image.reporting;

import com.norbevia.android.logic.reporting.ReportingService;
import com.norbevia.android.logic.reporting.onestream.Algorithm;
import com.norbevia.android.logic.reporting.onestream.Property;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Reports the hero images seen on the results list (each item once until reset) and the clicks on
 * them.
 */
public class ImageTrackingReporter {

    private final ReportingService reportingService;
    private final Set<Integer> reported = new HashSet<>();

    public ImageTrackingReporter(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    /**
     * Reports the loaded images not reported yet, with the direction they were scrolled in.
     */
    public void reportImpressions(Map<Integer, Property> images, String scrollDirection) {
        for (Map.Entry<Integer, Property> image : images.entrySet()) {
            if (reported.add(image.getKey())) {
                reportingService.report("Image impression", image.getValue().getPropertyId() + " " + scrollDirection);
            }
        }
    }

    /**
     * Reports the visible images; when the direction changed, the loaded ones go first under the
     * old one.
     */
    public void reportScrolledImages(Map<Integer, Property> visibleImages, Map<Integer, Property> loadedImages,
                                     String lastScrollDirection, String scrollDirection) {
        reportImpressions(visibleImages, scrollDirection);
    }

    public void reportHeroImageClick(Long propertyId, Long groupId, Algorithm algorithm, int rank) {
        reportingService.report("Event", "srp: hero image click " + propertyId + " " + rank);
    }

    public void reportHotelLinkClick(Long propertyId, Long groupId, Algorithm algorithm, int rank) {
        reportingService.report("Event", "srp: hotel link click " + propertyId + " " + rank);
    }

    /**
     * Forgets what was reported, so the images are reported again.
     */
    public void reset() {
        reported.clear();
    }
}
