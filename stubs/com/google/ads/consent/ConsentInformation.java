// Stand-in for the consent SDK's status store: answers UNKNOWN until a form has been answered, then keeps the answer for this app.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentInformation {
    private final SharedPreferences prefs;

    private ConsentInformation(Context context) {
        prefs = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        listener.onConsentInfoUpdated(getConsentStatus());
    }

    ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(prefs.getString("status", ConsentStatus.UNKNOWN.name()));
    }

    void setConsentStatus(ConsentStatus status) {
        prefs.edit().putString("status", status.name()).apply();
    }
}
