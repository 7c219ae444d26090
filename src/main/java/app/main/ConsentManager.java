/*
 * Asks the consent SDK for the user's ad-consent status and shows a consent form only when that
 * status is UNKNOWN. The constructor loads the publisher ID from resources. checkConsentStatus
 * sends it as a one-element array, and its callback builds a form with personalized,
 * non-personalized and ad-free choices, loads it, and shows it once loaded. Choosing ad-free opens
 * a store listing through a market intent. Errors from the status update and from the form are
 * silently dropped.
 */
package app.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenvotec.net.loudestairhorn.R;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

public class ConsentManager {

    /**
     * Static, so it is shared by every instance; each constructor call overwrites it with the
     * resource value.
     */
    private static String publisherId = "YOUR-PUBLISHER-ID";
    private final Context context;
    private ConsentForm form;

    public ConsentManager(Context context){
        publisherId = context.getString(R.string.pubId);
        this.context = context;
    }

    private void showConsentForm() {
        form = new ConsentForm.Builder(context, getPrivacyPolicyUrl())
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        if (userPrefersAdFree) {
                            openPlayStore();
                        }
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                    }

                    @Override
                    public void onConsentFormLoaded() {
                        form.show();
                    }

                    @Override
                    public void onConsentFormOpened() {
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();
        // The listener dereferences form, so the field is assigned before load() is called.
        form.load();
    }

    private URL getPrivacyPolicyUrl() {
        // The literal is constant, so the catch branch and its null return only matter if the URL
        // text is edited.
        URL url = null;
        try {
            url = new URL("http://apps.example/android/privacy_policy/");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return url;
    }

    private void openPlayStore(){
        Intent marketIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.example.loudestairhornnoads"));
        context.startActivity(marketIntent);
    }


    public void checkConsentStatus() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        String[] publisherIds = {publisherId};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // Only UNKNOWN triggers the form; any status already decided leaves things as they
                // are.
                if(consentStatus == ConsentStatus.UNKNOWN){
                    try{
                        // Any exception from building or loading the form is swallowed, so a
                        // failed consent prompt never reaches the caller.
                        showConsentForm();
                    }catch (Exception ignored){

                    }

                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String s) {

            }
        });
    }


}
