// Stand-in for the consent SDK's status listener: a() hears the status, b() a failure.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void a(ConsentStatus consentStatus);

    void b(String reason);
}
