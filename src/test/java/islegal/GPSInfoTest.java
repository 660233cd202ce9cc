/*
 * Checks GPSInfo's handling of GNRMC sentences: GNRMCAnalysis turns the text into an object with
 * six string fields, or null when no usable GNRMC line exists, and main's printed output is
 * captured by swapping System.out.
 */
package islegal;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.jupiter.api.Test;

class GPSInfoTest {

    private static final String SAMPLE = "$GNRMC,032651.000,A,3104.5194,N,12124.4338,E,0.05,309.13,261018,,,D*70";

    @Test
    void mainPrintsLongitudeThenLatitude() {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            GPSInfo.main(new String[0]);
        } finally {
            // Restoring System.out in finally keeps later output visible even if main throws.
            System.setOut(out);
        }
        // Line endings are normalised so the exact double text compares on any platform.
        assertEquals("121.40723000000001\n31.075323333333333\n", buffer.toString().replace("\r\n", "\n"));
    }

    @Test
    void sampleGivesAllSixFields() {
        GPSInfo info = GPSInfo.GNRMCAnalysis(SAMPLE);
        assertEquals("2018-10-26 03:26:51", info.GPSTime);
        assertEquals("A", info.GPSStatus);
        assertEquals("309.13", info.GPSHeading);
        // Speed 0.05 knots times 1.852 gives 0.0926.
        assertEquals(0.0926, Double.parseDouble(info.Speed), 1e-9);
        // 12124.4338 is 121 degrees plus 24.4338/60 minutes, giving 121.40723.
        assertEquals(121.40723, Double.parseDouble(info.Longitude), 1e-9);
        assertEquals(31.0753233333, Double.parseDouble(info.Latitude), 1e-9);
    }

    @Test
    void otherSentencesAreSkippedAndLastGNRMCWins() {
        GPSInfo info = GPSInfo.GNRMCAnalysis(SAMPLE + "\n"
                + "$GNRMC,101500.000,V,4530.0000,S,00715.0000,W,10,90.5,010120,,,A*00\n"
                + "$GPGGA,032651.000,3104.5194,N,12124.4338,E,1,08,1.0,10.0,M,0.0,M,,*00");
        // Time 101500 and date 010120 combine into this string.
        assertEquals("2020-01-01 10:15:00", info.GPSTime);
        assertEquals("V", info.GPSStatus);
        // 4530.0000 gives 45 + 30/60 = 45.5, and S makes it negative; W likewise gives -7.25.
        assertEquals(-45.5, Double.parseDouble(info.Latitude), 1e-9);
        assertEquals(-7.25, Double.parseDouble(info.Longitude), 1e-9);
        assertEquals(18.52, Double.parseDouble(info.Speed), 1e-9);
    }

    @Test
    void nullWithoutAFullGNRMCLine() {
        assertNull(GPSInfo.GNRMCAnalysis(""));
        // Dropping the trailing fields or using the $GPRMC prefix yields null.
        assertNull(GPSInfo.GNRMCAnalysis("$GNRMC,032651.000,A,3104.5194,N,12124.4338,E,0.05,309.13,261018"));
        assertNull(GPSInfo.GNRMCAnalysis(SAMPLE.replace("$GNRMC", "$GPRMC")));
    }

    @Test
    void emptyFieldsGiveEmptyStrings() {
        GPSInfo info = GPSInfo.GNRMCAnalysis("$GNRMC,,V,,,,,,,,,,N*00");
        assertEquals("V", info.GPSStatus);
        assertEquals("", info.GPSTime);
        assertEquals("", info.Latitude);
        assertEquals("", info.Longitude);
        assertEquals("", info.Speed);
        assertEquals("", info.GPSHeading);
    }
}
