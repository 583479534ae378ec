// Stand-in for com.osano.mobile_sdk.data.model.Category (Osano consent SDK, not served): consent categories.
package com.osano.mobile_sdk.data.model;

public enum Category { ESSENTIAL, ANALYTICS, MARKETING, PERSONALIZATION }
