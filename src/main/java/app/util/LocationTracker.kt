package app.util

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import java.lang.ref.WeakReference

class LocationTracker(context: Context) {

    private val contextRef: WeakReference<Context> = WeakReference(context)
    private var locationManager: LocationManager? = null

    private var minTime: Long = 0
    private var minDistance = 0f

    companion object {
        /**
         * Shared by every instance, so the last fix accepted by any tracker wins; stays 0.0 until
         * one is accepted.
         */
        var latitude = 0.0
        var longitude = 0.0
    }

    /**
     * 1000 ms * 60 * 2 = 120000 ms, the cutoff for "significantly" newer or older fixes.
     */
    private val twoMinutes: Long = 1000 * 60 * 2

    private val gpsLocationListener: LocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            // Both listeners share one best fix, so GPS and network readings compete under the
            // same rules.
            if (isBetterLocation(location, currentBestLocation)) {
                currentBestLocation = location
                LocationTracker.latitude = location.latitude
                LocationTracker.longitude = location.longitude
                // Updates stop after the first accepted fix, so each registration changes latitude
                // and longitude at most once.
                removeLocationListener()
            }
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
    }

    private val networkLocationListener: LocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            if (isBetterLocation(location, currentBestLocation)) {
                currentBestLocation = location
                LocationTracker.latitude = location.latitude
                LocationTracker.longitude = location.longitude
                removeLocationListener()
            }
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
    }

    //The last currentLocation.
    private var currentBestLocation: Location? = null

    /**
     * Determines whether one Location reading is better than the Current Location fix
     * @param location  The new Location that you want to evaluate
     * @param currentBestLocation  The current Location fix, to which you want to compare the new one
     */
    fun isBetterLocation(location: Location, currentBestLocation: Location?): Boolean {
        // A new location is always better than no location
        if (currentBestLocation == null) {
            return true
        }

        // Check whether the new location fix is newer or older
        val timeDelta = location.time - currentBestLocation.time
        // Fix times are in milliseconds, so a reading 150000 ms newer is taken whatever its
        // accuracy.
        val isSignificantlyNewer = timeDelta > twoMinutes
        val isSignificantlyOlder = timeDelta < -twoMinutes
        val isNewer = timeDelta > 0

        //If it's been more than two minutes since the current currentLocation, use the new currentLocation
        if (isSignificantlyNewer) {
            return true
            //If the new currentLocation is more than two minutes older, reject it
        } else if (isSignificantlyOlder) {
            return false
        }

        // Check whether the new currentLocation fix is more or less accurate
        val accuracyDelta = location.accuracy - currentBestLocation.accuracy
        // Accuracy is a radius in meters, so a larger value means a worse fix.
        val isLessAccurate = accuracyDelta > 0f
        val isMoreAccurate = accuracyDelta < 0f
        // For example, 250 m against 40 m gives a delta of 210, which fails the same-provider rule
        // below.
        val isSignificantlyLessAccurate = accuracyDelta > 200f

        // Check if the old and new location are from the same provider
        val isFromSameProvider = location.provider == currentBestLocation.provider

        // Determine location quality using a combination of timeliness and accuracy
        return when {
            isMoreAccurate -> true
            isNewer && !isLessAccurate -> true
            // A newer fix up to 200 m less accurate is kept only when it comes from the same
            // provider.
            isNewer && !isSignificantlyLessAccurate && isFromSameProvider -> true
            else -> false
        }
    }

    fun removeLocationListener() {
        if (locationManager != null) {
            locationManager!!.removeUpdates(gpsLocationListener)
            locationManager!!.removeUpdates(networkLocationListener)
        }
        // Cleared so a second call does nothing.
        locationManager = null
    }
}
