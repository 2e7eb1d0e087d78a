/*
 * Checks DealerAddressUtils against a dealer built by hand: the address line, and the opening
 * hours for the device's current weekday. The dealer helper wraps a DayOfWeekTimeSlot in a single
 * time sheet. onlyOn gives hours to one Calendar weekday only, so the shown hours depend on
 * whether that weekday is today.
 */
package com.pelderio.carrepo.models.dealers;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.DealerAddressUtils;

/**
 * A dealer's card shows its address and today's opening hours.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DealerModelsTest {

    private static DataItem dealer(DayOfWeekTimeSlot slots) {
        ActivityTimeSheetItem sheet = new ActivityTimeSheetItem(slots, "0102030405", "A1", "Sales", "S1");
        return new DataItem("D42", "Garage du Centre",
                new DataItem.Address("1 rue de la Gare", "75001", "Paris"),
                new DataItem.Geolocalization(48.86, 2.34),
                new DataItem.Telephone("0102030405"),
                new DataItem.BrandActivities(Collections.singletonList(sheet)),
                Collections.singletonList(new DataItem.DealerActivity("WS", "Workshop")),
                1500.0);
    }

    private static DayOfWeekTimeSlot onlyOn(int calendarDay, Day day) {
        // Sized 8 so that Calendar's weekday constants, 1 for Sunday to 7 for Saturday, index the
        // array directly. Slot 0 is never used, and every day except calendarDay stays null.
        Day[] days = new Day[8];
        days[calendarDay] = day;
        // The constructor takes the days from Monday to Sunday, so the array is read in that order
        // rather than in Calendar's.
        return new DayOfWeekTimeSlot(days[Calendar.MONDAY], days[Calendar.TUESDAY], days[Calendar.WEDNESDAY],
                days[Calendar.THURSDAY], days[Calendar.FRIDAY], days[Calendar.SATURDAY], days[Calendar.SUNDAY]);
    }

    @Test
    public void cardShowsAddressAndTodaysHours() {
        Map<String, String> wording = new HashMap<>();
        wording.put("poi_detail_open", "Open");
        wording.put("poi_detail_close", "Closed");
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Wraps Saturday round to Sunday: 7 % 7 + 1 = 1, which is Calendar.SUNDAY. Any other day d
        // gives d + 1; for example Tuesday, 3, gives Wednesday, 4.
        int tomorrow = today % 7 + 1;

        // The address joins the street, a comma, then the postcode and the city; the dealer here
        // has an empty slot set.
        assertEquals("1 rue de la Gare, 75001 Paris", DealerAddressUtils.toAddress(dealer(new DayOfWeekTimeSlot())));
        Day twoSlots = new Day(java.util.Arrays.asList(new Day.TimeSlot("08:00", "12:00"), new Day.TimeSlot("14:00", "18:00")));
        // Today's two slots are written as start - end, joined by a comma and a space, after the
        // open wording and " : ".
        assertEquals("Open : 08:00 - 12:00, 14:00 - 18:00",
                DealerAddressUtils.toOpeningHours(dealer(onlyOn(today, twoSlots)), wording));
        // With hours only tomorrow, today has none, and the card shows the closed wording alone.
        assertEquals("Closed", DealerAddressUtils.toOpeningHours(dealer(onlyOn(tomorrow, twoSlots)), wording));
    }
}
