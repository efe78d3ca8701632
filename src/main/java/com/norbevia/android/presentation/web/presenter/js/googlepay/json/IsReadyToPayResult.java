/*
 * Immutable wrapper around one boolean readiness result, with value equality.
 */
package com.norbevia.android.presentation.web.presenter.js.googlepay.json;

public final class IsReadyToPayResult {

    private final boolean result;

    public IsReadyToPayResult(boolean result) {
        this.result = result;
    }

    public final boolean getResult() {
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IsReadyToPayResult)) {
            return false;
        }

        IsReadyToPayResult that = (IsReadyToPayResult) other;

        if (this.result != that.result) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // True hashes to 1 and false to 0, which agrees with equals since the boolean is the only
        // field compared.
        return this.result ? 1 : 0;
    }

    @Override
    public String toString() {
        return "IsReadyToPayResult(result=" + this.result + ')';
    }
}
