/*
 * Formats a Date as an ISO 8601 timestamp string and parses such strings back into Dates. format
 * reads the fields from a GregorianCalendar in the given zone and zero-pads each one through
 * appendPadded. It then ends the string with 'Z' or a signed hours and minutes offset. parse moves
 * an index through the input with parseDigits and isCharAt, treating separators as optional, then
 * resolves a zone suffix and lets a non-lenient calendar build the instant. Index and argument
 * failures, bad digits included, are rethrown as a ParseException.
 */
package RenlaTra;

import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Convenience class for parsing and formatting Strings based on the ISO
 * 8601 date format.
 */
public class Iso8601Format {
    private final static String UTC_ZONE_ID = Crypt.Strings.decode(new byte[]{}, "");
    /**
     * Zone built from a decoded id; it is the zone used by the two shorter format overloads and
     * the zone chosen for a 'Z' suffix in parse.
     */
    private final static TimeZone UTC_ZONE = TimeZone.getTimeZone(Crypt.Strings.decode(new byte[]{}, ""));

    public static String format(Date date) {
        return format(date, false, UTC_ZONE);
    }

    public static String format(Date date, boolean includeMillis) {
        return format(date, includeMillis, UTC_ZONE);
    }

    public static String format(Date date, boolean includeMillis, TimeZone tz) {
        // Fields are read in tz, so the same Date yields different digits and a different suffix
        // in different zones.
        Calendar calendar = new GregorianCalendar(tz, Locale.US);
        calendar.setTime(date);

        // Only the StringBuilder's starting size, summed from decoded constant lengths; it uses
        // the raw offset while the suffix uses the offset at this instant, but a wrong estimate
        // only costs regrowth and never changes the output.
        int capacity = Crypt.Strings.decode(new byte[]{}, "").length() + (includeMillis ? Crypt.Strings.decode(new byte[]{}, "").length() : 0)
                + (tz.getRawOffset() == 0 ? Crypt.Strings.decode(new byte[]{}, "").length() : Crypt.Strings.decode(new byte[]{}, "").length());
        StringBuilder formatted = new StringBuilder(capacity);

        // Each field is zero-padded to a width given by the length of a decoded constant;
        // appendPadded never cuts a longer number.
        appendPadded(formatted, calendar.get(Calendar.YEAR), Crypt.Strings.decode(new byte[]{}, "").length());
        formatted.append('-');
        // Calendar months count from 0, so 1 is added here, matching the month - 1 in parse.
        appendPadded(formatted, calendar.get(Calendar.MONTH) + 1, Crypt.Strings.decode(new byte[]{}, "").length());
        formatted.append('-');
        appendPadded(formatted, calendar.get(Calendar.DAY_OF_MONTH), Crypt.Strings.decode(new byte[]{}, "").length());
        formatted.append('T');
        appendPadded(formatted, calendar.get(Calendar.HOUR_OF_DAY), Crypt.Strings.decode(new byte[]{}, "").length());
        formatted.append(':');
        appendPadded(formatted, calendar.get(Calendar.MINUTE), Crypt.Strings.decode(new byte[]{}, "").length());
        formatted.append(':');
        appendPadded(formatted, calendar.get(Calendar.SECOND), Crypt.Strings.decode(new byte[]{}, "").length());
        if (includeMillis)
        {
            formatted.append('.');
            appendPadded(formatted, calendar.get(Calendar.MILLISECOND), Crypt.Strings.decode(new byte[]{}, "").length());
        }

        // getOffset at this instant includes daylight saving, so a summer date in a DST zone gets
        // its summer offset rather than the raw one.
        int offset = tz.getOffset(calendar.getTimeInMillis());
        if (offset != 0)
        {
            // Example: -19800000 ms gives offsetMinutes -330, then hours 5 and minutes 30 after
            // abs; the sign comes from offset itself, so '-' is written before the padded 5 and
            // 30.
            int offsetMinutes = offset / 60000;
            int hours = Math.abs(offsetMinutes / 60);
            int minutes = Math.abs(offsetMinutes % 60);
            formatted.append(offset >= 0 ? '+' : '-');
            appendPadded(formatted, hours, Crypt.Strings.decode(new byte[]{}, "").length());
            formatted.append(':');
            appendPadded(formatted, minutes, Crypt.Strings.decode(new byte[]{}, "").length());
        } else {
            // A zero offset at this instant is written as 'Z' even when tz is a zone other than
            // UTC_ZONE.
            formatted.append('Z');
        }

        return formatted.toString();
    }

    /**
     * Parses ISO 8601 date/time format:
     *   YYYY-MM-DDThh:mm:ss.sssZ
     *   YYYY-MM-DDThh:mm:ss.ss+hhmm
     *   YYYY-MM-DDThh:mm:ss.s+hh:mm
     *   YYYYMMDD
     * Seconds from 60 to 62 are clamped to 59.
     */
    public static Date parse(String input, ParsePosition pos)
            throws ParseException {

        try {
            // pos is updated only on success, so a ParseException carries the index where parsing
            // began.
            int offset = pos.getIndex();

            // YYYY
            int year = parseDigits(input, offset, offset += 4);
            // Arguments are evaluated left to right, so parseDigits gets the old offset as start
            // and offset + 4 as end while offset moves past the year; separators are optional, so
            // 2020-01-31 and 20200131 give the same fields.
            if (isCharAt(input, offset, '-'))
                offset++;

            // MM
            int month = parseDigits(input, offset, offset += 2);
            if (isCharAt(input, offset, '-'))
                offset++;

            // DD
            int day = parseDigits(input, offset, offset += 2);

            // A time part follows a 'T'; any other trailing input needs a time zone
            boolean hasTime = isCharAt(input, offset, 'T');
            // Input ending after the day takes the date-only path below; any other trailing text
            // skips the time and must be a zone, so 2020-01-31Z means midnight in the 'Z' zone.
            if (hasTime || input.length() > offset) {
                int hour = 0;
                int minutes = 0;
                int seconds = 0;
                int milliseconds = 0;

                if (hasTime) {
                    // ++offset steps over the 'T' before the two hour digits are read.
                    hour = parseDigits(input, ++offset, offset += 2);
                    if (isCharAt(input, offset, ':'))
                        offset++;

                    minutes = parseDigits(input, offset, offset += 2);
                    if (isCharAt(input, offset, ':'))
                        offset++;

                    char c;
                    // Seconds are optional: when a zone character follows the minutes directly, as
                    // in T10:15Z, seconds stay 0.
                    if (input.length() > offset &&
                            (c = input.charAt(offset)) != 'Z' && c != '+' && c != '-')
                    {
                        // Values 60 to 62 become 59; 63 or more pass through and are rejected by
                        // the non-lenient calendar.
                        seconds = parseDigits(input, offset, offset += 2);
                        // Clamp leap seconds to 59.
                        if (seconds > 59 && seconds < 63)
                            seconds = 59;

                        // .sss
                        if (isCharAt(input, offset, '.'))
                        {
                            offset++;
                            // Up to 3 fraction digits are used; further digits are skipped.
                            int endMill = indexOfNonDigit(input, offset + 1);
                            // endMill is searched from one past the first fraction character, so
                            // that character always falls in the parsed range and a non-digit
                            // there makes parseDigits throw. Example: .5 scales 5 to 500, .25
                            // gives 250, .123456 gives 123.
                            int mill = Math.min(endMill, offset + 3);
                            int millis = parseDigits(input, offset, mill);
                            int digits = mill - offset;
                            if (digits == 1) {
                                millis *= 100;
                            } else if (digits == 2) {
                                millis *= 10;
                            }
                            milliseconds = millis;

                            offset = endMill;
                        }
                    }
                }

                TimeZone timezone;
                // A time, or other trailing text, with nothing left for a zone lands here, so
                // 2020-01-31T10:15:00 without a suffix is rejected.
                if (input.length() <= offset)
                {
                    // ERROR
                    throw new IllegalArgumentException(Crypt.Strings.decode(new byte[]{}, ""));
                }

                // Time zone: 'Z' or a +/- offset
                char tzChar = input.charAt(offset);
                if (tzChar == 'Z') {
                    timezone = UTC_ZONE;
                    offset++;
                } else if (tzChar == '+' || tzChar == '-') {
                    // Everything after the sign is taken as the offset; text shorter than 5
                    // characters is extended with a decoded constant, and offset advances by the
                    // length of rest including anything appended.
                    String rest = input.substring(offset);
                    if (rest.length() < 5)
                        rest += Crypt.Strings.decode(new byte[]{}, "");
                    offset += rest.length();

                    // rest equal to either of two decoded constants maps straight to UTC_ZONE
                    // without a lookup.
                    if (Crypt.Strings.decode(new byte[]{}, "").equals(rest) || Crypt.Strings.decode(new byte[]{}, "").equals(rest)) {
                        timezone = UTC_ZONE;
                    } else {
                        // Resolve the offset and verify the resulting zone id
                        rest = Crypt.Strings.decode(new byte[]{}, "") + rest;
                        // TimeZone.getTimeZone falls back to GMT for an id it cannot read, so the
                        // returned id is compared with the requested one, as is or with a decoded
                        // substring removed, and a mismatch is reported as a ParseException.
                        timezone = TimeZone.getTimeZone(rest);
                        String tzId = timezone.getID();
                        if (!tzId.equals(rest) &&
                                !tzId.replace(Crypt.Strings.decode(new byte[]{}, ""), "").equals(rest)) {
                            throw new IndexOutOfBoundsException(Crypt.Strings.decode(new byte[]{}, "") + rest +
                                    Crypt.Strings.decode(new byte[]{}, "") + timezone.getID());
                        }
                    }
                } else {
                    // ERROR
                    throw new IndexOutOfBoundsException(Crypt.Strings.decode(new byte[]{}, "") + tzChar
                            + Crypt.Strings.decode(new byte[]{}, ""));
                }

                // Use Calendar / TimeZone logic to set date fields
                Calendar calendar = new GregorianCalendar(timezone);
                // Non-lenient mode makes getTime throw IllegalArgumentException for out-of-range
                // fields such as month 13 or day 32, which the catch turns into a ParseException.
                calendar.setLenient(false);

                // Set all fields
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month - 1);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minutes);
                calendar.set(Calendar.SECOND, seconds);
                calendar.set(Calendar.MILLISECOND, milliseconds);

                pos.setIndex(offset);
                return calendar.getTime();
            }

            // The date-only path gives midnight in the default time zone on a lenient calendar, so
            // out-of-range values roll over, month 13 moving into the next year, instead of
            // failing.
            Calendar calendar = new GregorianCalendar(year, month - 1, day);
            pos.setIndex(offset);
            return calendar.getTime();
        } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
            String cause = (input == null) ? null : ("" + input + "");
            // Digit, bounds and calendar field errors all arrive here, since NumberFormatException
            // from parseDigits is an IllegalArgumentException.
            String message = e.getMessage();
            // An empty or missing message is replaced by one built around the exception's class
            // name.
            if (message == null || message.isEmpty()) {
                message = Crypt.Strings.decode(new byte[]{}, "") + e.getClass().getName() + Crypt.Strings.decode(new byte[]{}, "");
            }
            ParseException ex = new ParseException(Crypt.Strings.decode(new byte[]{}, "") + cause
                    + Crypt.Strings.decode(new byte[]{}, "") + message, pos.getIndex());
            ex.initCause(e);
            throw ex;
        }
    }

    private static boolean isCharAt(final String input, final int offset,
                                    final char expected) {
        // Checking the length first lets an optional separator or 'T' be tested at the end of
        // input without an exception.
        return offset < input.length() && input.charAt(offset) == expected;
    }

    /**
     * Parses the decimal digits of input between start (inclusive) and end (exclusive).
     */
    private static int parseDigits(final String input, final int start,
                                   final int end) throws NumberFormatException {
        // A range running past the input, such as a two-digit field cut short, throws
        // NumberFormatException, which parse reports as a ParseException; an empty range returns
        // 0.
        if (start < 0 || end > input.length() || start > end)
            throw new NumberFormatException(input);

        int value = 0;
        int digit;
        int idx = start;
        if (idx < end) {
            // Character.digit accepts any Unicode decimal digit, while indexOfNonDigit recognises
            // only ASCII 0 to 9.
            digit = Character.digit(input.charAt(idx++), 10);
            if (digit < 0)
                throw new NumberFormatException(Crypt.Strings.decode(new byte[]{}, "") + input.substring(start, end));
            // The value is built as a negative number and negated at the end; for 0930 it runs 0,
            // -9, -93, -930 and returns 930.
            value = -digit;
        }
        while (idx < end) {
            digit = Character.digit(input.charAt(idx++), 10);
            if (digit < 0)
                throw new NumberFormatException(Crypt.Strings.decode(new byte[]{}, "") + input.substring(start, end));
            value = value * 10 - digit;
        }
        return -value;
    }

    /**
     * Pads with leading zeros up to width and never truncates: 7 at width 2 gives 07, 123 at width
     * 2 gives 123.
     */
    private static void appendPadded(StringBuilder b, int value, int width) {
        String str = Integer.toString(value);
        width -= str.length();
        while (width > 0) {
            b.append('0');
            width--;
        }
        b.append(str);
    }

    /**
     * Returns the index of the first character outside ASCII 0 to 9 at or after offset, or the
     * input length when every remaining character is a digit.
     */
    private static int indexOfNonDigit(String input, int offset) {
        for (int i = offset; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c < '0' || c > '9')
                return i;
        }
        return input.length();
    }
}
