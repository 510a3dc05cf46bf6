/*
 * Batches event messages and uploads them from a background thread, numbering each event from a
 * sequence counter kept in preferences. Callers run init before enqueue. Each enqueue merges any
 * waiting flush request into one, and flush on the handler thread takes a snapshot of the pending
 * list and passes it to send. send builds the payload through buildPayload, posts it, and puts
 * items back at the front of the list when the build or the post fails. The pending list is the
 * only state shared across threads, and every access to it locks on the list itself.
 */
package sdk;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.SdkLog;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EventUploader {
    private static String TAG = StringCipher.Decoder.decode(new byte[]{}, "");
    /**
     * Caller threads add to this list through enqueue, while the handler thread drains and refills
     * it.
     */
    private final List<QueuedItem> pending = new LinkedList<>();
    private Handler handler;
    private HandlerThread handlerThread;
    private Context mContext;

    public EventUploader() {
        mContext = ContextHolder.getContext();
    }

    /**
     * Must run before enqueue, since scheduleMessage uses the handler created here. The handler's
     * looper belongs to the new thread, so flush and every network call run off the caller's
     * thread.
     */
    public void init() {
        handlerThread = new HandlerThread(StringCipher.Decoder.decode(new byte[]{}, ""));
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        flush();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    void close() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(handler);
        }
        if (handlerThread != null) {
            // quit stops the looper without delivering queued messages, so a flush that has not
            // yet run is dropped while its items stay in the pending list.
            handlerThread.quit();
        }
    }

    void enqueue(String message, Tracker.EventProperties callback) {
        synchronized (pending) {
            pending.add(new QueuedItem(message, callback));
        }

        SdkLog.v(TAG, StringCipher.Decoder.decode(new byte[]{}, ""));

        scheduleMessage(1);
    }

    void scheduleMessage(int flush) {
        // Removing before sending leaves at most one waiting flush of this code, so a burst of
        // enqueues leads to one flush that covers all of them.
        handler.removeMessages(flush);
        handler.sendEmptyMessage(flush);
    }

    private void flush() {
        // With no network or no stored UID nothing is sent, and the items stay queued for a later
        // flush.
        if (!NetworkUtils.isNetworkAvailable(mContext)
                || TextUtils.isEmpty(UidStore.getUid())) {
            SdkLog.v(TAG, StringCipher.Decoder.decode(new byte[]{}, ""));
            return;
        }

        List<QueuedItem> queuedData;
        synchronized (pending) {
            if (pending.size() == 0) {
                return;
            }

            // Copying and clearing under the lock lets enqueue keep adding while the slow upload
            // runs without holding the lock.
            queuedData = new LinkedList<>(pending);
            pending.clear();
        }

        send(queuedData);
    }

    private void send(List<QueuedItem> queuedData) {
        // Captured before buildPayload numbers exactly these zero-sequence items. This is the set
        // rolled back if the server answers -1.
        List<QueuedItem> sequenceInData = new LinkedList<>();
        for (QueuedItem event : queuedData) {
            // 順番がまだ 0 のイベントを保持しておく
            if (event.getSequence() == 0) {
                sequenceInData.add(event);
            }
        }

        JSONObject json_data_enqueued = buildPayload(queuedData);
        if (json_data_enqueued == null) {
            SdkLog.e(TAG, StringCipher.Decoder.decode(new byte[]{}, ""));
            //リトライ対象データをキューの最初に戻す
            synchronized (pending) {
                // Index 0 puts the failed batch ahead of items enqueued during the attempt, which
                // keeps the overall order. The items keep any numbers already assigned, so a retry
                // reuses them.
                pending.addAll(0, queuedData);
            }
            return;
        }

        final String json = json_data_enqueued.toString();
        SdkLog.v(TAG, StringCipher.Decoder.decode(new byte[]{}, "") + json);
        final String resp = SdkUtils.post(withPrefix(StringCipher.Decoder.decode(new byte[]{}, "")), json);

        if (resp == null) {
            SdkLog.v(TAG, StringCipher.Decoder.decode(new byte[]{}, "") + json);
            //リトライ対象データをキューの最初に戻す
            synchronized (pending) {
                pending.addAll(0, queuedData);
            }
            return;
        }

        try {
            JSONObject response = new JSONObject(resp);
            // getInt throws JSONException when the status is missing or not numeric. The catch
            // only prints it, and the batch is not requeued.
            int res_status = response.getInt(StringCipher.Decoder.decode(new byte[]{}, ""));

            SdkLog.v(TAG, StringCipher.Decoder.decode(new byte[]{}, "") + resp);

            if (res_status != 0) {
                Log.e(TAG, StringCipher.Decoder.decode(new byte[]{}, "") + resp);
            }

            // On -1 the stored counter is cleared, so the next buildPayload fetches a fresh base.
            // Only the items numbered in this batch are reset and requeued; items that arrived
            // already numbered are not put back.
            if (res_status == -1) {
                // 保存された順番をリセット
                writeSequence(0);

                // リトライ対象データの順番を 0 に戻す
                for (QueuedItem event : sequenceInData) {
                    event.setSequence(0);
                }

                // リトライ対象データをキューの最初に戻す
                synchronized (pending) {
                    pending.addAll(0, sequenceInData);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null on a failed base-sequence request or any JSONException, and send treats that as
     * a retryable failure.
     */
    private JSONObject buildPayload(List<QueuedItem> data) {
        final String UID = UidStore.getUid();
        final int clientId = SdkUtils.clientId();
        final JSONArray events = new JSONArray();
        final JSONObject json_data = new JSONObject();

        try {
            long sequence = readSequence();

            // 順番管理が無い場合はUID基準に新規順番を作成
            if (sequence == 0) {
                final JSONObject requestPacket = new JSONObject();
                requestPacket.put(StringCipher.Decoder.decode(new byte[]{}, ""), UID);

                SdkLog.v(TAG, StringCipher.Decoder.decode(new byte[]{}, ""));

                // リクエストが失敗した場合は null を返す
                String resp = SdkUtils.post(withPrefix(StringCipher.Decoder.decode(new byte[]{}, "")), requestPacket.toString());
                if (resp == null) {
                    SdkLog.e(TAG, StringCipher.Decoder.decode(new byte[]{}, ""));
                    return null;
                }
                JSONObject respObject = new JSONObject(resp);
                // optInt and optLong return 0 for absent fields. A response without a code
                // therefore counts as success, and one without a sequence starts numbering from 1.
                int respCode = respObject.optInt(StringCipher.Decoder.decode(new byte[]{}, ""));
                if (respCode != 0) {
                    SdkLog.e(TAG, StringCipher.Decoder.decode(new byte[]{}, "") + respCode);
                    return null;
                }
                sequence = respObject.optLong(StringCipher.Decoder.decode(new byte[]{}, ""));
            }
            // The batch header carries the first number this call would assign, one past the
            // counter that was read or fetched.
            json_data.put(StringCipher.Decoder.decode(new byte[]{}, ""), sequence + 1);

            SdkLog.v(TAG, StringCipher.Decoder.decode(new byte[]{}, "") + (sequence + 1) + StringCipher.Decoder.decode(new byte[]{}, "") + data.size());

            for (QueuedItem item : data) {
                if (item.getSequence() == 0) {
                    // Example: with counter 41 and items A(0), B(17), C(0), A gets 42, B keeps 17
                    // and C gets 43. The header holds 42, and 43 is stored.
                    item.setSequence(++sequence);
                }

                JSONObject event = new JSONObject();
                event.put(StringCipher.Decoder.decode(new byte[]{}, ""), item.getSequence());
                event.put(StringCipher.Decoder.decode(new byte[]{}, ""), item.getClientId());
                event.put(StringCipher.Decoder.decode(new byte[]{}, ""), item.getPayload());
                event.put(StringCipher.Decoder.decode(new byte[]{}, ""), item.getCallback().toJSONObject());

                events.put(event);
            }

            // 最後に設定された順番を保存
            writeSequence(sequence);

            json_data.put(StringCipher.Decoder.decode(new byte[]{}, ""), clientId);
            json_data.put(StringCipher.Decoder.decode(new byte[]{}, ""), UID);
            json_data.put(StringCipher.Decoder.decode(new byte[]{}, ""), events);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return json_data;
    }

    private long readSequence() {
        return SdkUtils.getLongPref(mContext, StringCipher.Decoder.decode(new byte[]{}, ""), 0L);
    }

    private void writeSequence(long sequence) {
        SdkUtils.putLongPref(mContext, StringCipher.Decoder.decode(new byte[]{}, ""), sequence);
    }

    private String withPrefix(String path) {
        // Uses an empty prefix when none has been saved, which yields the bare path.
        return SdkUtils.getStringPref(mContext
                , StringCipher.Decoder.decode(new byte[]{}, "")
                , "") + path;
    }
}
