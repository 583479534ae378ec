// Stand-in for com.osano.mobile_sdk.ConsentManager (Osano consent SDK, not served): holds the settings;
// nothing is fetched from or sent to Osano.
package com.osano.mobile_sdk;

import android.content.Context;

public class ConsentManager {
    private ConsentManager() {}

    public static class Builder {
        public Builder(Context context) {}
        public Builder setConfigId(String configId) { return this; }
        public Builder setCustomerId(String customerId) { return this; }
        public Builder setConsentingDomain(String domain) { return this; }
        public Builder setTimeoutInSeconds(int seconds) { return this; }
        public ConsentManager build() { return new ConsentManager(); }
    }
}
