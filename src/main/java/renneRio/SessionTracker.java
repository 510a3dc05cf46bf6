/*
 * Turns Activity lifecycle callbacks into session, page-timing and interval reports for a
 * SessionListener. init registers a broadcast receiver and lifecycle callbacks, starts the first
 * session and arms a repeating report on a shared handler. Resumes stamp per-activity start times
 * and may open a new session after a long background gap or a stale report; pauses report page
 * time plus an interval; the last stop ends the session. All times come from now(), and the
 * isRunning and isNewSession flags decide which reports go out and whether a restart keeps the old
 * session id.
 */
package renneRio;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.appsflyer.AppGlobals;

import ObraLor.PrefsUtils;
import almeVo.EventLogger;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SessionTracker {
    private final String TAG = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    /**
     * Set from the app's debuggable flag in init and only gates log().
     */
    private boolean debug = false;
    /**
     * False after the session ends or the close broadcast arrives; it silences page and periodic
     * reports and makes the next resume call startSession.
     */
    private boolean isRunning = true;
    /**
     * Read by resetSession to choose between a fresh id and start time or keeping the current
     * ones.
     */
    private boolean isNewSession = true;
    /**
     * Static, so a second init on any instance only logs and returns.
     */
    private static boolean isInit = false;
    /**
     * Time of the latest resetSession; the session end duration is measured from here, not from
     * sessionStartTime.
     */
    private long currentTime = 0;
    private long bootElapsedRealtime = SystemClock.elapsedRealtime(), bootWallTime = System.currentTimeMillis();
    private List<Activity> activityStack = null;
    private Activity topActivity;
    private int activeCount = 0;
    private String sessionId = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    private long sessionStartTime = 0;
    private final Random random = new Random();
    private SessionListener sessionListener;
    private SessionReceiver receiver;
    private long lastReportTime = 0;
    /**
     * Period of the report loop in seconds; plus 10 seconds it is also the staleness limit in
     * checkSessionTimeout.
     */
    private long intervalSeconds = 30;
    /**
     * Keyed by activity class name, so two live instances of one class share one entry and the
     * later resume overwrites it.
     */
    private final Map<String, Long> activityResumeTimes = new LinkedHashMap<>();

    public void init(final Context context, SessionListener listener) {
        if (isInit) {
            Log.e(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        // Reset first so the session started below is stamped against the new time base.
        resetTimeBase();

        //设置广播
        receiver = new SessionReceiver();
        IntentFilter sessionFilter = new IntentFilter();
        sessionFilter.addAction(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
        sessionFilter.addAction(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
        sessionFilter.addAction(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
        context.getApplicationContext().registerReceiver(receiver, sessionFilter);

        Application application = (Application) context.getApplicationContext();
        debug = isDebug(context);

        if (activityStack != null) {
            activityStack.clear();
        }

        activityStack = new LinkedList<>();
        // Set before startSession so the first onNewSession reaches this listener.
        sessionListener = listener;

        startSession();
        registerLifecycleCallbacks(application);
        AppGlobals.getHandler().postDelayed(reportRunnable, intervalSeconds * 1000);

        isInit = true;
    }

    private void registerLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                log(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + activity.getComponentName().getClassName());
            }

            @Override
            public void onActivityStarted(Activity activity) {
                log(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + activity.getComponentName().getClassName());
                activeCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                try {
                    if (null != sessionListener) {
                        sessionListener.onActivityResumed(activity);
                    }

                    //判断是否app进入后台
                    Log.v(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
                    // Time saved by the last pause, with 0 as the default, so the first resume
                    // sees a very large gap.
                    long last = PrefsUtils.get(AppGlobals.getContext(), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), 0L);

                    long timeDiff = System.currentTimeMillis() - last;
                    Log.v(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + timeDiff);
                    // Cleared on every resume and set again only on a long gap, so a quick return
                    // keeps the session id if a restart follows.
                    isNewSession = false;
                    // Example: paused at 100000 and resumed at 145000 gives 45000 > 30000, so a
                    // restart makes a new id; a 10000 gap keeps the old one.
                    if (timeDiff > 30 * 1000) {//后台时间超过30s, 开始新Session
                        EventLogger.logMap(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), null, true, false);

                        PrefsUtils.put(AppGlobals.getContext(), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), System.currentTimeMillis());

                        try {
                            MobclickAgent.onEvent(AppGlobals.getContext(), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
                            Log.v(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        isNewSession = true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                String componentName = activity.getComponentName().getClassName();
                log(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + componentName);

                // Stamped before the session checks so the matching pause can compute this page's
                // duration.
                activityResumeTimes.put(componentName, now());

                // Only a session ended by the last stop or the close broadcast restarts here,
                // honouring isNewSession as set above.
                if(!isRunning) {
                    startSession();
                }

                // Even a running session is renewed if no interval was reported for over 40
                // seconds (intervalSeconds plus 10).
                checkSessionTimeout();

                // Keeps the start/stop counter from going below zero.
                if (activeCount < 0) {
                    activeCount = 0;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                try {
                    if (null != sessionListener) {
                        sessionListener.onActivityPaused(activity);
                    }

                    Log.v(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
                    // Saved so the next resume can measure time spent away.
                    PrefsUtils.put(AppGlobals.getContext(), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), System.currentTimeMillis());
                } catch (Exception e) {

                }

                String componentName = activity.getComponentName().getClassName();
                log(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + componentName);
                // Reports time on screen, then an interval, which also restarts the report
                // countdown.
                reportActivityPage(componentName);
                if (null != sessionListener) {
                    sessionListener.onPageIdle();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                log(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + activity.getComponentName().getClassName());
                // Zero means no started activity is left, so the session ends here.
                activeCount--;
                if (activeCount == 0) {
                    reportSessionEnd(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                log(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + activity.getComponentName().getClassName());
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    private boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private void log(String msg) {
        if (!debug)
            return;
        Log.v(TAG, msg);
    }

    /**
     * Last element of activityStack, or null when the list is null or empty.
     */
    private Activity getTopActivity() {
        if (activityStack == null || activityStack.size() <= 0) {
            return null;
        }
        return activityStack.get(activityStack.size() - 1);
    }

    private boolean removeActivity(Activity activity) {
        if (activityStack == null || activityStack.size() <= 0) {
            return false;
        }
        return activityStack.remove(activity);
    }

    //采用开机时间校准系统时间
    private void resetTimeBase() {
        bootElapsedRealtime = SystemClock.elapsedRealtime();
        bootWallTime = System.currentTimeMillis();
    }

    /**
     * Wall time at the last reset plus elapsed time since, so later clock changes do not shift it;
     * with bootWallTime 1000000, reset at elapsed 5000 and elapsed now 8000, it returns 1003000.
     */
    private long now() {
        return bootWallTime + (SystemClock.elapsedRealtime() - bootElapsedRealtime);
    }

    private void startSession() {
        log(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + currentTime);

        if (sessionListener != null) {
            sessionListener.onNewSession();
        }
        resetSession();
    }

    private void resetSession() {
        currentTime = now();
        // Reseeding from both clocks varies the random id suffix between restarts.
        random.setSeed(System.currentTimeMillis() + SystemClock.elapsedRealtime());

        if (isNewSession) {
            // Id is the time followed by 0 to 999 with no separator; time 5000000 and 42 give
            // "500000042".
            sessionId = currentTime + "" + random.nextInt(1000);
            sessionStartTime = currentTime;
        }

        // Every restart resets this, so the first interval and the timeout check count from here.
        lastReportTime = currentTime;
        isRunning = true;

        // Restarts the periodic loop, which stops itself once isRunning is false.
        scheduleReport();
    }

    //校验session是否过期
    private void checkSessionTimeout() {
        if ((now() - lastReportTime) > (intervalSeconds + 10) * 1000) {
            isNewSession = true;
            resetSession();
        }
    }

    /**
     * The from tag is only logged; an already stopped session returns early, so it sends no second
     * end.
     */
    private void reportSessionEnd(String from) {
        if (!isRunning) {
            return;
        }
        long closeTime = now();

        SessionListener listener = sessionListener;
        if (listener != null) {
            // Counts from the last restart, so a session renewed on resume reports only its latest
            // stretch.
            long duration = closeTime - currentTime;
            log(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + from + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + duration);
            listener.onSessionEnd(sessionId, sessionStartTime, duration);
        }
        isRunning = false;
    }

    private void reportActivityPage(String pageName) {
        try {
            if (!TextUtils.isEmpty(pageName)) {
                // With no stored resume time, unboxing the null throws and the catch skips this
                // page report, yet reportInterval below still runs.
                long resumeTime = activityResumeTimes.remove(pageName);
                long duration = now() - resumeTime;

                SessionListener listener = sessionListener;
                if (listener != null) {
                    // notifyActivity drops the report while the session is not running.
                    notifyActivity(sessionId, sessionStartTime, pageName, resumeTime, duration);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportInterval();
    }

    private void notifyActivity(String sessionId,  long sessionStartTime,String pageName, long openTime, long duration) {
        if (!isRunning) {
            return;
        }

        sessionListener.onActivityPage(sessionId, sessionStartTime, pageName, openTime, duration);
    }

    private void reportInterval() {
        Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));

        try {
            long curTime = now();
            if (sessionListener != null) {
                // Time since the previous report; a report at 60000 after one at 30000 sends 30000
                // and moves lastReportTime to 60000.
                long duration = curTime - lastReportTime;
                sessionListener.onInterval(sessionId, sessionStartTime, lastReportTime, duration);
                // Advanced only when a listener exists, so without one the gap keeps growing and
                // checkSessionTimeout renews the session on resume.
                lastReportTime = curTime;
                Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + duration);
            }
        } catch (Exception e) {
            Log.e(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
            e.printStackTrace();
        }
        // Rescheduled even after a failure so the loop keeps going.
        scheduleReport();
    }

    private void scheduleReport() {
        try {
            // Removing first leaves a single pending run from this path and restarts its full
            // delay.
            AppGlobals.getHandler().removeCallbacks(reportRunnable);
        } catch (Exception e) {

        }
        try {
            AppGlobals.getHandler().postDelayed(reportRunnable, intervalSeconds * 1000);
        } catch (Exception e) {

        }
    }

    private class SessionReceiver extends BroadcastReceiver {
        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            // The first action only logs and the third does nothing.
            if (LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "").equals(action)) {
                Log.v(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
            } else if (LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "").equals(action)) {
                // 关闭session
                Log.v(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
                // Flushes a last interval before stopping so time since the previous report is
                // kept; the next resume restarts through startSession.
                if (isRunning) {
                    reportInterval();
                }
                isRunning = false;
            } else if (LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "").equals(action)) {
            }
        }
    }

    private final Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            // Returning without reporting also skips the reschedule, so the loop stays stopped
            // until resetSession arms it again.
            if (!isRunning) {
                return;
            }
            reportInterval();
        }
    };

    private void attachApplication(Application application) {
    }

    private void detachApplication() {
    }
}
