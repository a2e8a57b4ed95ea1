/*
 * Runs a full-screen WebView shop that opens the page given as the intent's data URI, shows that
 * URL in the toolbar and shows a progress bar until the first page finishes. Every navigation goes
 * through shouldOverrideUrlLoading. A thank-you page URL sets mIsFinished and logs one purchase
 * event per cart item. A done-scheme URL posts the purchase-done command and closes the screen.
 * mIsFinished is the state shared with onBackPressed, which posts the same command when the user
 * leaves after a thank-you page.
 */
package com.brilabex.aura.web

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.brilabex.aura.R
import com.brilabex.aura.BrilabexApplication
import com.brilabex.aura.BrilabexMain
import com.brilabex.aura.analytics.AnalyticsLogger
import com.brilabex.aura.helpers.FirebaseAnalyticsHelper
import org.json.JSONArray
import org.json.JSONException
import java.util.HashMap
import java.util.regex.Pattern

class ShopWebActivity : AppCompatActivity() {
    /**
     * These views are assigned in onCreate only after the intent data check passes, so code that
     * touches them must run after that point.
     */
    private lateinit var toolbarUrl: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var webView: WebView

    /**
     * Set once a thank-you URL is seen and never reset; onBackPressed reads it to treat leaving as
     * a completed purchase.
     */
    private var mIsFinished = false

    companion object {

        /**
         * Must match the whole URL: a prefix, a two-letter lowercase segment, payment-result, a
         * numeric id and an optional query. A URL ending in /en/payment-result/42?params=...
         * matches, while /eng/payment-result/42 or /en/payment-result/42/x does not.
         */
        private const val REGEX_THANKYOUPAGE_URL = "(.+)/[a-z]{2}/payment-result/([0-9]+)(\\?.*)?"
        private val thankYouPageUrlPattern: Pattern = Pattern.compile(REGEX_THANKYOUPAGE_URL)
        private const val ID_PURCHASE_DONE = 31606

        /**
         * Kept in the companion, so it is one value shared by all instances; onCreate sets it and
         * onDestroy clears it.
         */
        @JvmStatic
        var isInForeground = false
        private const val EVENT_PRODUCT_PURCHASED = "product_purchased"

        @JvmStatic
        fun logEvent(productId: String, title: String, price: String, currency: String, method: String) {
            val params = HashMap<String, String>()
            params["productId"] = productId
            params["title"] = title
            params["price"] = price
            params["currency"] = currency
            params["method"] = method

            if (BrilabexMain.exists()) {
                BrilabexMain.getFeature().systemFeature
                    .logEvent(
                        EVENT_PRODUCT_PURCHASED,
                        params,
                        AnalyticsLogger.EventType.Event
                    )
            }
            FirebaseAnalyticsHelper.logPurchase(price.toDoubleOrNull() ?: 0.0, currency)
        }
    }

    /**
     * Reads the params query parameter as a JSON array of cart items and logs one event per item
     * with method webview. If the parameter is empty or absent, nothing is logged. A missing key
     * throws JSONException and ends the loop, so items already logged stay logged and later ones
     * are skipped.
     */
    private fun handleEshopPurchaseDone(url: String) {
        try {
            val itemsStr = Uri.parse(url).getQueryParameter("params")
            if (!TextUtils.isEmpty(itemsStr)) {
                val cartItems = JSONArray(itemsStr!!)
                val count = cartItems.length()
                for (i in 0 until count) {
                    val item = cartItems.getJSONObject(i)
                    val price = item.getString("price")
                    val currency = item.getString("currency")
                    logEvent(item.getString("id"), item.getString("title"), price, currency, "webview")
                }
            }
        } catch (e: JSONException) {
            BrilabexApplication.logException(e)
        } catch (e: UnsupportedOperationException) {
            // Uri.getQueryParameter throws this for an opaque URI, and it is logged instead of
            // escaping the navigation callback.
            BrilabexApplication.logException(e)
        }
    }

    /**
     * Only the first page goes through here. Later navigations load directly in the client, so the
     * toolbar keeps showing the initial URL.
     */
    private fun loadUrl(url: String) {
        webView.loadUrl(url)
        toolbarUrl.text = url
        progressBar.visibility = View.VISIBLE
    }

    /**
     * Finishes even when BrilabexMain does not exist; the command is just not posted.
     */
    private fun purchaseDone() {
        if (BrilabexMain.exists()) {
            BrilabexMain.getInstance().PostCommand(ID_PURCHASE_DONE, 0.toShort(), 0.toShort())
        }
        finish()
    }

    /**
     * Back and the toolbar arrow both come here, so after a thank-you page either one posts the
     * done command before the default handling.
     */
    override fun onBackPressed() {
        if (mIsFinished) {
            purchaseDone()
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set before the intent check, so an early finish still reaches onDestroy, which clears
        // it.
        isInForeground = true

        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        val url = intent?.data
        if (url == null) {
            finish()
            return
        }

        setContentView(R.layout.activity_shop)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        toolbarUrl = findViewById(R.id.toolbar_url)!!
        progressBar = findViewById(R.id.progress)!!

        webView = findViewById(R.id.webview)!!
        webView.settings.apply {
            javaScriptEnabled = true
        }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                progressBar.visibility = View.GONE
                super.onPageFinished(view, url)
            }

            // Returning true stops the WebView from loading the URL by itself, and non-done URLs
            // are loaded again through webView.loadUrl. The thank-you check does not block
            // loading, so that page is still shown.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (null == url) return false

                if (thankYouPageUrlPattern.matcher(url).matches()) {
                    mIsFinished = true
                    handleEshopPurchaseDone(url)
                }

                // Both the fixed scheme and one built from the running package name mean done, and
                // they are not loaded.
                return if (url.startsWith("com.brilabex.aura://done") ||
                    url.startsWith(webView.context.packageName + "://done")
                ) {
                    purchaseDone()
                    true
                } else {
                    webView.loadUrl(url)
                    true
                }
            }
        }

        loadUrl(url.toString())
    }

    override fun onDestroy() {
        isInForeground = false
        super.onDestroy()
    }
}
