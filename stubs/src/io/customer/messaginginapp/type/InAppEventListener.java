// Stand-in for io.customer.messaginginapp.type.InAppEventListener (customer.io in-app module, not served).
package io.customer.messaginginapp.type;

public interface InAppEventListener {
    void messageShown(InAppMessage message);
    void messageDismissed(InAppMessage message);
    void errorWithMessage(InAppMessage message);
    void messageActionTaken(InAppMessage message, String actionValue, String actionName);
}
