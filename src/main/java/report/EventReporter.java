/*
 * Queues events in memory and posts them in batches to a URL read from preferences, doing the
 * sending on its own background handler thread. A flush is requested once the pending counter
 * reaches ten, when addEvent is given a true flush flag, on onPause, when sending is enabled, or
 * every 60 seconds by a repeating timer; each request posts message 1, which runs doFlush. doFlush
 * sends nothing until requestUserId has fetched a server timestamp and set initialized, because
 * that value seeds the per-event sequence numbers. Each pass drains the whole queue, and failed
 * batches and some rejected items are put back at the head of the queue.
 */
package report;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.SdkLog;
import com.appsflyer.AppGlobals;

import ObraLor.PrefsUtils;
import almeVo.DeviceInfo;
import almeVo.UidStore;

import http.HttpRequests;
import text.StringDecoder;
import sdk.PackageUtils;
import zaltaZa.JsonParam;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter implements Reporter {
    private static String TAG;
    long lastSyncTime;
    /**
     * Within this class it is only ever reset to zero, by resetRetry.
     */
    int retryCount;
    private boolean debug;
    private Handler handler;
    private HandlerThread handlerThread;
    /**
     * Request id sent with each batch; it starts at construction time and rises with every batch,
     * as sendBatch shows.
     */
    private long id;
    /**
     * Highest sequence value seen so far; only updateLastTimestamp changes it, and only upward.
     */
    private long lastTimestamp;
    /**
     * Set once requestUserId succeeds; until then doFlush retries the lookup instead of sending.
     */
    private boolean initialized;
    /**
     * Unsent events, guarded by the list's own monitor; failed events go back at the head so their
     * order is kept.
     */
    private final List<PendingEvent> pendingEvents;
    private boolean sendingEnabled;
    private final Map<String, List<PendingEvent>> eventsByKey;
    private int pendingCount;
    /**
     * Serializes whole drain-and-send passes in doFlush.
     */
    private final Object sendLock;
    /**
     * Re-posts itself after each run, giving a flush about every 60 seconds.
     */
    private final Runnable flushRunnable;
    private final Context mContext;

    public EventReporter() {
        this.pendingEvents = new LinkedList<>();
        this.sendingEnabled = true;
        this.eventsByKey = new HashMap<>();
        this.pendingCount = 0;
        this.sendLock = new Object();
        this.initialized = false;
        this.flushRunnable = new Runnable() {
            public void run() {
                EventReporter.this.flush();
                EventReporter.this.scheduleFlush();
            }
        };
        this.debug = false;
        this.lastSyncTime = 0L;
        this.retryCount = 0;
        this.id = System.currentTimeMillis();
        this.lastTimestamp = 0L;
        this.mContext = AppGlobals.getContext();
        this.debug = PackageUtils.isDebug(this.mContext);
        // The background thread must exist before any flush, since flush posts to its handler and
        // requestUserId calls flush on success.
        this.initHandler();
        this.scheduleFlush();
        long userId = UidStore.getUserId();
        String token = UidStore.getUserToken();
        // The lookup runs on the constructing thread; a user id of zero is accepted here, while
        // doFlush requires one above zero.
        if (userId >= 0L && !TextUtils.isEmpty(token)) {
            this.requestUserId();
        }

    }

    private void scheduleFlush() {
        try {
            // Removing first keeps at most one timer callback queued, so each call restarts the
            // 60-second wait instead of stacking callbacks.
            AppGlobals.getHandler().removeCallbacks(this.flushRunnable);
        } catch (Exception ignored) {
        }

        try {
            AppGlobals.getHandler().postDelayed(this.flushRunnable, 60000L);
        } catch (Exception ignored) {
        }

    }

    private void cancelFlush() {
        try {
            AppGlobals.getHandler().removeCallbacks(this.flushRunnable);
        } catch (Exception ignored) {
        }

    }

    private void initHandler() {
        // doFlush runs on this thread, so the network calls in sendBatch stay off the caller's
        // thread.
        this.handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, ""));
        this.handlerThread.start();
        this.handler = new Handler(this.handlerThread.getLooper()) {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    EventReporter.this.doFlush();
                }

            }
        };
    }

    @Override
    public void addEvent(String key, JsonParam event, boolean flush) {
        // Example: with nine events already counted, the tenth call reaches 10, resets the counter
        // and flushes; a true flush flag also resets it. The counter is updated outside any lock.
        ++this.pendingCount;
        synchronized(this.pendingEvents) {
            this.pendingEvents.add(new PendingEvent(key, event));
        }

        SdkLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + key);
        if (this.pendingCount >= 10 || flush) {
            this.pendingCount = 0;
            this.flush();
        }

    }

    public void scheduleMessage(int what) {
        // Dropping queued copies first means a burst of flush calls leaves one pending doFlush,
        // not many.
        this.handler.removeMessages(what);
        this.handler.sendEmptyMessage(what);
    }

    public void flush() {
        this.scheduleMessage(1);
    }

    // Sends all pending events; on failure they are put back at the front of the queue.
    private void doFlush() {
        // Both the token and a positive user id are required, since each batch and the user lookup
        // carry them.
        if (DeviceInfo.isNetworkAvailable(this.mContext) && !TextUtils.isEmpty(UidStore.getUserToken()) && UidStore.getUserId() > 0L) {
            if (!this.initialized) {
                // Nothing is sent this round; a successful lookup calls flush itself, so the
                // events go out in the next pass.
                this.requestUserId();
            } else {
                synchronized(this.sendLock) {
                    // While disabled, the queue is left untouched until setSendingEnabled(true)
                    // flushes again.
                    if (!this.sendingEnabled) {
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    } else {
                        List<PendingEvent> batch = null;
                        synchronized(this.pendingEvents) {
                            // Returning here releases both locks held by the enclosing
                            // synchronized blocks.
                            if (this.pendingEvents.size() == 0) {
                                return;
                            }

                            batch = new LinkedList<>();
                            Iterator<PendingEvent> it = this.pendingEvents.iterator();

                            // The whole queue moves into the batch, so one request carries every
                            // event queued so far.
                            while(it.hasNext()) {
                                batch.add(it.next());
                                it.remove();
                            }
                        }

                        if (!batch.isEmpty()) {
                            // The copy holds the same event objects, so the sequence and send
                            // count set by sendBatch are cleared below, letting the next attempt
                            // number the events afresh.
                            List<PendingEvent> cachedBatch = new LinkedList<>(batch);
                            boolean success = this.sendBatch(batch);
                            if (!success) {
                                Iterator<PendingEvent> cachedIterator = cachedBatch.iterator();

                                while(cachedIterator.hasNext()) {
                                    PendingEvent cached = cachedIterator.next();
                                    cached.setSequence(0L);
                                    cached.setSendCount(0);
                                }

                                synchronized(this.pendingEvents) {
                                    // Index 0 puts the failed batch ahead of any events added
                                    // during the send.
                                    this.pendingEvents.addAll(0, cachedBatch);
                                }

                                batch.clear();
                            }
                        }

                    }
                }
            }
        } else {
            SdkLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        }

    }

    /**
     * Returns true once the server replies with a zero code, even if reading its data then throws;
     * returns false on a null reply, a nonzero code, or a JSON error while building the body.
     */
    private boolean sendBatch(List<PendingEvent> events) {
        long userId = UidStore.getUserId();
        String versionName = PackageUtils.getVersionName(AppGlobals.getContext());
        int versionCode = PackageUtils.getVersionCode(AppGlobals.getContext());
        int platform = ConfigUtils.getPlatform();
        JSONArray eventArray = new JSONArray();
        JSONObject body = new JSONObject();

        try {
            Iterator<PendingEvent> it = events.iterator();
            long nextSequence = this.getLastTimestamp();
            long lastSequence = nextSequence;

            while(it.hasNext()) {
                PendingEvent evt = it.next();
                // handleResponse reads this attempt count to decide whether a rejected event is
                // retried.
                evt.setSendCount(evt.getSendCount() + 1);
                // Example: with lastTimestamp 500 and three new events, they get 501, 502 and 503,
                // lastTimestamp ends at 503, and 503 is sent as the last sequence. Events that
                // already have a sequence keep it.
                if (evt.getSequence() == 0L) {
                    ++nextSequence;
                    this.updateLastTimestamp(nextSequence);
                    evt.setSequence(nextSequence);
                }

                lastSequence = evt.getSequence();
                JSONObject evtJson = new JSONObject();
                evtJson.put(StringDecoder.decode(new byte[]{}, ""), evt.getSequence());
                evtJson.put(StringDecoder.decode(new byte[]{}, ""), evt.getKey());
                evtJson.put(StringDecoder.decode(new byte[]{}, ""), evt.getCreateTime());
                evtJson.put(StringDecoder.decode(new byte[]{}, ""), evt.getEvent().toJSONObject());
                eventArray.put(evtJson);
            }

            body.put(StringDecoder.decode(new byte[]{}, ""), userId);
            body.put(StringDecoder.decode(new byte[]{}, ""), UidStore.getUserToken());
            body.put(StringDecoder.decode(new byte[]{}, ""), lastSequence);
            body.put(StringDecoder.decode(new byte[]{}, ""), platform);
            body.put(StringDecoder.decode(new byte[]{}, ""), versionName);
            body.put(StringDecoder.decode(new byte[]{}, ""), versionCode);
            // The event array is sent as a JSON string, not as a nested array.
            body.put(StringDecoder.decode(new byte[]{}, ""), eventArray.toString());
            // The id becomes the larger of the old id plus one and the current time. Example: id
            // 1000 at time 900 becomes 1001; at time 5000 it becomes 5000.
            ++this.id;
            long current = System.currentTimeMillis();
            if (this.id < current) {
                this.id = current;
            }

            body.put(StringDecoder.decode(new byte[]{}, ""), this.id);
            Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + lastSequence + StringDecoder.decode(new byte[]{}, "") + this.id);
            String content = body.toString();
            if (SdkLog.isDebug()) {
                SdkLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + content);
            }

            String url = this.reportUrl();
            String plain = HttpRequests.post(url, content);
            if (SdkLog.isDebug()) {
                SdkLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + plain);
            }

            if (plain != null) {
                try {
                    JSONObject jsonObj = new JSONObject(plain);
                    // A nonzero code reports failure, so doFlush puts the whole batch back.
                    if (jsonObj.getLong(StringDecoder.decode(new byte[]{}, "")) != 0L) {
                        return false;
                    }
                    JSONObject data = jsonObj.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
                    this.handleResponse(data, events);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Errors while reading the data after a zero code still count as sent, so the
                // batch is not requeued.
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        return false;
    }

    private void handleResponse(JSONObject jsonResp, List<PendingEvent> pendingList){
      try{
        
        // A missing key throws here and skips both the retries and the timestamp update below.
        long curTime = jsonResp.getLong(StringDecoder.decode(new byte[]{}, ""));
        // The value is discarded; getString throws if the key is absent.
        jsonResp.getString(StringDecoder.decode(new byte[]{}, ""));
        JSONArray items = jsonResp.getJSONArray(StringDecoder.decode(new byte[]{}, ""));
        
        List<PendingEvent> retryList = new LinkedList<>();
        
        if (items != null && items.length() > 0 && pendingList != null && pendingList.size() > 0) {
          int i = 0;

          for(; i < items.length(); ++i) {
            JSONObject item = items.getJSONObject(i);
            long seq = item.getLong(StringDecoder.decode(new byte[]{}, ""));
            int status = item.getInt(StringDecoder.decode(new byte[]{}, ""));
            // For status -1, a matching event is requeued only if this was its first send;
            // matching events with any other send count are not requeued.
            if (status == -1) {
              Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + seq);
              Iterator<PendingEvent> pendingIterator = pendingList.iterator();

              while(pendingIterator.hasNext()) {
                PendingEvent evt = pendingIterator.next();
                if (evt.getSequence() == seq) {
                  Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + seq + StringDecoder.decode(new byte[]{}, "") + evt.getSendCount());
                  if (evt.getSendCount() == 1) {
                    evt.setSequence(0L);
                    evt.setSendCount(0);
                    retryList.add(evt);
                  }
                }
              }
            }
          }
        }

        // The server time can only raise lastTimestamp, which seeds the numbers of the next batch.
        this.updateLastTimestamp(curTime);
        if (!retryList.isEmpty()) {
          synchronized(this.pendingEvents) {
            this.pendingEvents.addAll(0, retryList);
          }
        }

      } catch (Exception e) {
        e.printStackTrace();
      }

    }

    /**
     * Removes events whose assigned sequence is at or below maxSequence; events still at sequence
     * 0 are kept. Example: maxSequence 10 with sequences 0, 8 and 12 keeps 0 and 12.
     */
    private void removeExpired(List<PendingEvent> events, int maxSequence) {
        Iterator<PendingEvent> iterator = events.iterator();

        while(true) {
            while(true) {
                PendingEvent event;
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    event = iterator.next();
                } while(event.getSequence() == 0L);

                if (maxSequence >= event.getSequence()) {
                    Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + event.getSequence());
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Applies removeExpired to each list and removes keys whose list ends up empty; a null map is
     * ignored.
     */
    private void removeExpiredFromMap(Map<Long, List<PendingEvent>> eventsBySequence, int maxSequence) {
        if (eventsBySequence != null) {
            Iterator<Map.Entry<Long, List<PendingEvent>>> iterator = eventsBySequence.entrySet().iterator();

            while(true) {
                while(iterator.hasNext()) {
                    Map.Entry<Long, List<PendingEvent>> entry = iterator.next();
                    List<PendingEvent> value = entry.getValue();
                    this.removeExpired(value, maxSequence);
                    if (value.isEmpty()) {
                        iterator.remove();
                    }
                }

                return;
            }
        }
    }

    @Override
    public void onPause() {
        this.flush();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void resetRetry() {
        this.retryCount = 0;
        this.flush();
    }

    @Override
    public void setSendingEnabled(boolean enabled) {
        // Disabling only stops doFlush from draining; queued events wait for the flush that
        // re-enabling triggers.
        this.sendingEnabled = enabled;
        if (this.sendingEnabled) {
            this.flush();
        }

    }

    @Override
    public void requestFlush() {
        this.flush();
    }

    @Override
    public void restartTimer() {
        this.scheduleFlush();
    }

    private String baseUrl() {
      // A stored preference, empty by default, followed by a fixed suffix.
      return PrefsUtils.get(AppGlobals.getContext(),
              StringDecoder.decode(new byte[]{}, ""), "")
              + StringDecoder.decode(new byte[]{}, "");
    }

    private String reportUrl() {
      return PrefsUtils.get(AppGlobals.getContext(), StringDecoder.decode(new byte[]{}, ""), "")
              + StringDecoder.decode(new byte[]{}, "");
    }

    private void requestUserId() {
        // After a success further calls do nothing; a failure leaves initialized false, so the
        // next doFlush tries again.
        if (!initialized){
          try {
            String baseUrl = baseUrl();
            String requestUrl = baseUrl + StringDecoder.decode(new byte[]{}, "") + UidStore.getUserId() + StringDecoder.decode(new byte[]{}, "") + UidStore.getUserToken() + StringDecoder.decode(new byte[]{}, "") + System.currentTimeMillis();
            String response = HttpRequests.get(requestUrl);
            if (response != null) {
                JSONObject responseJson = new JSONObject(response);
                if (responseJson.getLong(StringDecoder.decode(new byte[]{}, "")) == 0L) {
                    JSONObject data = responseJson.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
                    long timestamp = data.getLong(StringDecoder.decode(new byte[]{}, ""));
                    // The server time seeds sequence numbering, and flush then sends the events
                    // that waited for initialization.
                    this.updateLastTimestamp(timestamp);
                    initialized = true;
                    this.flush();
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + timestamp);
                }
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
    }

    private void updateLastTimestamp(long timestamp) {
        // Only strictly greater values are taken. Example: at 503, a value of 400 is logged and
        // ignored, so sequence numbers never go backwards.
        if (this.lastTimestamp < timestamp) {
            this.lastTimestamp = timestamp;
        } else {
            Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
        }

    }

    private long getLastTimestamp() {
        return this.lastTimestamp;
    }

    static {
        // TAG is set once at class load, before any instance logs.
        TAG = StringDecoder.decode(new byte[]{}, "");
    }


    
}
