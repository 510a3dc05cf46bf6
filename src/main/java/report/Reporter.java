package report;

import zaltaZa.JsonParam;

/** The event logger's backend: what EventReporter does for it. */
public interface Reporter {
    void addEvent(String key, JsonParam event, boolean flush);

    void onPause();

    void onResume();

    void resetRetry();

    void setSendingEnabled(boolean enabled);

    void requestFlush();

    void restartTimer();
}
