/*
 * Bundles one search text with one FilteredPrefs value, compared field by field as a data class.
 */
package com.caldetor.castleway.ui.main

import com.caldetor.castleway.data.prefs.FilteredPrefs

data class FilteredQuery(val searchQuery: String, val prefs: FilteredPrefs)
