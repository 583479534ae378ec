// Stand-in for io.customer.sdk.data.model.Region (customer.io Android SDK, not served).
package io.customer.sdk.data.model;

public enum Region { US, EU }
