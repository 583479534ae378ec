// Stand-in for io.customer.sdk.core.module.CustomerIOModule (customer.io Android SDK, not served).
package io.customer.sdk.core.module;

public interface CustomerIOModule {
    String getModuleName();
}
