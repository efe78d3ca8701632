/*
 * Feeds the wallet callback adapters a reply through their binder, as a service answer would
 * arrive, by building a Parcel by hand and calling transact. It then checks the
 * TaskCompletionSource each adapter wraps. One case completes a Boolean task with true. The other
 * fails a PaymentData task with an ApiException that carries the status code written into the
 * parcel.
 */
package app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.wallet.PaymentData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalletCallbacksTest {

    /**
     * Each parcel starts with the interface token because the binder stub checks it before it
     * reads any argument; the arguments then follow in the order the stub reads them.
     */
    private static Parcel callbackParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.wallet.internal.IWalletServiceCallbacks");
        return data;
    }

    @Test
    public void aReadyToPayAnswerReachingTheCallbacksCompletesTheTask() throws Exception {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        Parcel data = callbackParcel();
        data.writeInt(CommonStatusCodes.SUCCESS);
        data.writeInt(1);
        data.writeInt(0);
        // Rewinds so the stub reads from the token onward rather than from the end of what was
        // written.
        data.setDataPosition(0);

        assertTrue(new StatusCallbackAdapter(source).asBinder().transact(3, data, null, 0));

        assertTrue(source.getTask().getResult());
    }

    @Test
    public void aFailedPaymentDataAnswerFailsTheTaskWithItsStatus() throws Exception {
        TaskCompletionSource<PaymentData> source = new TaskCompletionSource<>();
        Parcel data = callbackParcel();
        // A nonzero int before a Parcelable marks it as present, so the Status written next is
        // read instead of null.
        data.writeInt(1);
        new Status(CommonStatusCodes.INTERNAL_ERROR).writeToParcel(data, 0);
        data.writeInt(0);
        data.writeInt(0);
        data.setDataPosition(0);

        assertTrue(new PaymentDataCallbackAdapter(source).asBinder().transact(14, data, null, 0));

        assertFalse(source.getTask().isSuccessful());
        assertEquals(CommonStatusCodes.INTERNAL_ERROR, ((ApiException) source.getTask().getException()).getStatusCode());
    }
}
