/*
 * Tracks a server-provided enabled state and keeps the tracking manager and a stored preference in
 * step with it. update merges each new state into the held one, toggles tracking when the flag
 * changes, stores it on the first call, and sends an analytics event while enabled. Before any
 * state arrives, isEnabled derives the flag from policy acceptance, the stored preference and
 * whether an id can be read, and checkPending applies that flag to tracking once tracking settings
 * are ready.
 */
package manager;

import model.UpdateResponse;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppGlobals;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import tracking.TrackingManager;
import tracking.TrackingSettings;

public class StateManager {

    private static String TAG = crypto.StringDecoder.decode(new byte[]{}, "");

    private static final StateManager instance = new StateManager();

    public static StateManager getInstance() {
        return instance;
    }

    public String id;

    private boolean initialized = false;
    public UpdateResponse.State state = null;
    public boolean lastEnabled = false;
    private boolean pendingEnabled = false;

    public void update(UpdateResponse.State state2, JSONObject resData) {
        // The first state is kept as is; later ones are merged into it along with the raw
        // response.
        if (state == null) {
            state = state2;
        } else {
            state.merge(state2, resData);
        }

        // lastEnabled starts false, so a first state with enabled true switches tracking on and
        // stores the flag.
        if (state.enabled != lastEnabled) {
            TrackingManager.getInstance().setEnabled(state.enabled);
            storage.Prefs.putBoolean(AppGlobals.getAppContext(), crypto.StringDecoder.decode(new byte[]{}, ""), state.enabled);
        } else {
            if (!state.enabled) {
                if (!initialized) {
                    // pendingEnabled means isEnabled once reported true before any state existed,
                    // so checkPending may have turned tracking on; a disabled first state turns it
                    // off again here.
                    if (pendingEnabled) {
                        TrackingManager.getInstance().setEnabled(state.enabled);
                    }
                }
            }
        }

        lastEnabled = state.enabled;

        if (!initialized) {
            // The first update always writes the flag, even when it matches lastEnabled and the
            // branch above wrote nothing.
            storage.Prefs.putBoolean(AppGlobals.getAppContext(), crypto.StringDecoder.decode(new byte[]{}, ""), state.enabled);

            initialized = true;
        }

        // state is non-null by now, so isEnabled returns the lastEnabled just set.
        if (isEnabled()) {
            MobclickAgent.onEvent(AppGlobals.getAppContext(), crypto.StringDecoder.decode(new byte[]{}, ""), crypto.StringDecoder.decode(new byte[]{}, ""));
        }

    }

    public void setId(String id) {
        if (!TextUtils.isEmpty(id)) {
            this.id = id;
            Log.v(TAG, crypto.StringDecoder.decode(new byte[]{}, "") + id);
            TrackingManager.getInstance().setUserId(id);
        }
    }

    public void checkPending() {
        if (state == null) {
            if (TrackingSettings.getInstance().ready) {
                TrackingManager.getInstance().setEnabled(isEnabled());
            }
        }
    }

    private boolean readStoredId() {
        String value = com.appsflyer.LaTsQzq_saint_2.LaTsQzq_saint();
        Log.v(TAG, crypto.StringDecoder.decode(new byte[]{}, "") + value);
        return !TextUtils.isEmpty(value);
    }

    public boolean isEnabled() {
        if (state != null) {
            return lastEnabled;
        }


        // Without policy acceptance, lastEnabled is returned, which is false until some update has
        // run.
        if (!policy.PolicyManager.getInstance().isAccepted()) {
            return lastEnabled;
        }


        boolean hasId = readStoredId();

        // Stored flag, defaulting to whether an id is present
        boolean enabled = storage.Prefs.getBoolean(AppGlobals.getAppContext(), crypto.StringDecoder.decode(new byte[]{}, ""), Boolean.valueOf(hasId));

        if (enabled) {
            // Remembered so that a later disabled first update can undo tracking enabled by
            // checkPending.
            pendingEnabled = true;
        }

        return enabled;

    }

    public String getId() {
        return id;
    }

    public float getMaxValue() {
        return 100;
    }

}
