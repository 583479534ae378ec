// Stand-in for io.customer.messaginginapp.type.InAppMessage (customer.io in-app module, not served).
package io.customer.messaginginapp.type;

public final class InAppMessage {
    private InAppMessage() {}
}
