// Stand-in for io.customer.sdk.CustomerIO (customer.io Android SDK, not served): the instance that
// CustomerIOBuilder.build() makes; it accepts calls and sends nothing.
package io.customer.sdk;

import java.util.Map;

public final class CustomerIO {
    private static CustomerIO instance;

    CustomerIO() {}

    static synchronized void setInstance(CustomerIO io) { instance = io; }

    public static synchronized CustomerIO instance() {
        if (instance == null) throw new IllegalStateException("CustomerIO is not initialized: call CustomerIOBuilder.build() first");
        return instance;
    }

    public void identify(String userId) {}
    public void identify(String userId, Map<String, ?> traits) {}
    public void clearIdentify() {}
}
