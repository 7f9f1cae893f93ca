/*
 * Stored by name in preferences, so renaming a constant breaks saved values.
 */
package com.caldetor.castleway.data.internal

enum class Language {
    PL, EN, TR
}
