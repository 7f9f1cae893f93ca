/*
 * Context extensions for user actions: sharing a place as plain text through the system chooser,
 * showing a full-screen about dialog, and a confirm dialog whose OK button runs a callback. Each
 * builds its content from string resources and shows it at once.
 */
package com.caldetor.castleway.ui.utils

import android.app.Dialog
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.caldetor.castleway.R
import com.google.android.material.textview.MaterialTextView
import ercanduman.sharetosocial.ShareActions

fun Context.sharePlace(title: String, desc: String) {
    val appName = getString(R.string.app_name)
    val shareBodyText =
        "$desc ${getString(R.string.action_share_place_content, appName, packageName)}"
    with(Intent(Intent.ACTION_SEND)) {
        type = "text/plain"
        // Title and subject read "place, app name", for example "Castle, AppName".
        putExtra(Intent.EXTRA_TITLE, "$title, $appName")
        putExtra(Intent.EXTRA_SUBJECT, "$title, $appName")
        putExtra(Intent.EXTRA_TEXT, shareBodyText)
        // The chooser asks the user to pick a target app every time instead of using a default.
        startActivity(Intent.createChooser(this, getString(R.string.share)))
    }
}

fun Context.displayAboutDialog() {
    val dialog = Dialog(this, R.style.Theme_CastleWay)
    dialog.setContentView(R.layout.dialog_about)
    dialog.show()
    // Looked up only after setContentView, because the view exists only once the layout is set.
    val aboutCloseButton = dialog.findViewById<MaterialTextView>(R.id.dialog_about_close_button)

    aboutCloseButton.setOnClickListener {
        if (dialog.isShowing) dialog.dismiss()
    }
}

fun Context.alertDialog(
    title: String = getString(R.string.alert_dialog_title),
    message: String = getString(R.string.alert_dialog_message),
    func: () -> Unit = {
        ShareActions.showSecondApp(this, getString(R.string.play_store_pro_app))
    }
) {
    // The cancel button has no listener and only dismisses. OK runs func, which by default opens
    // the listing named by play_store_pro_app.
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setNegativeButton(getString(R.string.cancel), null)
        .setPositiveButton(getString(R.string.ok)) { _, _ ->
            func()
        }
        .create().show()
}
