/*
 * Keeps a per-URL history of weights, persisted as JSON in preferences, and picks a strategy to
 * find a working URL from a list. select stores the URLs and listener, then starts either a
 * ParallelStrategy or a SequentialStrategy. Each strategy reads scores through getScore and adds a
 * fresh entry per URL through recordAttempt. It then writes weights into those entries and calls
 * saveHistory. Results reach the listener through onSuccess or onExhausted, and only from the
 * strategy that is current.
 */
package urlselector;

import androidx.collection.ArrayMap;

import codec.StringDecoder;

import com.appsflyer.SdkLog;
import com.appsflyer.AppGlobals;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import network.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.Prefs;

public class Selector {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    private static Selector INSTANCE;

    /**
     * Cap on entries per URL, so a score sums at most ten weights.
     */
    private static final int MAX_HISTORY_SIZE = 10;

    /**
     * Start of the current five-minute window; it is set at construction and again each time an
     * expired window triggers a parallel run.
     */
    private long lastResetTime = 0;

    private static final long RESET_INTERVAL_MS = 5 * 60 * 1000;

    private boolean firstRun = true;


    /**
     * Appends a new zero-weight entry for the URL and returns it, so the strategy can set its
     * weight later; the list is created on first use. When the eleventh entry is added, the oldest
     * one is dropped.
     */
    HistoryEntry recordAttempt(String url) {
        HistoryEntry entry = new HistoryEntry();
        List<HistoryEntry> entries;
        if(!history.containsKey(url)) {
            entries = new LinkedList<>();
            history.put(url, entries);
        } else {
            entries = history.get(url);
        }
        entries.add(entry);
        // Keep only the most recent entries per URL
        if(entries.size() > MAX_HISTORY_SIZE) {
            entries.remove(0);
        }
        return entry;
    }


    /**
     * Set by select before the strategy starts; Strategy.start reads it to build candidates.
     */
    String[] urls;

    public interface Listener {
        void onSuccess(UrlRequest r, Response res);

        void onExhausted();
    }

    private Listener listener;
    private Strategy current;

    protected Selector() {
        super();
        this.lastResetTime = System.currentTimeMillis();
        loadHistory();
    }

    public void init() {
        
    }

    /**
     * Score is the sum of the URL's stored weights; unknown URLs and null lists give 0, and null
     * entries are skipped. Weights 2, 0 and 5 give 7.
     */
    public int getScore(String url) {
        if(!history.containsKey(url)) {
            return 0;
        }
        List<HistoryEntry> historyEntryList = history.get(url);
        if(historyEntryList == null) {
            return 0;
        }
        int total = 0;
        for (HistoryEntry entry : historyEntryList) {
            if(entry == null) {
                continue;
            }
            total += entry.weight;
        }
        return total;
    }

    /**
     * Lazily creates the single shared instance on the first call.
     */
    public static Selector getInstance() {
        if(INSTANCE == null) {
            INSTANCE = new Selector();
        }
        return INSTANCE;
    }

    private final Map<String, List<HistoryEntry>> history = new ArrayMap<>();
    /**
     * Rebuilds history from a stored JSON object that maps each URL to an array of integer
     * weights; non-numeric items load as 0. Only the JSONObject constructor can throw here, so a
     * parse error is printed and leaves history empty.
     */
    private void loadHistory() {
        String json = Prefs.getString(AppGlobals.getAppContext(), StringDecoder.decode(new byte[]{}, ""), "");
        try {
            JSONObject obj = new JSONObject(json);
            Iterator<String> it = obj.keys();
            while (it.hasNext()) {
                String key = it.next();
                List<HistoryEntry> entries = new LinkedList<>();
                history.put(key, entries);
                JSONArray list = obj.optJSONArray(key);
                if(list != null) {
                    for (int j = 0; j < list.length(); j++) {
                        HistoryEntry e = new HistoryEntry();
                        e.weight = list.optInt(j, 0);
                        entries.add(e);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes every URL's weights back in the same JSON shape loadHistory reads, replacing the
     * stored value.
     */
    public void saveHistory() {
        try {
            JSONObject obj = new JSONObject();
            for(Map.Entry<String, List<HistoryEntry>> entry : history.entrySet()) {
                String key = entry.getKey();
                JSONArray arr = new JSONArray();
                for(HistoryEntry item : entry.getValue()) {
                    arr.put(item.weight);
                }
                obj.put(key, arr);
            }
            Prefs.putString(AppGlobals.getAppContext(), StringDecoder.decode(new byte[]{}, ""), obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * One weight per attempt; new entries start at 0 until a strategy sets them.
     */
    public static class HistoryEntry {
        public void setWeight(int weight) {
            this.weight = weight;
        }

        public int weight;
    }

    /**
     * Picks parallel on the first call and whenever more than RESET_INTERVAL_MS (300000 ms) has
     * passed since lastResetTime, and sequential otherwise. Replacing current causes callbacks
     * from any earlier strategy to be ignored.
     */
    public void select(String[] urls, Listener listener) {
        this.listener = listener;
        this.urls = urls;
        // Probe all URLs at once on the first run and after the reset interval
        if(this.firstRun) {
            this.firstRun = false;
            this.current = new ParallelStrategy(this);
        } else {
            if(System.currentTimeMillis() - this.lastResetTime > RESET_INTERVAL_MS) {
                this.current = new ParallelStrategy(this);
                this.lastResetTime = System.currentTimeMillis();
            } else {
                this.current = new SequentialStrategy(this);
            }
        }

        this.current.start();
    }

    /**
     * Drops results from a strategy that is no longer current, so only the latest select call
     * reaches its listener.
     */
    public void onSuccess(Strategy strategy, UrlRequest req, Response res) {
        if(this.current != strategy) {
            return;
        }

        SdkLog.d(TAG, strategy.getName() +
                StringDecoder.decode(new byte[]{}, "") + strategy.winner.url);

        if(listener != null) {
            listener.onSuccess(req, res);
            
        }

    }

    public void onExhausted(Strategy strategy) {

        if(this.current != strategy) {
            return;
        }

        if(listener != null) {
            listener.onExhausted();
            
        }

    }
}
