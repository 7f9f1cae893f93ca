// Stand-in for the sharetosocial library's ShareActions (not available on the build machines):
// opens a store listing, shares this app's store link, or starts an e-mail, with plain intents.
package ercanduman.sharetosocial

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object ShareActions {
    private const val MARKET_DETAILS = "market://details?id="
    private const val WEB_DETAILS = "https://play.google.com/store/apps/details?id="

    @JvmStatic
    fun showSecondApp(context: Context, secondAppId: String) {
        try {
            start(context, Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_DETAILS + secondAppId)))
        } catch (e: ActivityNotFoundException) {
            start(context, Intent(Intent.ACTION_VIEW, Uri.parse(WEB_DETAILS + secondAppId)))
        }
    }

    @JvmStatic
    fun shareAppToGeneral(context: Context) {
        val appName = context.applicationInfo.loadLabel(context.packageManager).toString()
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, appName)
            putExtra(Intent.EXTRA_TEXT, "$appName: $WEB_DETAILS${context.packageName}")
        }
        start(context, Intent.createChooser(send, appName))
    }

    @JvmStatic
    fun contactViaEmail(context: Context, subject: String, recipients: Array<String>) {
        val email = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
            putExtra(Intent.EXTRA_EMAIL, recipients)
            putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        try {
            start(context, email)
        } catch (e: ActivityNotFoundException) {
            // No e-mail app is installed; there is nothing to open.
        }
    }

    private fun start(context: Context, intent: Intent) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
