/*
 * Qualifier that marks the app-wide CoroutineScope binding for Hilt injection.
 */
package com.caldetor.castleway.data.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationScope
