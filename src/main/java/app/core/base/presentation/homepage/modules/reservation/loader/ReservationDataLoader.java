package app.core.base.presentation.homepage.modules.reservation.loader;

import com.norbevia.android.logic.api.hotelimage.model.HotelImageResult;
import com.norbevia.android.logic.api.pdedge.model.PropertyDetailsResponse;
import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.logic.api.reservation.details.model.remote.ReservationDetailsResultContainer;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDetails;
import com.norbevia.android.presentation.reservation.details.retriever.ReservationDetailsRetriever;
import com.norbevia.android.presentation.reservation.details.retriever.view.ReservationDetailsView;

import timber.log.Timber;

/**
 * Loads a home screen module's reservation details through the details retriever and hands them to
 * the module, with its hotel's property details where a listener wants them (the retriever asks
 * for them once the details are in). The retriever keeps the hotel's pictures to itself, so the
 * pictures' listener is kept but not called. A failure is only logged: the module keeps what it
 * shows.
 */
public class ReservationDataLoader implements ReservationDetailsView {

    public interface DetailsListener {
        void onReservationDetails(ReservationDetails details);
    }

    public interface HotelImagesListener {
        void onHotelImages(HotelImageResult imageResult);
    }

    public interface PropertyDetailsListener {
        void onPropertyDetails(PropertyDetailsResponse propertyDetails);
    }

    private final DetailsListener detailsListener;
    private final HotelImagesListener hotelImagesListener;
    private final PropertyDetailsListener propertyDetailsListener;
    private final ReservationDetailsRetriever retriever;

    public ReservationDataLoader(DetailsListener detailsListener, ReservationDetailsRetriever retriever) {
        this(detailsListener, null, null, retriever);
    }

    public ReservationDataLoader(DetailsListener detailsListener, HotelImagesListener hotelImagesListener,
                                 PropertyDetailsListener propertyDetailsListener, ReservationDetailsRetriever retriever) {
        this.detailsListener = detailsListener;
        this.hotelImagesListener = hotelImagesListener;
        this.propertyDetailsListener = propertyDetailsListener;
        this.retriever = retriever;
    }

    /**
     * Asks the server at once when forceRemote is set; otherwise the stored details come first.
     */
    public void load(boolean forceRemote, Reservation reservation) {
        retriever.setView(this);
        if (propertyDetailsListener != null) {
            retriever.setCallback(new ReservationDetailsRetriever.DetailsCallback() {
                @Override
                public void onResponse(PropertyDetailsResponse response) {
                    propertyDetailsListener.onPropertyDetails(response);
                }

                @Override
                public void onError(Throwable e) {
                    Timber.w(e, "Property details not loaded");
                }
            });
        }
        if (forceRemote) {
            retriever.retrieveReservation(reservation::getConfirmationId);
        } else {
            retriever.checkReservations(reservation::getConfirmationId);
        }
    }

    @Override
    public void showErrorDialog(Throwable exception, String header, String message) {
        Timber.w(exception, "Reservation details not loaded: %s %s", header, message);
    }

    @Override
    public void showReservationDetails(ReservationDetailsResultContainer result) {
        if (result.getReservationDetails() != null) {
            detailsListener.onReservationDetails(result.getReservationDetails());
        }
    }
}
