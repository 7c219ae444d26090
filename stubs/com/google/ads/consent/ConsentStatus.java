// Stand-in for the consent SDK's status: unknown until a form is answered.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
