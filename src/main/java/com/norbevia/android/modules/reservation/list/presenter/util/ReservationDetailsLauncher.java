package com.norbevia.android.modules.reservation.list.presenter.util;

import android.content.Context;

import com.norbevia.android.common.logging.AppLogger;
import com.norbevia.android.common.model.reservation.details.remote.ReservationDetails;
import com.norbevia.android.modules.common.db.StorageResult;
import com.norbevia.android.modules.common.presenter.task.CancellableTask;
import com.norbevia.android.modules.common.presenter.task.ResultCallback;
import com.norbevia.android.modules.reservation.shared.model.MapImageResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Keeps the details of reservations, and the map picture of their hotels, on the device (a file
 * per itinerary), so they can be shown without a connection, and loads the map picture.
 */
public final class ReservationDetailsLauncher {

    private static final String TAG = "ReservationDetailsLauncher";

    private static final String DIRECTORY = "reservation_details";

    private ReservationDetailsLauncher() {
    }

    /**
     * Saves the details under their itinerary id, replacing the saved ones; the callback, when one
     * is given, is told whether they were saved (a {@link StorageResult}).
     */
    public static void saveReservationDetails(Context context, ReservationDetails details, ResultCallback<Object> callback) {
        if (details == null || details.getItineraryId() == null) {
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(context, details.getItineraryId(), ".details")))) {
            out.writeObject(details);
            report(callback, StorageResult.SUCCESS);
        } catch (IOException e) {
            AppLogger.log(TAG, "Reservation details not saved", e);
            report(callback, StorageResult.FAILED);
        }
    }

    /**
     * @return the saved details of the itinerary, or null when none are saved
     */
    public static ReservationDetails readReservationDetails(Context context, String itineraryId) {
        File file = file(context, itineraryId, ".details");
        if (itineraryId == null || !file.isFile()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (ReservationDetails) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            AppLogger.log(TAG, "Reservation details not read", e);
            return null;
        }
    }

    /**
     * Saves the hotel's map picture beside the details; the callback, when one is given, is told
     * whether it was saved.
     */
    public static void saveMapImage(Context context, ReservationDetails details, MapImageResult mapImage, ResultCallback<Object> callback) {
        if (details == null || details.getItineraryId() == null || mapImage == null || mapImage.imageBytes == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(file(context, details.getItineraryId(), ".map"))) {
            out.write(mapImage.imageBytes);
            report(callback, StorageResult.SUCCESS);
        } catch (IOException e) {
            AppLogger.log(TAG, "Map picture not saved", e);
            report(callback, StorageResult.FAILED);
        }
    }

    /**
     * Loads the map picture of the reservation's hotel: the saved one, else (or when reload is
     * asked) the one at the hotel's map address. The result goes to the callback as a
     * {@link MapImageResult}, with no picture when none could be had.
     */
    public static CancellableTask<Void, MapImageResult> loadMapImage(Context context, ResultCallback<Object> callback, final ReservationDetails details,
            final boolean reload) {
        final Context appContext = context.getApplicationContext();
        CancellableTask<Void, MapImageResult> task = new CancellableTask<Void, MapImageResult>(callback) {
            @Override
            protected MapImageResult doInBackground(Void... params) {
                MapImageResult result = new MapImageResult();
                result.imageUrl = details.getHotel() != null ? details.getHotel().getHotelMapUrl() : null;
                File saved = file(appContext, String.valueOf(details.getItineraryId()), ".map");
                try {
                    if (!reload && saved.isFile()) {
                        result.imageBytes = read(new FileInputStream(saved));
                    } else if (result.imageUrl != null && result.imageUrl.length() > 0) {
                        result.imageBytes = read(new URL(result.imageUrl).openStream());
                    }
                } catch (IOException e) {
                    AppLogger.log(TAG, "Map picture not loaded", e);
                }
                return result;
            }
        };
        task.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
        return task;
    }

    private static void report(ResultCallback<Object> callback, StorageResult result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n = input.read(buffer); n != -1; n = input.read(buffer)) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        }
    }

    private static File file(Context context, String itineraryId, String suffix) {
        File directory = new File(context.getApplicationContext().getFilesDir(), DIRECTORY);
        directory.mkdirs();
        return new File(directory, itineraryId + suffix);
    }
}
