// Stand-in for Play services' LocationRequest (Play services are not on the build machines):
// the accuracy and update intervals a location request asks for.
package com.google.android.gms.location

class LocationRequest private constructor() {
    /**
     * Starts at high accuracy, whereas the SDK's create() starts at balanced power accuracy.
     */
    private var priorityValue = PRIORITY_HIGH_ACCURACY
    private var intervalMillis = 3_600_000L
    private var fastestIntervalMillis = 600_000L

    val priority: Int get() = priorityValue
    val interval: Long get() = intervalMillis
    val fastestInterval: Long get() = fastestIntervalMillis

    fun setPriority(priority: Int): LocationRequest = apply { priorityValue = priority }
    fun setInterval(millis: Long): LocationRequest = apply { intervalMillis = millis }
    fun setFastestInterval(millis: Long): LocationRequest = apply { fastestIntervalMillis = millis }

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100

        @JvmStatic
        fun create() = LocationRequest()
    }
}
