/*
 * Checks TirePressure's warning flag and its unit conversion on readings built from
 * TireAttributes. Each reading has fixed raw pressures of 2500, 1900, 2400 and 2500, and four
 * wheel statuses.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The tyre pressure rules as TirePressure has them: which wheel statuses warn and the unit the
 * user chose.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TirePressureRulesTest {

    /**
     * Takes statuses in fl, fr, rl, rr order but passes them to TireAttributes as fl, rl, rr, fr.
     */
    private static TirePressure reading(int fl, int fr, int rl, int rr) {
        TireAttributes attributes = new TireAttributes(2500f, 1900f, 2400f, 2500f, fl, rl, rr, fr);
        return new TirePressure(new TireData(attributes, "VF1AG000164123456", "pressure"));
    }

    @Test
    public void aStatusOfOneOrTwoOnAnyWheelWarns() {
        // Status 1 or 2 on any wheel warns, while 0 and 3 do not. A null TireData gives no warning
        // and no pressures.
        assertFalse(reading(0, 0, 0, 0).hasWarning);
        assertTrue(reading(0, 0, 0, 1).hasWarning);
        assertTrue(reading(2, 0, 0, 0).hasWarning);
        assertTrue(reading(0, 0, 1, 0).hasWarning);
        assertFalse(reading(3, 3, 3, 3).hasWarning);
        assertFalse(new TirePressure((TireData) null).hasWarning);
        assertNull(new TirePressure((TireData) null).leftPressure);
    }

    @Test
    public void pressuresAreShownInTheChosenUnit() {
        TirePressure pressure = reading(0, 0, 0, 1);
        TirePressure bar = pressure.toRightUnit("bar");
        // A raw 2500 becomes 2.5 bar and 1900 becomes 1.9, so bar is the raw value / 1000; psi is
        // 2.5 × 14.504 ≈ 36.26.
        assertEquals(2.5f, bar.leftPressure, 0.001f);
        assertEquals(1.9f, bar.rightSecondaryPressure, 0.001f);
        assertTrue(bar.hasWarning);
        assertEquals(36.26f, pressure.toRightUnit("psi").leftPressure, 0.01f);
        // another or no unit (the setting unset) and other case leave the reading as it came
        assertSame(pressure, pressure.toRightUnit(null));
        // Unit matching is case-sensitive: "BAR", "kPa" and null all return the same object
        // unchanged.
        assertSame(pressure, pressure.toRightUnit("BAR"));
        assertSame(pressure, pressure.toRightUnit("kPa"));
    }
}
