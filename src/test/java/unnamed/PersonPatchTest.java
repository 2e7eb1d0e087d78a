/*
 * Checks that GPerson.toBoundView and PersonBoundView.toPatchPayload give a patch list holding
 * only the fields that differ from the person the view was taken from. Each test builds a fresh
 * sample person with one home address and one mobile phone, then edits the view or the person. It
 * looks up patches by name: an untouched view gives an empty list, and an address edit comes back
 * as the whole addresses list with its untouched parts kept.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelderio.personrepo.models.GAddress;
import com.pelderio.personrepo.models.GPerson;
import com.pelderio.personrepo.models.GPhone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The profile screens send the commerce API only the fields the user changed.
 */
public class PersonPatchTest {

    private static GPerson person() {
        GPerson person = new GPerson();
        person.setPersonId("P1");
        person.setFirstName("Ada");
        person.setLastName("Lovelace");
        // singletonList makes the address list fixed-size, and the patched address is later
        // checked against these values, so city "Paris" must survive the edit.
        person.setAddresses(Collections.singletonList(new GAddress("HOME", "1 rue de la Paix", "Paris", "75002", "FR")));
        List<GPhone> phones = new ArrayList<>();
        phones.add(new GPhone("MOBILE", "0601020304", "33"));
        person.setPhones(phones);
        return person;
    }

    /**
     * Linear scan by name that returns null when nothing matches, so a missing patch shows up as a
     * NullPointerException in the caller rather than as an assertion failure.
     */
    private static NameValuePair<Object> find(List<NameValuePair<Object>> patches, String name) {
        for (NameValuePair<Object> patch : patches) {
            if (patch.getName().equals(name)) return patch;
        }
        return null;
    }

    @Test
    public void unchangedPersonGivesNoPatch() {
        GPerson person = person();
        PersonBoundView view = person.toBoundView();
        assertEquals("1 rue de la Paix", view.address);
        assertEquals("75002", view.postcode);

        assertTrue(view.toPatchPayload(person).isEmpty());
    }

    @Test
    public void editedNameAndAddressArePatched() {
        GPerson person = person();
        PersonBoundView view = person.toBoundView();
        view.setLastName("Byron");
        view.setHomeAddress("3 quai Voltaire");
        view.setZip("75007");

        List<NameValuePair<Object>> patches = view.toPatchPayload(person);
        // Two entries, not three: the last-name edit, plus the home address and postcode edits
        // folded into one addresses patch.
        assertEquals(2, patches.size());
        assertEquals("Byron", find(patches, "lastName").getValue());
        GAddress address = (GAddress) ((List<?>) find(patches, "addresses").getValue()).get(0);
        assertEquals("3 quai Voltaire", address.getAddressLine1());
        assertEquals("Paris", address.getCity());
        assertEquals("75007", address.getPostalCode());
    }

    @Test
    public void phoneEditSendsThePhonesWithTheirAreaCode() {
        GPerson person = person();
        PhoneUtils.updatePhone(person, "0601020304", "590");

        List<NameValuePair<Object>> patches = person.toBoundView().toPatchPayload(person);
        GPhone phone = (GPhone) ((List<?>) find(patches, "phones").getValue()).get(0);
        assertEquals("590", phone.getAreaCode());
    }
}
