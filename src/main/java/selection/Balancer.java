/*
 * Keeps a per-host history of probe weights and runs rounds that race a set of hosts, reporting
 * the winner to a listener. start stores the hosts and listener, then builds a Parallel or
 * Sequential selector. That selector's prepare reads urls and registers a fresh zero-weight entry
 * per host through addWeightEntry. The selector later sets those weights and calls save, which
 * writes the history as JSON to preferences; the constructor reads it back via loadHistory. Only
 * callbacks from the selector most recently created by start reach the listener.
 */
package selection;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.appsflyer.SdkLog;
import com.appsflyer.AppGlobals;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import codec.StringDecoder;
import net.Response;
import storage.Preferences;

import org.json.JSONArray;
import org.json.JSONObject;

public class Balancer {
    private static final int MAX_ENTRIES_PER_HOST = 10;
    private static final long RESET_INTERVAL_MS = 300000;
    private static Balancer instance;
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Hosts of the current round; start sets them before the selector's prepare reads them.
     */
    String[] urls;
    /**
     * Start of the five-minute window; set at construction and again whenever a later round falls
     * back to Parallel.
     */
    private long lastResetMillis = 0;
    private boolean firstStart = true;
    private Selector selector;
    private Listener listener;
    /**
     * Per host, the weights of its most recent rounds, oldest first, never more than
     * MAX_ENTRIES_PER_HOST.
     */
    private final Map<String, List<WeightEntry>> weightHistory = new ArrayMap<>();

    public void init() {
    }

    /**
     * Sums a host's stored weights; an unknown host, a null list or a null entry counts as zero.
     * Example: history [2, 0, 1] gives 3.
     */
    public int totalWeight(String str) {
        if (!this.weightHistory.containsKey(str)) {
            return 0;
        }
        List<WeightEntry> list = this.weightHistory.get(str);
        if (list == null) {
            return 0;
        }
        int i = 0;
        for (WeightEntry weightEntry : list) {
            if (weightEntry != null) {
                i += weightEntry.weight;
            }
        }
        return i;
    }

    protected Balancer() {
        this.lastResetMillis = System.currentTimeMillis();
        loadHistory();
    }

    public static Balancer getInstance() {
        if (instance == null) {
            instance = new Balancer();
        }
        return instance;
    }

    /**
     * Expects one key per host holding an array of ints; an empty string leaves the history empty
     * and a non-numeric element loads as 0. A parse failure is printed and keeps any hosts already
     * read.
     */
    private void loadHistory() {
        String json = Preferences.getString(AppGlobals.getAppContext(), StringDecoder.decode(new byte[]{}, ""), "");
        try {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            JSONObject jSONObject = new JSONObject(json);
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                List<WeightEntry> linkedList = new LinkedList<>();
                this.weightHistory.put(next, linkedList);
                JSONArray optJSONArray = jSONObject.optJSONArray(next);
                if (optJSONArray != null) {
                    for (int i = 0; i < optJSONArray.length(); i++) {
                        WeightEntry weightEntry = new WeightEntry();
                        weightEntry.weight = optJSONArray.optInt(i, 0);
                        linkedList.add(weightEntry);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the same shape loadHistory reads, replacing the whole stored string; exceptions are
     * printed, not thrown.
     */
    public void save() {
        try {
            JSONObject jSONObject = new JSONObject();
            for (Map.Entry<String, List<WeightEntry>> entry : this.weightHistory.entrySet()) {
                String key = entry.getKey();
                JSONArray jSONArray = new JSONArray();
                for (WeightEntry weightEntry : entry.getValue()) {
                    jSONArray.put(weightEntry.weight);
                }
                jSONObject.put(key, jSONArray);
            }
            Preferences.putString(AppGlobals.getAppContext(), StringDecoder.decode(new byte[]{}, ""), jSONObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends a zero-weight entry, creating the list on first use, and returns it for the selector
     * to score later. Past ten entries the oldest is dropped, so an eleventh call leaves entries
     * two to eleven.
     */
    WeightEntry addWeightEntry(String str) {
        List<WeightEntry> linkedList;
        WeightEntry weightEntry = new WeightEntry();
        if (!this.weightHistory.containsKey(str)) {
            linkedList = new LinkedList<>();
            this.weightHistory.put(str, linkedList);
        } else {
            linkedList = this.weightHistory.get(str);
        }
        linkedList.add(weightEntry);
        if (linkedList.size() > MAX_ENTRIES_PER_HOST) {
            linkedList.remove(0);
        }
        return weightEntry;
    }

    public static class WeightEntry {
        public int weight;

        public void setWeight(int i) {
            this.weight = i;
        }
    }

    // Probe all hosts at once on the first start and after the reset interval, otherwise one after another
    public void start(String[] strArr, Listener listener) {
        this.listener = listener;
        this.urls = strArr;
        if (this.firstStart) {
            this.firstStart = false;
            this.selector = new Parallel(this);
        } else if (System.currentTimeMillis() - this.lastResetMillis > RESET_INTERVAL_MS) {// 5 * 60 * 1000
            this.selector = new Parallel(this);
            this.lastResetMillis = System.currentTimeMillis();
        }else{
            this.selector = new Sequential(this);
        }
        // Must run last: prepare reads urls, which has to hold this round's hosts already.
        this.selector.prepare();
    }

    public interface Listener {
        void onSuccess(ProbeRequest request, Response response);

        void onFailure();
    }

    /**
     * Callbacks from an earlier selector that still answers after start replaced it are ignored;
     * onSelectorFailure applies the same check.
     */
    public void onSelectorSuccess(Selector selector, ProbeRequest request, Response response) {
        if (this.selector != selector) {
            return;
        }
        SdkLog.d(TAG, selector.getName() + StringDecoder.decode(new byte[]{}, "") + selector.selected.url);
        Listener listener = this.listener;
        if (listener != null) {
            listener.onSuccess(request, response);
        }
    }

    public void onSelectorFailure(Selector selector) {
        if (this.selector != selector) {
            return;
        }
        Listener listener = this.listener;
        if (listener != null) {
            listener.onFailure();
        }
    }
}
