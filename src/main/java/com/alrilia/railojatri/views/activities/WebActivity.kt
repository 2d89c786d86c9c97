/*
 * Shows a web page in a WebView, taking the URL and title from intent extras and falling back to
 * built-in defaults. Each load clears history, form data, cache and cookies. It then attaches a
 * chrome client that feeds the progress bar and a page client that keeps the WebView hidden until
 * a page finishes without error. A main-frame load failure calls back into the activity, which
 * shows a blocking retry dialog. Certificate errors cancel the load and explain why in a dialog.
 * Leaving through back or the home button shows the base class's interstitial ad when one is
 * loaded.
 */
package com.alrilia.railojatri.views.activities

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.alrilia.railojatri.R
import com.alrilia.railojatri.ads.base.InterstitialAdActivity
import com.alrilia.railojatri.dialog.DialogHelper
import com.alrilia.railojatri.utils.AppUtils

import kotlinx.android.synthetic.main.activity_web.*

import java.lang.ref.WeakReference

class WebActivity : InterstitialAdActivity() {

    /**
     * These defaults stay in use unless the intent carries matching extras.
     */
    private var webUrl = "https://eticket.railway.gov.bd/"
    private var pageTitle = "Purchase Ticket"

    /**
     * A chrome client for the web page to update the loading progress.
     *
     * @param progressBar The progress bar to update with the loading progress.
     */
    class ProgressChromeClient(
            private val progressBar: ProgressBar
    ) : WebChromeClient() {

        /**
         * The WebView reports progress from 0 to 100, which is written straight into the bar.
         */
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            progressBar.progress = newProgress
        }
    }

    /**
     * A custom WebViewClient to handle the lifecycle of a web page.
     *
     * @param owner The activity that shows the page.
     * @param progressBar The progress bar to show or hide based on loading state.
     */
    class PageLoadClient(
            owner: WebActivity,
            private val progressBar: ProgressBar
    ) : WebViewClient() {

        /**
         * The activity is held weakly, so this client, which the WebView keeps, does not keep it
         * reachable.
         */
        private val ownerRef = WeakReference(owner)
        /**
         * This is set by any main-frame error and cleared when each page starts. onPageFinished
         * reads it so that a failed page stays hidden.
         */
        private var pageErrored = false

        /**
         * Handles the error state when the page fails to load.
         * Displays a dialog indicating no internet connection.
         */
        private fun showErrorState(view: WebView) {
            // The WebView is hidden so that only the retry dialog shows after a failure.
            view.visibility = View.INVISIBLE
            (ownerRef.get() as WebActivity).showNoInternetDialog()
            pageErrored = true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            progressBar.visibility = View.VISIBLE
            pageErrored = false
        }

        override fun onPageFinished(view: WebView, url: String?) {
            progressBar.visibility = View.GONE
            if (!pageErrored) {
                view.visibility = View.VISIBLE
            }
        }

        /**
         * This older callback reports only main-frame failures, so every call counts as a page
         * error.
         */
        override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
            showErrorState(view)
        }

        @TargetApi(Build.VERSION_CODES.M)
        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            // Subresource failures, such as an image or script, are ignored; only the main
            // document triggers the error state.
            if (request.isForMainFrame) showErrorState(view)
        }

        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            // HTTP error statuses are treated the same way: only a main-frame response hides the
            // page.
            super.onReceivedHttpError(view, request, errorResponse)
            if (request?.isForMainFrame == true) showErrorState(view)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // A page with a certificate error is never loaded; the dialog only tells why.
            handler?.cancel()
            var message = ""
            // Primary errors not listed here leave the message empty, so no dialog is shown for
            // them, though the load is still cancelled.
            when (error?.primaryError) {
                SslError.SSL_EXPIRED -> {
                    Log.e("SSLError", "SslError : The certificate has expired.")
                    message = "The certificate has expired."
                }
                SslError.SSL_IDMISMATCH -> {
                    Log.e("SSLError", "The certificate Hostname mismatch.")
                    message = "The certificate Hostname mismatch."
                }
                SslError.SSL_NOTYETVALID -> {
                    Log.e("SSLError", "The certificate is not yet valid.")
                    message = "The certificate is not yet valid."
                }
                SslError.SSL_UNTRUSTED -> {
                    Log.e("SSLError", "SslError : The certificate authority is not trusted.")
                    message = "The certificate authority is not trusted."
                }
            }

            // A dialog needs a context, so none is shown when the view is null.
            if (!message.isBlank() && view?.context != null) {
                // The appended text is a space and a newline followed by a 31-character sentence.
                message += " \nThe page was not opened safely."
                val spannableMessage = SpannableString(message)
                // Because the sentence is exactly 31 characters, length minus 31 colours the
                // reason plus the space and newline orange, while the last 31 characters, the
                // sentence itself, are set in bold.
                spannableMessage.setSpan(ForegroundColorSpan(ContextCompat.getColor(view.context, android.R.color.holo_orange_dark)), 0, spannableMessage.length - 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableMessage.setSpan(StyleSpan(Typeface.BOLD), spannableMessage.length - 31, spannableMessage.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                val dialog = DialogHelper.INSTANCE.showTwoButtonDialog(
                        view.context, "SslError", spannableMessage,
                        "Ok", null,
                        "Cancel", null,
                        false, false,
                        View.GONE)
                dialog.show()
            }
        }
    }

    /**
     * Displays a dialog informing the user that there is no internet connection.
     * The user can retry loading the page or cancel the operation.
     */
    private fun showNoInternetDialog() {
        // The isFinishing check skips the dialog when the activity is closing, and any exception
        // from building or showing it is swallowed.
        try {
            if (isFinishing.not()) {
                val builder = AlertDialog.Builder(this).apply {
                    setCancelable(false)
                    setTitle("No Internet")
                    setMessage("Internet is Required. Please Retry!")
                    // Retry reloads only when a network is available. Otherwise it opens a fresh
                    // dialog, so the user stays in the loop until the network is back or they
                    // cancel.
                    setPositiveButton("Retry") { dialog, _ ->
                        dialog.dismiss()
                        if (AppUtils.isNetworkAvailable(this@WebActivity)) {
                            loadWebPage()
                        } else {
                            showNoInternetDialog()
                        }
                    }
                    // Cancel closes the whole activity, not just the dialog.
                    setNegativeButton("Cancel") { dialog, _ ->
                        dialog.dismiss()
                        finish()
                    }
                }
                val dialog = builder.create()
                dialog.show()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Loads the web page with the specified URL.
     * The progress bar is shown while the web page is loading.
     */
    private fun loadWebPage() {
        // The page stays hidden until onPageFinished reveals it with no error recorded.
        webView.visibility = View.INVISIBLE
        val webViewSettings = webView.settings
        webViewSettings.javaScriptEnabled = true
        // Clearing history and form data, emptying the cache and using LOAD_NO_CACHE make each
        // load, retries included, start without stored page data.
        webView.clearHistory()
        webView.clearFormData()
        webView.clearCache(true)
        webViewSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        AppUtils.clearCookies(this@WebActivity)
        webViewSettings.useWideViewPort = true
        webViewSettings.builtInZoomControls = true
        webViewSettings.loadWithOverviewMode = true
        webViewSettings.displayZoomControls = false
        webViewSettings.setSupportZoom(true)
        try {
            // Both clients are recreated on every load, so pageErrored starts false for each
            // attempt.
            webView.webChromeClient = ProgressChromeClient(progressBar)
            webView.webViewClient = PageLoadClient(this@WebActivity, progressBar)
            webView.loadUrl(webUrl)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Handles the back navigation event.
     * If the WebView can go back, it will navigate to the previous page.
     * Otherwise, shows an interstitial ad if loaded, or falls back to the default back handling.
     */
    override fun onBackPressed() {
        // Back steps through the WebView's history first and leaves the screen only when there is
        // nothing left.
        if (webView.canGoBack()) {
            webView.goBack()
            return
        }
        when {
            // When an ad is loaded, the ad is shown instead of the default back handling.
            isAdLoaded() -> showInterstitialAd()
            else -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        toolbar.also {
            setSupportActionBar(it)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        // Retrieving the transferred data from the intent
        intent?.apply {
            if (hasExtra("Web_URL")) {
                // An extra that is present but null still falls back to the default.
                webUrl = this.getStringExtra("Web_URL") ?: "https://eticket.railway.gov.bd/"
            }
            if (hasExtra("Web_Title")) {
                pageTitle = this.getStringExtra("Web_Title") ?: "Purchase Ticket"
            }
        }
        title = pageTitle
        // The title colour is set after the action bar is attached.
        toolbar.setTitleTextColor(ContextCompat.getColor(this@WebActivity, android.R.color.white))
        loadWebPage()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is stopped and destroyed after the superclass teardown, on every destroy.
        webView.stopLoading()
        webView.destroy()
    }

    /**
     * Returns the ad unit ID for the interstitial ad.
     *
     * @return The ad unit ID.
     */
    override fun getInterstitialAdUnitId(): String =
        getString(R.string.interstitial_ad_unit_id)

    /**
     * The home arrow skips the web-history step that back performs and leaves directly, or shows
     * the ad first.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (isAdLoaded()) {
                showInterstitialAd()
            } else {
                finish()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        super.onStop()
        // Any load in progress stops once the activity is no longer visible.
        webView.stopLoading()
    }
}
