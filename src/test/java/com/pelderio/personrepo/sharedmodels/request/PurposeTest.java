/*
 * Checks how Purpose turns a flat list of CommunicationPreference rows into purposes, each holding
 * consents per scope and agreements per type. It also checks the e-mail default built for sign-up.
 * The pref helper fills in only the purpose, scope, type and consent, and labels each row with its
 * type followed by " label".
 */
package com.pelderio.personrepo.sharedmodels.request;

import static org.junit.Assert.assertEquals;

import com.pelderio.personrepo.models.CommunicationPreference;
import com.pelderio.personrepo.models.CommunicationPreference.Consent;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The stored communication preferences go back to the commerce API grouped as it sends them, and
 * each agreement's value reads back as the stored consent.
 */
public class PurposeTest {

    private static CommunicationPreference pref(String purpose, String scope, String type, Consent consent) {
        return new CommunicationPreference("P1", purpose, scope, type, consent, type + " label", 0L);
    }

    @Test
    public void preferencesAreGroupedByPurposeThenScope() {
        // Four rows, three MARKETING (two RENAULT, one DEALER) and one SURVEY, must give two
        // purposes, with MARKETING holding two scopes. The assertions expect purposes, scopes and
        // agreements in the order they first appear in the input.
        List<Purpose> purposes = Purpose.buildFromCommunicationPreference(Arrays.asList(
                pref("MARKETING", "RENAULT", "EMAIL", Consent.YES),
                pref("MARKETING", "RENAULT", "SMS", Consent.NO),
                pref("MARKETING", "DEALER", "EMAIL", Consent.UNDEFINED),
                pref("SURVEY", "RENAULT", "EMAIL", Consent.NO)));

        assertEquals(2, purposes.size());
        Purpose marketing = purposes.get(0);
        assertEquals("MARKETING", marketing.getPurposeType());
        assertEquals(2, marketing.getConsents().size());
        Purpose.Consent renault = marketing.getConsents().get(0);
        assertEquals("RENAULT", renault.getScopeType());
        assertEquals(2, renault.getAgreements().size());
        assertEquals("SMS", renault.getAgreements().get(1).getType());
        // An agreement holds its value as a string; fromString must turn it back into the stored
        // Consent, here NO for the SMS row.
        assertEquals(Consent.NO, Consent.Companion.fromString(renault.getAgreements().get(1).getValue()));
        assertEquals("SMS label", renault.getAgreements().get(1).getDisplayValue());
        assertEquals("DEALER", marketing.getConsents().get(1).getScopeType());
        assertEquals("SURVEY", purposes.get(1).getPurposeType());
    }

    @Test
    public void signUpSendsTheEmailChoice() {
        // Sign-up builds a single purpose with one e-mail agreement; true must read back as YES,
        // and false as NO.
        Purpose agreed = Purpose.buildEmailDefault(true);
        Purpose refused = Purpose.buildEmailDefault(false);

        assertEquals(Consent.YES, Consent.Companion.fromString(agreed.getConsents().get(0).getAgreements().get(0).getValue()));
        assertEquals(Consent.NO, Consent.Companion.fromString(refused.getConsents().get(0).getAgreements().get(0).getValue()));
    }
}
