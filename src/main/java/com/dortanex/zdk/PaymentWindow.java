/*
 * Mutable pair of a window number and a sum, the type passed in lists to
 * Reservation.registerPayment; its setters overwrite either value without any range checks.
 */
package com.dortanex.zdk;

public class PaymentWindow {
    private long sum;
    private long windowNumber;

    public PaymentWindow(long windowNumber, long sum) {
        this.windowNumber = windowNumber;
        this.sum = sum;
    }

    public void setSum(long sum) {
        this.sum = sum;
    }

    public long getSum() {
        return sum;
    }

    public void setWindowNumber(long windowNumber) {
        this.windowNumber = windowNumber;
    }

    public long getWindowNumber() {
        return windowNumber;
    }

}
