package com.callavia.android.user

import android.app.Activity
import android.location.Address
import android.location.Geocoder
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy
import java.util.Locale

/**
 * Stand-in for the device's location (Google Play services' fused provider and the platform geocoder), tests only, with
 * @Config(shadows = [LocationStandIn::class, LocationStandIn.PlaceNames::class]): the fused client's last location is the
 * place a test sets with [place], and the geocoder names that place's postal code.
 */
@Implements(LocationServices::class)
class LocationStandIn {
    companion object {
        /**
         * Shared by every test in this JVM. Until place() is called, getLastLocation() gives a
         * task holding null and the geocoder gives an empty list.
         */
        private var location: Location? = null
        private var address: Address? = null

        fun place(latitude: Double, longitude: Double, postalCode: String) {
            location = Location("stand-in").apply { this.latitude = latitude; this.longitude = longitude }
            // Address gets the same coordinates as the Location, so the geocoder's exact match
            // below finds it.
            address = Address(Locale.US).apply { this.latitude = latitude; this.longitude = longitude; this.postalCode = postalCode }
        }

        /**
         * Only getLastLocation is answered. Any other client call throws with the method's name,
         * so an unexpected use fails the test.
         */
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient =
            Proxy.newProxyInstance(LocationStandIn::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, _ ->
                if (method.name == "getLastLocation") Tasks.forResult(location) else throw UnsupportedOperationException(method.name)
            } as FusedLocationProviderClient
    }

    @Implements(Geocoder::class)
    class PlaceNames {
        /**
         * Doubles are compared with ==, so only the exact coordinates set by place() are named;
         * any other point gives an empty list.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOfNotNull(address?.takeIf { it.latitude == latitude && it.longitude == longitude })
    }
}
