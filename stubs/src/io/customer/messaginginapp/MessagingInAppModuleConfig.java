// Stand-in for io.customer.messaginginapp.MessagingInAppModuleConfig (customer.io in-app module, not served).
package io.customer.messaginginapp;

import io.customer.messaginginapp.type.InAppEventListener;
import io.customer.sdk.data.model.Region;

/**
 * Discards the site ID, region and listener, which the SDK uses.
 */
public class MessagingInAppModuleConfig {
    private MessagingInAppModuleConfig() {}

    public static class Builder {
        public Builder(String siteId, Region region) {}
        public Builder setEventListener(InAppEventListener listener) { return this; }
        public MessagingInAppModuleConfig build() { return new MessagingInAppModuleConfig(); }
    }
}
