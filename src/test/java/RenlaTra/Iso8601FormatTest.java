/*
 * Checks Iso8601Format's output and parsing against one fixed instant, plus SimpleCipher's hex
 * conversion. The parse helper also requires that the whole text is consumed.
 */
package RenlaTra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

public class Iso8601FormatTest {

    // 2021-11-25T13:14:15.123Z
    private static final long INSTANT = 1637846055123L;

    private static long parse(String text) throws ParseException {
        ParsePosition pos = new ParsePosition(0);
        Date date = Iso8601Format.parse(text, pos);
        assertEquals(text.length(), pos.getIndex());
        return date.getTime();
    }

    @Test
    public void formatsWithMillisAndZone() {
        Date date = new Date(INSTANT);
        assertEquals("2021-11-25T13:14:15Z", Iso8601Format.format(date));
        assertEquals("2021-11-25T13:14:15.123Z", Iso8601Format.format(date, true));
        // At GMT+10:30 the wall time 13:14 becomes 23:44, and the offset is written in place of Z.
        assertEquals("2021-11-25T23:44:15+10:30", Iso8601Format.format(date, false, TimeZone.getTimeZone("GMT+10:30")));
    }

    @Test
    public void parsesUtcTimesFractionsAndDates() throws ParseException {
        assertEquals(INSTANT, parse("2021-11-25T13:14:15.123Z"));
        assertEquals(INSTANT - 123, parse("20211125T131415Z"));
        assertEquals(INSTANT - 123 + 100, parse("2021-11-25T13:14:15.1Z"));
        assertEquals(INSTANT - 123 + 120, parse("2021-11-25T13:14:15.12Z"));
        // Digits past the milliseconds are dropped, not rounded: .123999 gives 123, not 124.
        assertEquals(INSTANT, parse("2021-11-25T13:14:15.123999Z"));
        assertEquals(INSTANT - 15123, parse("2021-11-25T13:14Z"));
        // Second 60 is read as 59, and 13:14:59 is 44 s after 13:14:15.
        assertEquals(INSTANT - 123 + 44000, parse("2021-11-25T13:14:60Z"));
        TimeZone zone = TimeZone.getDefault();
        long midnight = parse("2021-11-25");
        assertEquals(midnight, parse("20211125"));
        // 47655123 ms is 13:14:15.123 after UTC midnight, so a date alone gives midnight in the
        // default zone, shifted by that zone's offset.
        assertEquals(INSTANT - 47655123 - zone.getOffset(midnight), midnight);
    }

    @Test
    public void badInputGivesParseError() {
        // Each input fails with error offset 0, even where the bad character comes later, as with
        // the month "1x".
        for (String bad : new String[]{"2021-1x-25T13:14:15Z", "2021-11-25T13:14:15", "2021-11-25T13:14:15Q", "20"}) {
            ParseException e = assertThrows(ParseException.class, () -> Iso8601Format.parse(bad, new ParsePosition(0)));
            assertEquals(0, e.getErrorOffset());
        }
    }

    @Test
    public void hexRoundTrip() throws Exception {
        byte[] bytes = {(byte) 0xAB, 0x10, 0x7F, (byte) 0x80};
        // Hex is lower case with two digits per byte, so 0x10 gives "10" and the negative byte
        // 0x80 gives "80".
        assertEquals("ab107f80", SimpleCipher.toHex(bytes));
        assertArrayEquals(bytes, SimpleCipher.fromHex("ab107f80"));
    }
}
