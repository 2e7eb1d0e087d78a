/*
 * Shows the legal notice in a web view. The toolbar title is the settings notice wording, and the
 * page loaded is the notice link of the injected config; both are read once, in onCreate.
 */
package com.accenture.myrenault.features.profilesettings

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.accenture.myrenault.R
import com.bradeza.configurator.central.model.configuration.Konfig
import unnamed.ActivityUtils
import unnamed.BaseActivity
import unnamed.ToolbarHelper
import javax.inject.Inject

/**
 * The legal notice: the page that the config's notice link names, under the settings' title.
 */
class LegalInfoActivity : BaseActivity() {

    @Inject
    lateinit var konfig: Konfig

    @Inject
    lateinit var wording: Map<String, String>

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityUtils.setupActivity(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_legale_info)
        // A missing wording key leaves the title empty rather than showing the key.
        ToolbarHelper.setStandardToolbar(this, findViewById<Toolbar>(R.id.toolbar), wording["settings_notice"] ?: "")
        findViewById<WebView>(R.id.legal_info_webview).loadUrl(konfig.settings.links.notice)
    }
}
