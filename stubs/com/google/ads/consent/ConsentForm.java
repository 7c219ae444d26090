// Stand-in for the consent SDK's form: a plain dialog of the offered choices; picking one keeps it and tells the listener.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public final class ConsentForm {
    private static final String PERSONALIZED = "Personalized ads";
    private static final String NON_PERSONALIZED = "Non-personalized ads";
    private static final String AD_FREE = "Pay for the ad-free version";

    private final Context context;
    private final ConsentFormListener listener;
    private final List<String> choices;

    private ConsentForm(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        choices = builder.choices;
    }

    /**
     * Reports the form as loaded at once and never calls onConsentFormError, unlike the SDK, which
     * first loads its web form in the background.
     */
    public void load() {
        listener.onConsentFormLoaded();
    }

    public void show() {
        final String[] items = choices.toArray(new String[0]);
        new AlertDialog.Builder(context)
                .setTitle("Consent")
                .setCancelable(false)
                .setItems(items, (dialog, which) -> choose(items[which]))
                .show();
        listener.onConsentFormOpened();
    }

    private void choose(String choice) {
        ConsentStatus status = choice.equals(PERSONALIZED) ? ConsentStatus.PERSONALIZED : ConsentStatus.NON_PERSONALIZED;
        ConsentInformation.getInstance(context).setConsentStatus(status);
        listener.onConsentFormClosed(status, choice.equals(AD_FREE));
    }

    public static final class Builder {
        private final Context context;
        private final List<String> choices = new ArrayList<>();
        private ConsentFormListener listener;

        /**
         * The privacy policy URL is ignored here, whereas the SDK's form links to it.
         */
        public Builder(Context context, URL privacyPolicyUrl) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            choices.add(PERSONALIZED);
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            choices.add(NON_PERSONALIZED);
            return this;
        }

        public Builder withAdFreeOption() {
            choices.add(AD_FREE);
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
