// Stand-in for io.customer.sdk.CustomerIOBuilder (customer.io Android SDK, not served): accepts the
// settings and modules; build() starts nothing and sends nothing.
package io.customer.sdk;

import android.app.Application;
import io.customer.sdk.core.module.CustomerIOModule;

public class CustomerIOBuilder {
    public CustomerIOBuilder(Application applicationContext, String cdpApiKey) {}

    public CustomerIOBuilder migrationSiteId(String siteId) { return this; }
    public CustomerIOBuilder autoTrackActivityScreens(boolean track) { return this; }
    public CustomerIOBuilder autoTrackDeviceAttributes(boolean track) { return this; }
    public CustomerIOBuilder addCustomerIOModule(CustomerIOModule module) { return this; }

    public CustomerIO build() {
        CustomerIO io = new CustomerIO();
        CustomerIO.setInstance(io);
        return io;
    }
}
