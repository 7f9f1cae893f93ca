/*
 * Snapshot of user filters emitted by PreferenceManager's preference flow.
 */
package com.caldetor.castleway.data.prefs

import com.caldetor.castleway.data.internal.Language

data class FilteredPrefs(val hideVisited: Boolean, val language: Language)
