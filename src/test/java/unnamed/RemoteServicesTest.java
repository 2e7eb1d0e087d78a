/*
 * Tests the charge schedule day editor and a remote order through the app's view models and
 * repositories, over a CarTestSession on the local test server. signIn builds the session and
 * switches the default time zone to UTC; stopServer restores the saved zone and stops the run. The
 * calendar tests read the car's schedule through ChargeScheduleViewModel and open
 * ChargeScheduleDialog in a bare themed activity. They then set its time and duration pickers and
 * press validate. The order test sends an unlock with a wrong PIN through RemoteOrderViewModel and
 * reads the lock status back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import com.accenture.bradeza.AppRun;
import com.pelderio.shared.facades.Resource;
import com.pelderio.shared.facades.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import renault.glue.kamareon.KamareonDatabase;
import renault.glue.kamareon.RemoteServiceType;
import renault.glue.kamareon.models.Kamereon2Resource;
import renault.glue.kamareon.models.battery.ChargeCalendar;
import renault.glue.kamareon.models.lockunlock.LockStatus;
import stubs.keystore.AndroidKeyStoreStandIn;

/**
 * The remote services of Ana's connected ZOE, joined from the app's classes on the stand-in
 * server: the charge planner day editor's checks, and a PIN-signed order with a wrong PIN refused
 * with the lock status read back.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private CarTestSession session;

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @Before
    public void signIn() throws Exception {
        session = new CarTestSession(app);
        // the car's schedule is kept in UTC; the phone here is on UTC too
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void stopServer() {
        // Restores the process-wide default zone, which would otherwise stay UTC for later tests
        // in the same JVM.
        TimeZone.setDefault(zone);
        session.run.stop();
    }

    private TimeZone zone;

    private ChargeScheduleInfos dashboardReading() {
        // The request starts only once connect is called on the connectable; AppRun.await then
        // waits for the result LiveData.
        ChargeScheduleViewModel dashboard = new ChargeScheduleViewModel(session.kamereon, new Kamereon2ErrorHandler());
        dashboard.getChargeModeAndScheduleConnectable(CarTestSession.ZOE).connect();
        return AppRun.await(dashboard.getChargeModeAndScheduleResult()).getData();
    }

    private ChargeCalendar dashboardCalendar() {
        // Reads the schedule through the dashboard's view model; each test gets its own fresh
        // calendar object.
        ChargeCalendar calendar = dashboardReading().getChargeSchedule().getCalendar();
        calendar.setChargeCalendarTimeZone(DateUtils.INSTANCE.getServerTimeZone(), DateUtils.INSTANCE.getLocalTimeZone());
        return calendar;
    }

    /** The day editor of [day] over [calendar], shown as the charge planner shows it. */
    private ChargeScheduleDialog openEditor(ChargeCalendar calendar, int day) {
        // A plain AppCompatActivity is enough to host the DialogFragment; the theme is set before
        // setup so the views inflate with it.
        ActivityController<AppCompatActivity> host = AppRun.build(AppCompatActivity.class, null);
        host.get().setTheme(com.accenture.bradeza.R.style.AppTheme);
        host.setup();
        ChargeScheduleDialog dialog = ChargeScheduleDialog.newInstance(calendar, day);
        dialog.show(host.get().getSupportFragmentManager(), "dialog");
        // Idling runs the fragment transaction, so requireView works once this returns.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * Sets the editor's time picker to hour:minute and the duration picker to minutes / 15, so 60
     * minutes becomes step 4. A value that is not a multiple of 15 is truncated.
     */
    private static void pick(ChargeScheduleDialog dialog, int hour, int minute, int minutes) {
        TimePicker start = dialog.requireView().findViewById(com.accenture.bradeza.R.id.end_time_picker);
        start.setCurrentHour(hour);
        start.setCurrentMinute(minute);
        ((NumberPicker) dialog.requireView().findViewById(com.accenture.bradeza.R.id.duration_picker)).setValue(minutes / 15);
    }

    private static void validate(ChargeScheduleDialog dialog) {
        dialog.requireView().findViewById(com.accenture.bradeza.R.id.charge_schedule_validate).performClick();
        // Idles so the click's outcome, closing or showing an error, is applied before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aChargeRunningIntoTheNextOneIsRefusedByTheDayEditor() {
        ChargeCalendar calendar = dashboardCalendar();
        // Monday's charge runs seven hours from 23:00: a Tuesday charge at 05:00 overlaps it.
        ChargeScheduleDialog editor = openEditor(calendar, Calendar.TUESDAY);
        // A one-hour Tuesday charge at 05:00 falls inside Monday's 23:00 plus 420 minutes, which
        // ends at 06:00 on Tuesday.
        pick(editor, 5, 0, 60);
        validate(editor);

        // Refusal keeps the dialog open, leaves Tuesday new, and keeps Monday's 420 minutes.
        assertTrue(editor.getDialog() != null && editor.getDialog().isShowing());
        assertTrue(calendar.getTuesday().isNew());
        assertEquals(Integer.valueOf(420), calendar.getMonday().getDuration());
    }

    @Test
    public void aNewDayWhoseEditorIsCancelledIsNotChargedByALaterEdit() {
        ChargeCalendar calendar = dashboardCalendar();
        // back (or a tap outside) cancels Tuesday's editor
        ChargeScheduleDialog tuesday = openEditor(calendar, Calendar.TUESDAY);
        // Cancelling Tuesday's new entry must remove it from the calendar, so the later Thursday
        // edit cannot save it.
        tuesday.getDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();

        ChargeScheduleDialog thursday = openEditor(calendar, Calendar.THURSDAY);
        pick(thursday, 22, 0, 60);
        validate(thursday);

        assertNull(calendar.getTuesday());
        // Start times are kept as HHmm strings, so 22:00 reads as "2200".
        assertEquals("2200", calendar.getThursday().getStartTime());
    }

    @Test
    public void theDayEditorRefusesAChargeForNoDayAndAcceptsOneThatFits() {
        ChargeCalendar calendar = new ChargeCalendar();
        // With no days chosen, findMistake returns the no-day key.
        assertEquals("charge_schedule_edit_error_no_day",
                ChargeScheduleDialog.findMistake(calendar, new ArrayList<>(), "2200", 60));
        List<Integer> weekdays = new ArrayList<>();
        for (int day = Calendar.MONDAY; day <= Calendar.FRIDAY; day++) {
            weekdays.add(day);
        }
        // Weekdays at 22:00 for 1425 minutes end at 21:45 the next day, 15 minutes before the next
        // start, so there is no mistake. 1455 minutes end at 22:15, overlapping the next day's
        // 22:00 start.
        assertNull(ChargeScheduleDialog.findMistake(calendar, weekdays, "2200", 24 * 60 - 15));
        assertEquals("charge_schedule_edit_error_overlap",
                ChargeScheduleDialog.findMistake(calendar, weekdays, "2200", 24 * 60 + 15));
    }

    private CarDataRepository carData() {
        // The cache, token source, preferences and location DAO are assigned as fields after
        // construction, so they must be set before getLockStatus is called.
        CarDataRepository carData = new CarDataRepository(new CockpitRepository(),
                KamareonDatabase.getInstance(app, session.prefs).cockpitDao(), session.kamereon, new SrpNativeService());
        carData.cache = new Cache(app.getCacheDir());
        carData.authRepository = session.tokens;
        carData.preferencesManager = session.prefs;
        carData.carLocationDao = KamareonDatabase.getInstance(app, session.prefs).carLocationDao();
        return carData;
    }

    /**
     * Sends the order for the session's car and waits for the first value of the result LiveData.
     */
    private static Resource<?> order(RemoteOrderViewModel orders, String pin, RemoteServiceType type) {
        orders.send(CarTestSession.ZOE, pin, type);
        return AppRun.await(orders.getResult());
    }

    private Boolean locked(CarDataRepository carData) {
        // blockingFirst takes the first emission of the lock status read with the true flag.
        Kamereon2Resource<LockStatus> status = carData.getLockStatus(CarTestSession.ZOE, true).blockingFirst();
        return status.getAttributes().getLocked();
    }

    @Test
    public void anOrderWithAWrongPinIsRefusedAndChangesNothing() {
        CarDataRepository carData = carData();
        RemoteOrderViewModel orders = new RemoteOrderViewModel(carData, new Kamereon2ErrorHandler());

        // The PIN "9999" must be refused, and the car must still read as locked afterwards.
        assertEquals(Status.ERROR, order(orders, "9999", RemoteServiceType.UNLOCK).getStatus());
        assertEquals(Boolean.TRUE, locked(carData));
    }
}
