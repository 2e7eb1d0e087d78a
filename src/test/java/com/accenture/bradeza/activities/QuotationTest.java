/*
 * Fetches the configuration into the app's store, then opens the configured quotation page the way
 * the dashboard button does. It checks that the in-app browser loads the page under its title and
 * that the server answers the URL with an HTML page. @Config sets a plain Application, so no app
 * start takes place; only the server and the configuration fetch are set up.
 */
package com.accenture.bradeza.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.R;
import com.bradeza.configurator.central.network.RxConfigurationEndpointInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import stubs.server.StandInServer;
import stubs.server.StandIns;
import unnamed.AppPreferences;
import unnamed.BuildVariantStore;
import unnamed.ConfDao;
import unnamed.ConfService;
import unnamed.ConfigRepository;
import unnamed.ConfigRepository2;
import unnamed.IntentHelper;
import unnamed.KonfigStore;
import unnamed.WordingDao;

/**
 * The quotation: the page the config names opens in the in-app browser with its title, as the
 * dashboard's quotation button opens it (IntentHelper.openWebView), and the stand-in serves it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuotationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIns.start(app);
        // getConf blocks until the configuration is stored, and the test then reads it through
        // KonfigStore.
        new ConfigRepository(app, new ConfService(new ConfigRepository2(RxConfigurationEndpointInterface.create(),
                new BuildVariantStore(AppPreferences.getInstance(app)))), new ConfDao(app), new WordingDao(app)).getConf(7).blockingGet();
    }

    @After
    public void stopServer() {
        AppRun.end();
        server.stop();
    }

    @Test
    public void theConfiguredQuotationPageOpensInTheInAppBrowser() throws Exception {
        String page = KonfigStore.getInstance(app).getKonfig().getPages().getCar().getCotation();

        // openWebView only starts an intent; the test takes it from the shadow application and
        // builds the activity from it.
        IntentHelper.openWebView(app, "Ponuda", page);
        Intent started = shadowOf(app).getNextStartedActivity();
        WebviewActivity activity = AppRun.build(WebviewActivity.class, started).setup().get();

        // The configured page points at the server under /cotation.
        assertEquals(server.address() + "/cotation", page);
        assertEquals(page, shadowOf((WebView) activity.findViewById(R.id.external_site_webview)).getLastLoadedUrl());
        assertEquals("Ponuda", ((TextView) activity.findViewById(R.id.webview_title)).getText().toString());
        // A real HTTP request to that URL checks that the server returns HTML containing that
        // word.
        HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
        assertTrue(connection.getContentType().startsWith("text/html"));
        // The \A delimiter matches only at the start of the input, so next() returns the whole
        // body as one token.
        try (Scanner body = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            assertTrue(body.next().contains("ponudu"));
        }
    }
}
