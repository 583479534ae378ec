// Stand-in for io.customer.messaginginapp.ModuleMessagingInApp (customer.io in-app module, not served):
// no in-app message is ever fetched or shown.
package io.customer.messaginginapp;

import io.customer.sdk.core.module.CustomerIOModule;

public class ModuleMessagingInApp implements CustomerIOModule {
    public ModuleMessagingInApp(MessagingInAppModuleConfig config) {}

    @Override public String getModuleName() { return "MessagingInApp"; }
}
