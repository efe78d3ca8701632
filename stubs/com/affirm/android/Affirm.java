// Stand-in for the Affirm Android SDK (com.affirm.android), which can't be had here.
// Promotions and checkouts come from Affirm's servers, which can't be reached: every promotion
// request fails with an AffirmException, and VcnCheckoutActivity never completes a checkout.
package com.affirm.android;

import com.affirm.android.exception.AffirmException;
import com.affirm.android.model.PromoPageType;

import java.math.BigDecimal;

public final class Affirm {

    private static String publicKey;
    private static String merchantName;
    private static String locale;
    private static String countryCode;

    private Affirm() {
    }

    /** The environment of Affirm's servers that the SDK talks to. */
    public enum Environment {
        SANDBOX,
        PRODUCTION
    }

    /** The SDK's settings: the merchant's public key, environment, name, locale and country. */
    public static final class Configuration {
        final String publicKey;
        final String merchantName;
        final String locale;
        final String countryCode;

        Configuration(Builder b) {
            this.publicKey = b.publicKey;
            this.merchantName = b.merchantName;
            this.locale = b.locale;
            this.countryCode = b.countryCode;
        }

        public static final class Builder {
            private final String publicKey;
            private final Environment environment;
            private String merchantName;
            private String locale;
            private String countryCode;

            public Builder(String publicKey, Environment environment) {
                this.publicKey = publicKey;
                this.environment = environment;
            }

            public Builder setMerchantName(String merchantName) {
                this.merchantName = merchantName;
                return this;
            }

            public Builder setLocale(String locale) {
                this.locale = locale;
                return this;
            }

            public Builder setCountryCode(String countryCode) {
                this.countryCode = countryCode;
                return this;
            }

            public Configuration build() {
                return new Configuration(this);
            }
        }
    }

    /** Sets the SDK up with its configuration; from then on AffirmPlugins.get() holds its state. */
    public static synchronized void initialize(Configuration configuration) {
        publicKey = configuration.publicKey;
        merchantName = configuration.merchantName;
        locale = configuration.locale;
        countryCode = configuration.countryCode;
        AffirmPlugins.initialize();
    }

    public static synchronized void setPublicKey(String publicKey) {
        Affirm.publicKey = publicKey;
    }

    public static synchronized void setMerchantName(String merchantName) {
        Affirm.merchantName = merchantName;
    }

    public static synchronized void setLocale(String locale) {
        Affirm.locale = locale;
    }

    public static synchronized void setCountryCode(String countryCode) {
        Affirm.countryCode = countryCode;
    }

    /** Makes a request for the promotional message of the given amount; create() sends it. */
    public static AffirmRequest fetchHtmlPromotion(final PromoRequestData requestData,
            final HtmlPromotionCallback callback) {
        return new AffirmRequest() {
            private boolean cancelled;

            @Override
            public void create() {
                synchronized (this) {
                    if (cancelled) {
                        return;
                    }
                }
                callback.onFailure(new AffirmException("Affirm's servers can't be reached"));
            }

            @Override
            public synchronized void cancel() {
                cancelled = true;
            }
        };
    }

    /** What a promotional message is asked for: the amount, whether to show a call to action, the page. */
    public static final class PromoRequestData {

        private final BigDecimal dollarAmount;
        private final boolean showCta;
        private final PromoPageType pageType;

        private PromoRequestData(Builder builder) {
            this.dollarAmount = builder.dollarAmount;
            this.showCta = builder.showCta;
            this.pageType = builder.pageType;
        }

        public static final class Builder {
            private final BigDecimal dollarAmount;
            private final boolean showCta;
            private PromoPageType pageType;

            public Builder(BigDecimal dollarAmount, boolean showCta) {
                this.dollarAmount = dollarAmount;
                this.showCta = showCta;
            }

            public Builder setPageType(PromoPageType pageType) {
                this.pageType = pageType;
                return this;
            }

            public PromoRequestData build() {
                return new PromoRequestData(this);
            }
        }
    }
}
