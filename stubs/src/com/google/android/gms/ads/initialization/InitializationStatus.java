// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (play-services-ads, not served).
package com.google.android.gms.ads.initialization;

/**
 * No getAdapterStatusMap() here, unlike the SDK's InitializationStatus, which reports each
 * adapter's state.
 */
public interface InitializationStatus {}
