/*
 * Sort order choices for lists: by name or by distance.
 */
package com.caldetor.castleway.data.internal

enum class SortType {
    BY_NAME, BY_DISTANCE
}
