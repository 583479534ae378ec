// Stand-in for io.customer.messagingpush.ModuleMessagingPushFCM (customer.io push module, not served): does nothing.
package io.customer.messagingpush;

import io.customer.sdk.core.module.CustomerIOModule;

public class ModuleMessagingPushFCM implements CustomerIOModule {
    @Override public String getModuleName() { return "MessagingPushFCM"; }
}
