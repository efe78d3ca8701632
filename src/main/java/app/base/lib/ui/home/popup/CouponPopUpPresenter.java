package app.base.lib.ui.home.popup;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.databinding.BaseObservable;

import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.presentation.homepage.presenter.CouponPopUpView;

/**
 * The coupon pop-up's presenter: the evergreen coupon's code (the configuration's COUPON_CODE, as
 * the coupon view shows it), copied to the clipboard on request; closing goes back to the view.
 */
public class CouponPopUpPresenter extends BaseObservable {

    private final CouponPopUpView view;
    private final Context context;

    public CouponPopUpPresenter(CouponPopUpView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * The coupon's code; null when the configuration has none.
     */
    public String getCouponCode() {
        return ConfigService.getValue(ConfigKey.COUPON_CODE);
    }

    /**
     * Copies the code, then has the view say so; without a code nothing is copied.
     */
    public void copyCouponCode() {
        String code = getCouponCode();
        if (code != null && !code.isEmpty()) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("coupon", code));
            view.showCouponToast();
        }
    }

    public void close() {
        view.closeCouponPopUp();
    }
}
