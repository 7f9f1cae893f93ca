/*
 * Glide listener that hides a progress bar once a bitmap load ends, whether it succeeded or
 * failed. Both callbacks return false, so Glide still does its normal work of setting the bitmap
 * or the error drawable on the target.
 */
package com.caldetor.castleway.ui.utils

import android.graphics.Bitmap
import android.widget.ProgressBar
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class GlideListener(private val progressBar: ProgressBar) : RequestListener<Bitmap> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>?,
        isFirstResource: Boolean
    ): Boolean {
        progressBar.hide()
        return false
    }

    override fun onResourceReady(
        resource: Bitmap?,
        model: Any?,
        target: Target<Bitmap>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        progressBar.hide()
        return false
    }

}
