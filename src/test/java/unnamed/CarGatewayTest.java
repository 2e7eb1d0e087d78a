package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pelderio.shared.facades.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import renault.glue.kamareon.models.battery.BatteryStatus;
import renault.glue.kamareon.models.hvac.HvacStatus;
import com.pelderio.carrepo.models.cars.hvac.TimerStatus;

/**
 * The car status dashboard's readings of a connected car through the car gateway, as its view
 * models make them once the refresh has fetched the gateway token: battery, charge mode and next
 * charge, air conditioning; and the error state of a car the gateway does not serve.
 */
@RunWith(RobolectricTestRunner.class)
public class CarGatewayTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private CarTestSession session;

    @Before
    public void signIn() throws Exception {
        session = new CarTestSession(app);
    }

    @After
    public void stopServer() {
        session.run.stop();
    }

    private BatteryStatusViewModel batteryViewModel() {
        BatteryStatusViewModel viewModel = new BatteryStatusViewModel();
        viewModel.prefs = session.prefs;
        viewModel.kamereon2ErrorAdapter = new Kamereon2ErrorHandler();
        viewModel.kamareon2APIService = session.kamereon;
        return viewModel;
    }

    @Test
    public void anElectricConnectedCarShowsItsBatteryLevelAndNextCharge() {
        BatteryStatusViewModel battery = batteryViewModel();
        battery.getBatteryStatus(CarTestSession.ZOE);
        BatteryStatus status = CarTestSession.await(battery.getBatteryStatus()).getData();
        assertEquals(Integer.valueOf(64), status.getBatteryLevel());
        assertEquals(Integer.valueOf(190), status.getRangeHvacOff());

        ChargeScheduleViewModel charge = new ChargeScheduleViewModel(session.kamereon, new Kamereon2ErrorHandler());
        charge.getChargeModeAndScheduleConnectable(CarTestSession.ZOE).connect();
        ChargeScheduleInfos infos = CarTestSession.await(charge.getChargeModeAndScheduleResult()).getData();
        assertEquals("schedule_mode", infos.getChargeMode().getChargeMode());
        // Seeded charges: Monday and Wednesday at 23:00, Friday at 22:00 (UTC); from a Tuesday
        // noon the next one is Wednesday's.
        Calendar tuesdayNoon = Calendar.getInstance();
        tuesdayNoon.set(2026, Calendar.DECEMBER, 15, 12, 0, 0);
        assertEquals(Calendar.WEDNESDAY, infos.getChargeSchedule().findNextCharge(tuesdayNoon).getDayOfWeek());
    }

    @Test
    public void anInstantAirConditioningStartShowsItRunning() {
        HvacViewModel hvac = new HvacViewModel(session.kamereon, new TimerStore(session.prefs), new Kamereon2ErrorHandler());
        hvac.prefs = session.prefs;
        hvac.authRepository = session.tokens;

        hvac.getHvacStatusConnectable(CarTestSession.ZOE).connect();
        assertEquals("off", CarTestSession.await(hvac.getHvacCurrentStatus()).getData().getAttributes().getHvacStatus());

        hvac.postHvacInstantStart(CarTestSession.ZOE);
        assertEquals(Status.SUCCESS, CarTestSession.await(hvac.getHvacInstantStartResult()).getStatus());
        assertEquals(TimerStatus.ONGOING, hvac.getHvacTimer().getValue().getTimerStatus());
        assertTrue(new TimerStore(session.prefs).getTimer(CarTestSession.ZOE) > 0);

        hvac.getHvacCurrentStatus().setValue(null);
        hvac.getHvacStatusConnectable(CarTestSession.ZOE).connect();
        HvacStatus running = CarTestSession.await(hvac.getHvacCurrentStatus()).getData();
        assertEquals("on", running.getAttributes().getHvacStatus());
    }

    @Test
    public void aCarTheGatewayDoesNotServeGivesTheErrorState() {
        BatteryStatusViewModel battery = batteryViewModel();
        battery.getBatteryStatus(CarTestSession.CLIO);
        Resource2<BatteryStatus> error = (Resource2<BatteryStatus>) CarTestSession.await(battery.getBatteryStatus());
        assertEquals(Status.ERROR, error.getStatus());
        assertNotNull(error.getErrorHandler());

        battery.getBatteryStatus("");
        assertEquals(Status.ERROR, battery.getBatteryStatus().getValue().getStatus());
    }
}
