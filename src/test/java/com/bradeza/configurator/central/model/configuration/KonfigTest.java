package com.bradeza.configurator.central.model.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import java.io.IOException;
import org.junit.Test;

/**
 * Reads the config file the way the app's Moshi does: the generated adapters of the tree for the
 * servers and settings, the reflective Kotlin factory (ModelAdapterFactory) for the rest.
 */
public class KonfigTest {
    private final JsonAdapter<Konfig> adapter =
            new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build().adapter(Konfig.class);

    private static String servers(String... names) {
        StringBuilder json = new StringBuilder("{");
        for (String name : names) {
            if (json.length() > 1) json.append(", ");
            json.append('"').append(name).append("\": {\"target\": \"http://127.0.0.1:1/").append(name)
                    .append("\", \"apikey\": \"").append(name).append("-key\"}");
        }
        return json.append('}').toString();
    }

    private static final String SETTINGS = "{\"defaultUnits\": {\"mileage\": {\"value\": \"km\"}, \"consumption\": {\"value\": \"l/100km\"}},"
            + " \"links\": {\"notice\": \"http://127.0.0.1:1/notice\"}}";

    @Test
    public void konfigReadsItsServersAndPages() throws IOException {
        Konfig konfig = adapter.fromJson("{\"servers\": " + servers("wired", "wiredValid", "gigya", "gigyaValid", "gigyaProd", "kamareon")
                + ", \"settings\": " + SETTINGS
                + ", \"pages\": {\"car\": {\"generalAdvise\": [{\"maxAdviseNb\": 3, \"picture\": \"general.png\"}], \"cotation\": \"http://127.0.0.1:1/quote\"},"
                + " \"ratingApplication\": {\"mail\": \"feedback@example.com\"}},"
                + " \"contact\": {\"callCenter\": {\"channels\": [{\"type\": \"phone\", \"value\": \"0800\"}]}}}");

        assertEquals("http://127.0.0.1:1/kamareon", konfig.getServers().getKamareon().getTarget());
        assertNull(konfig.getServers().getWiredProd());
        assertEquals("gigyaProd-key", konfig.getGigyaTarget().getApikey());
        assertEquals("km", konfig.getSettings().getDefaultUnits().getMileage().getValue());
        assertEquals(3, konfig.getPages().getCar().getGeneralAdvise().get(0).getMaxAdviseNb());
        assertEquals("http://127.0.0.1:1/quote", konfig.getPages().getCar().getCotation());
        assertTrue(konfig.getPages().getCar().getSwitchAdvise().isEmpty());
        assertEquals("feedback@example.com", konfig.getPages().getRatingApplication().getMail());
        assertEquals("0800", konfig.getContact().getCallCenter().getChannels().get(0).getValue());
        assertEquals("", konfig.getContact().getRenaultAssistance().getPhoneNumber());
    }

    @Test
    public void konfigWithoutARequiredServerIsRefused() throws IOException {
        try {
            adapter.fromJson("{\"servers\": " + servers("wired", "wiredValid", "gigyaValid") + ", \"settings\": " + SETTINGS + "}");
            fail("a config without its sign-in server was read");
        } catch (JsonDataException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("gigya"));
        }
    }
}
