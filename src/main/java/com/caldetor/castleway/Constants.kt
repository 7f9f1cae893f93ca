/*
 * Shared constants: a sentinel id, a map zoom level and an asset path prefix.
 */
package com.caldetor.castleway

const val INVALID_ID = -1

const val LOCATION_ZOOM_PLACE = 14f

const val PREFIX_PLACES_IMAGE = "file:///android_asset/places/"
