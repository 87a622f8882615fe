/*
 * Checks DurationFormatter in both directions, including minutes above 59 and the inputs that fall
 * back to 0.
 */
package app.countdown;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DurationFormatterTest {

    @Test
    public void formatAndParseAreInverse() {
        assertEquals("01:30", DurationFormatter.format(90));
        assertEquals("00:05", DurationFormatter.format(5));
        // 4500 s is 75 minutes, with no rollover into hours.
        assertEquals("75:00", DurationFormatter.format(4500));
        assertEquals(90, DurationFormatter.parse("01:30"));
        assertEquals(90, DurationFormatter.parse("1:30"));
        assertEquals(4500, DurationFormatter.parse(DurationFormatter.format(4500)));
    }

    @Test
    public void blankOrBadTextParsesToZero() {
        assertEquals(0, DurationFormatter.parse(""));
        assertEquals(0, DurationFormatter.parse("   "));
        assertEquals(0, DurationFormatter.parse("abc"));
        // The 75 cannot match a seconds field below 60, so the whole text is rejected.
        assertEquals(0, DurationFormatter.parse("1:75"));
        assertEquals(0, DurationFormatter.parse(null));
    }
}
