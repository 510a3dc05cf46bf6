/*
 * Callbacks a session tracker calls to report sessions, activity resumes and pauses, page
 * durations, periodic intervals and session ends, each carrying the session id and start time.
 */
package renneRio;

import android.app.Activity;

public interface SessionListener {
    void onNewSession();

    void onActivityResumed(final Activity activity);
    void onActivityPaused(final Activity activity);

    void onPageIdle();

    void onActivityPage(String sessionId, long sessionStartTime, String pageName, long startTime, long duration);

    void onInterval(String sessionId, long sessionStartTime, long lastReportTime, long timeDiff);

    void onSessionEnd(String sessionId, long sessionStartTime, long duration);
}
