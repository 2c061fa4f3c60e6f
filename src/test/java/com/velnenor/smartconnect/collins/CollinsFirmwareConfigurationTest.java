/*
 * Checks which firmware CollinsFirmwareConfiguration reports as the next outdated one for a given
 * product id, app version and font version. It also checks which resource each firmware id maps to
 * in each region.
 */
package com.velnenor.smartconnect.collins;

import static org.junit.Assert.assertEquals;

import com.sonyericsson.j2.AccessoryState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The bundled firmware is app version 1.2.B.3.4, Japan font 3 and Asia font 2. */
@RunWith(RobolectricTestRunner.class)
public class CollinsFirmwareConfigurationTest {

    private static final String JAPAN = CollinsFirmwareConfiguration.PRODUCT_ID_JAPAN_WHITE;

    private static final String ASIA = CollinsFirmwareConfiguration.PRODUCT_ID_ASIA_WHITE;

    private static final String WORLD = CollinsFirmwareConfiguration.PRODUCT_ID_WORLD_WHITE;

    /**
     * The versions hold only product id, app and font, with no protocol; a call with one argument
     * leaves app and font absent.
     */
    private static CollinsFirmwareConfiguration configuration(String... versions) {
        AccessoryState state = new AccessoryState();
        state.setVersions(Arrays.asList(versions));
        return new CollinsFirmwareConfiguration(
                RuntimeEnvironment.getApplication().getResources(), state);
    }

    @Test
    public void firmwareFollowsAppVersionThenRegionalFont() {
        // Product id, app version, font version; then the next outdated firmware.
        String[][] cases = {
                { WORLD, "1.2.B.3.4", "0", "-1" }, { WORLD, "1.2.A.3.4", "0", "0" },
                { WORLD, "1.2.C.3.3", "0", "0" }, { WORLD, "1.2.A.3.5", "0", "-1" },
                { WORLD, "1.2", "0", "0" }, { WORLD, null, "0", "-1" },
                { JAPAN, "1.2.B.3.4", "2", "1" }, { ASIA, "1.2.B.3.4", "1", "1" },
                { WORLD, "1.2.B.3.4", "-5", "-1" }, { ASIA, "1.2.B.3.4", "x", "-1" },
                { ASIA, "1.2.B.3.4", null, "-1" }, { WORLD, "1.2.B.3.10", "0", "-1" } };
        // The table expects -1 when nothing is outdated, 0 when the app is older and 1 when only
        // the regional font is. The last numeric field weighs above the letter: 1.2.C.3.3 is
        // older, 1.2.A.3.5 is not. 3.10 compares above 3.4, and a two-part "1.2" counts as older.
        // A null app, or a font that is negative, non-numeric or missing, gives -1.
        for (String[] c : cases) {
            assertEquals(Arrays.toString(c), Integer.parseInt(c[3]),
                    configuration(c[0], c[1], c[2]).getNextOutdatedFirmwareId());
        }
        // Firmware id 1 maps to the Japan font for a Japan product and to the Asia font for a
        // world one; id 0 is the main firmware.
        assertEquals(R.raw.font_japan, configuration(JAPAN).getFirmwareResourceId(1));
        assertEquals(R.raw.font_asia, configuration(WORLD).getFirmwareResourceId(1));
        assertEquals(R.raw.firmware, configuration(WORLD).getFirmwareResourceId(0));
    }
}
