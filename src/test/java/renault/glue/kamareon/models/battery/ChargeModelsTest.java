package renault.glue.kamareon.models.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import java.io.IOException;
import java.util.Calendar;
import java.util.TimeZone;
import org.junit.Test;
import renault.glue.kamareon.models.Kamereon2Resource;
import unnamed.NextChargeInfo;

/**
 * Reads the car gateway's battery answers with the plain Moshi that its Retrofit converter uses,
 * so the in-tree generated adapters are found the way the app finds them.
 */
public class ChargeModelsTest {
    private final Moshi moshi = new Moshi.Builder().build();

    private static final String SCHEDULE = "{\"data\": {\"type\": \"ChargeSchedule\", \"id\": \"VF1\", \"attributes\": {\"calendar\": {"
            + "\"tuesday\": {\"startTime\": \"2330\", \"duration\": 60, \"activationState\": true},"
            + "\"friday\": {\"startTime\": \"0700\", \"duration\": 120, \"activationState\": false, \"unknown\": 1}}}}}";

    private ChargeSchedule readSchedule() throws IOException {
        Kamereon2Resource<ChargeSchedule> resource = moshi.<Kamereon2Resource<ChargeSchedule>>adapter(
                Types.newParameterizedType(Kamereon2Resource.class, ChargeSchedule.class)).fromJson(SCHEDULE);
        return resource.getAttributes();
    }

    /** A time in the week of Monday 14 December 2026, in GMT. */
    private static Calendar gmt(int day, int hour) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calendar.clear();
        calendar.set(2026, Calendar.DECEMBER, 14 + (day + 5) % 7, hour, 0);
        assertEquals(day, calendar.get(Calendar.DAY_OF_WEEK));
        return calendar;
    }

    @Test
    public void chargeScheduleReadsItsCalendarAndFindsTheNextCharge() throws IOException {
        ChargeSchedule schedule = readSchedule();

        assertEquals(Integer.valueOf(60), schedule.getChargeDay(Calendar.TUESDAY).getDuration());
        assertEquals(Boolean.FALSE, schedule.getChargeDay(Calendar.FRIDAY).getActivationState());
        assertNull(schedule.getChargeDay(Calendar.MONDAY));

        // Wednesday: the next slot is Friday's.
        NextChargeInfo next = schedule.findNextCharge(gmt(Calendar.WEDNESDAY, 12));
        assertEquals(Calendar.FRIDAY, next.getDayOfWeek());
        assertEquals("0700", next.getChargeDay().getStartTime());
        // Saturday: the search wraps into next week and finds Tuesday's.
        assertEquals(Calendar.TUESDAY, schedule.findNextCharge(gmt(Calendar.SATURDAY, 8)).getDayOfWeek());
        // Tuesday before the slot: today's counts and says so.
        NextChargeInfo today = schedule.findNextCharge(gmt(Calendar.TUESDAY, 20));
        assertEquals(Calendar.TUESDAY, today.getDayOfWeek());
        assertTrue(today.isToday());
    }

    @Test
    public void chargeScheduleWithoutCalendarHasNoNextCharge() throws IOException {
        ChargeSchedule schedule = moshi.adapter(ChargeSchedule.class).fromJson("{}");
        assertNull(schedule.findNextCharge(gmt(Calendar.MONDAY, 0)));
    }

    @Test
    public void timeZoneChangeMovesAStartTimeAcrossMidnightWithItsDay() throws IOException {
        ChargeCalendar calendar = readSchedule().getCalendar();
        calendar.setChargeCalendarTimeZone(TimeZone.getTimeZone("GMT"), TimeZone.getTimeZone("GMT+01:00"));

        assertNull(calendar.getTuesday());
        assertEquals("0030", calendar.getWednesday().getStartTime());
        assertEquals("0800", calendar.getFriday().getStartTime());

        // And back again, as the charge planner does before posting.
        calendar.setChargeCalendarTimeZone(TimeZone.getTimeZone("GMT+01:00"), TimeZone.getTimeZone("GMT"));
        assertEquals("2330", calendar.getTuesday().getStartTime());
        assertNull(calendar.getWednesday());
    }
}
