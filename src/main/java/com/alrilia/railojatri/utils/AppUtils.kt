/*
 * Gathers stateless helpers for cookie clearing, dp conversion, device and network queries, a Play
 * Services check, email and color parsing, background recoloring and debug logging. The launch
 * helpers fall back on one another: openLiveVideo falls back to openInCustomTab, which falls back
 * to openInBrowser, and openAppByPackage falls back to openPlayStore. The only shared state is the
 * compiled email pattern.
 */
package com.alrilia.railojatri.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.browser.customtabs.CustomTabsIntent
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.alrilia.railojatri.R
import com.alrilia.railojatri.customtabs.CustomTabsHelper
import java.util.regex.Pattern

object AppUtils {
    private val EMAIL_PATTERN =
        Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE)

    /**
     * This calls Log directly, so it still writes to logcat even though logMessage has an empty
     * body.
     */
    private fun logCookieRemoval(aBoolean: Boolean?=null) {
        Log.d("ClearCookies", "Cookie removed: "+aBoolean)
    }

    fun clearCookies(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            logDebug("ClearCookies", "Using clearCookies code for API >=22")
            // removeAllCookies runs asynchronously and reports through the callback, and flush
            // then writes the cookie store to storage.
            CookieManager.getInstance().removeAllCookies { aBoolean -> logCookieRemoval(aBoolean) }
            CookieManager.getInstance().flush()
        } else {
            logDebug("ClearCookies", "Using clearCookies code for API <22")
            // The removals run between startSync and stopSync, and the final sync writes the
            // changes out.
            val cookieSyncMngr = CookieSyncManager.createInstance(context)
            cookieSyncMngr.startSync()
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookie()
            cookieManager.removeSessionCookie()
            cookieSyncMngr.stopSync()
            cookieSyncMngr.sync()
        }
    }

    fun dpToPx(dp: Float, resources: Resources): Int {
        // Example: 10 dp at density 1.5 gives 15 px, and 1.25 dp gives 1.875, which Math.round
        // turns into 2.
        return Math.round(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                resources.displayMetrics
            )
        )
    }

    fun getAndroidId(contentResolver: ContentResolver): String {
        return Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // With no active network, networkInfo is null and the result is false.
        return networkInfo?.isConnected ?: false

    }

    fun checkPlayServices(activity: Activity): Boolean {
        val api = GoogleApiAvailability.getInstance()
        val result = api.isGooglePlayServicesAvailable(activity)
        // Any result other than SUCCESS returns false, whether or not a dialog is shown. 0x2bd is
        // passed as the dialog's request code.
        return if (result != ConnectionResult.SUCCESS) {
            if (api.isUserResolvableError(result)) {
                val errorDialog = api.getErrorDialog(activity, result, 0x2bd)
                errorDialog?.show()
            }
            false
        } else {
            true
        }
    }

    fun isValidEmail(emailStr: String): Boolean =
        EMAIL_PATTERN.matcher(emailStr).find()

    fun openInCustomTab(activity: Activity, url: String) {
        val intentBuilder = CustomTabsIntent.Builder()
        intentBuilder.setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary))
        intentBuilder.setStartAnimations(activity, R.anim.slide_in_right, R.anim.slide_out_left)
        intentBuilder.setExitAnimations(activity, R.anim.slide_in_left, R.anim.slide_out_right)
        val customTabsIntent = intentBuilder.build()
        // When getCustomTabsPackage yields null, the styled tab is dropped and the URL goes to
        // openInBrowser. Otherwise the intent is pinned to that package.
        val packageName = CustomTabsHelper.getCustomTabsPackage(activity, url)
        if (packageName != null) {
            customTabsIntent.intent.setPackage(packageName)
            customTabsIntent.launchUrl(activity, url.toUri())
        } else {
            openInBrowser(activity, url)
        }
    }

    fun openAppByPackage(activity: Activity, packageName: String) {
        // A blank name returns without opening anything, not even the Play Store.
        if (packageName.isBlank())
            return

        try {
            val launchIntent = activity.packageManager.getLaunchIntentForPackage(packageName)
            // A missing launch intent and any exception while launching both lead to the app's
            // store page.
            launchIntent?.let { activity.startActivity(it) } ?: openPlayStore(activity, packageName)
        } catch (e: Exception) {
            openPlayStore(activity, packageName)
        }
    }

    fun openPlayStore(activity: Activity, packageName: String){
        try {
            // The market: URI is tried first, and if no activity handles it, the https store page
            // opens instead.
            activity.startActivity(Intent(Intent.ACTION_VIEW, "market://details?id=$packageName".toUri()))
        } catch (exception: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=${packageName}".toUri()))
        }
    }

    fun openLiveVideo(activity: Activity, liveUrl: String){
        try {
            // getApplicationInfo throws when the package is missing. That case, a disabled app and
            // a failed startActivity all reach the catch, which opens the URL in a custom tab.
            val applicationInfo = activity.packageManager.getApplicationInfo(
                "com.facebook.katana",
                0
            )
            if (applicationInfo.enabled) {
                activity.startActivity(Intent(Intent.ACTION_VIEW, liveUrl.toUri()))
            } else {
                throw Exception("Facebook is disabled")
            }
        } catch (e: Exception) {
            logDebug("[Live Video]","Exception occurred with ${e.message}")
            openInCustomTab(activity, liveUrl)
        }
    }

    fun openInBrowser(activity: Activity, url: String) {
        val webpage = url.toUri()
        val webIntent = Intent(Intent.ACTION_VIEW, webpage)
        // A null result means no activity resolves the view intent, and a chooser titled "Browse
        // with" is started instead.
        val browserActivity = webIntent.resolveActivity(activity.packageManager)

        if (browserActivity != null) { // Browser present
            activity.startActivity(webIntent)
        }

        if (browserActivity == null) { // No browser present
            val chooserIntent = Intent.createChooser(webIntent, "Browse with")
            activity.startActivity(chooserIntent)
        }
    }

    /**
     * colorValue must not be empty, because index 0 is read before any length check. Null, or text
     * still lacking a leading '#', falls back to fully transparent "#00FFFFFF"; "FF0000" becomes
     * "#FF0000" and "80FF0000" becomes "#80FF0000".
     */
    fun parseColor(colorValue: String?): Int {
        val defaultColor = "#00FFFFFF"

        val colorString: String = when {
            colorValue == null -> defaultColor
            colorValue[0] != '#' && (colorValue.length == 6 || colorValue.length == 8) ->
                "#$colorValue"
            else -> colorValue
        }.takeIf { it[0] == '#' } ?: defaultColor

        // A string that already starts with '#' goes straight to Color.parseColor, so "#ABC" makes
        // it throw IllegalArgumentException.
        return Color.parseColor(colorString)
    }

    fun setBackgroundColorSafely(view: View, color: Int) {
        try {
            val background = view.background
            // Known drawable types are recolored in place, which keeps their shape. Any other
            // background, including none, is replaced by a plain color.
            when (background) {
                is ShapeDrawable -> background.paint.color = color
                is GradientDrawable -> background.setColor(color)
                is ColorDrawable -> background.color = color
                else -> view.setBackgroundColor(color)
            }
        } catch (e: NullPointerException) {
            logDebug("Set Background Color", "Null pointer in color scheme")
        }
    }

    fun logDebug(tag: String, message: String) {
        // Because logMessage ignores its arguments, every logDebug call in this object does
        // nothing.
        logMessage(tag, message, 0)
    }

    fun logMessage(tag: String, message: String, level: Int) {
        // Logging is disabled.
    }
}
