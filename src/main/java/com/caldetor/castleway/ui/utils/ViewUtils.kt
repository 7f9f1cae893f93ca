/*
 * UI helpers tied to the app build: flavour checks from the package name, a language choice from
 * the app name resource, visibility and toast shortcuts, a search text listener, and Glide loading
 * with a progress bar that GlideListener hides.
 */
package com.caldetor.castleway.ui.utils

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import com.bumptech.glide.Glide
import com.caldetor.castleway.PREFIX_PLACES_IMAGE
import com.caldetor.castleway.R
import com.caldetor.castleway.data.internal.Language
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private const val APP_NAME_PL = "NaZamek"
private const val APP_NAME_TR = "Istanbul Tur Rehberi"
private const val APP_VERSION_FREE = "free"
private const val APP_VERSION_PRO = "pro"

/**
 * This is a substring match, so any package name containing "free" counts.
 */
fun Context.isFreeApp() =
    this.packageName.contains(APP_VERSION_FREE)

/**
 * This is not the inverse of isFreeApp. A package name with neither word is not pro and also not
 * free.
 */
fun Context.isNotProApp() =
    !this.packageName.contains(APP_VERSION_PRO)

fun Context.getAppLanguage() =
    when {
        // PL matches by substring and TR only on an exact name. Any other name falls back to EN.
        getString(R.string.app_name).contains(APP_NAME_PL) -> Language.PL
        getString(R.string.app_name) == APP_NAME_TR -> Language.TR
        else -> Language.EN
    }

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    // GONE removes the view from layout and does not just make it invisible.
    visibility = View.GONE
}

fun Context.toast(message: String): Unit =
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

fun SearchView.onQueryTextChanged(listener: (String) -> Unit) {
    setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        // Returning false on submit leaves the default handling in place. On each text change,
        // null is passed to the listener as an empty string.
        override fun onQueryTextSubmit(query: String?): Boolean = false

        override fun onQueryTextChange(newText: String?): Boolean {
            listener(newText.orEmpty())
            return true
        }
    })
}

fun CoroutineScope.setImageViaGlide(
    imageName: String, imageView: AppCompatImageView, progressBar: ProgressBar
): Job = launch(Dispatchers.Main) {
    progressBar.show()
    // The URL is PREFIX_PLACES_IMAGE + imageName. A failed load shows the launcher icon instead.
    Glide.with(imageView.context).asBitmap()
        .load(PREFIX_PLACES_IMAGE + imageName)
        .centerCrop()
        .listener(GlideListener(progressBar))
        .error(R.mipmap.ic_launcher)
        .into(imageView)
}
