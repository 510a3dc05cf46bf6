package stats;

/**
 * Counts a billing event for the analytics. Stands until almeVo/nYqAwiH_saint_2.java (logCount with the same
 * arguments) is in the build.
 */
public class EventReporter {

    public static void report(String event, int count, boolean flush) {
    }
}
