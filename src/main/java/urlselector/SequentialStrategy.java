/*
 * Tries candidate URLs one after another in score order. Each next one starts after a growing
 * delay on a main-thread Handler, while earlier requests keep running. The first success wins:
 * pending starts are removed, the other started requests are cancelled, and the winner's history
 * entry gets a weight based on its start position. History is then saved and the selector is
 * notified.
 */
package urlselector;

import android.os.Handler;
import android.os.Looper;

import codec.StringDecoder;

import network.BaseRequest;
import network.RequestCallback;
import network.Response;

public class SequentialStrategy extends Strategy {
    private Handler mHandler;

    /**
     * Position of the next candidate to start; advanced by mRunnable.
     */
    private int nextIndex = 0;

    SequentialStrategy(Selector provider) {
        super(provider);
        this.mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    RequestCallback callback = new RequestCallback() {
        @Override
        public void onSuccess(BaseRequest call, Response response) {
            if (!SequentialStrategy.this.resolved) {
                SequentialStrategy.this.resolved = true;
                // Removes any scheduled start, so no new request begins after a winner is found.
                SequentialStrategy.this.mHandler.removeCallbacks(SequentialStrategy.this.mRunnable);
                for (int i = 0; i < SequentialStrategy.this.candidates.length; i++) {
                    Candidate candidate = SequentialStrategy.this.candidates[i];
                    if(candidate != null && candidate.request != null) {
                        if (candidate.request == call) {
                            SequentialStrategy.this.winner = candidate;
                            if(candidate.index != 0) {
                                // Later starters earn more: index 1 gives 2 and index 2 gives 5,
                                // while index 0 keeps weight 0.
                                candidate.weightRecord.setWeight(candidate.index * 3 - 1);
                            }
                        } else {
                            candidate.request.cancel();
                            // Cleared slots are skipped by later scans of candidates.
                            SequentialStrategy.this.candidates[i] = null;
                        }
                    }
                }
                selector.saveHistory();
                SequentialStrategy.this.selector.onSuccess(SequentialStrategy.this, (UrlRequest) call, response);
            }
        }

        @Override
        public void onError(BaseRequest request, int code, String message) {
            notifyIfAllFailed();
        }

        @Override
        public void onFailure(BaseRequest request, Throwable t, Response response) {
            notifyIfAllFailed();
        }
    };

    // Starts the next candidate, each one after a growing delay
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops once every candidate has been started, which also covers an empty list.
            if (SequentialStrategy.this.nextIndex > SequentialStrategy.this.candidates.length - 1) return;
            Candidate candidate = SequentialStrategy.this.candidates[SequentialStrategy.this.nextIndex];
            candidate.index = SequentialStrategy.this.nextIndex;
            candidate.request = new UrlRequest(candidate.url, SequentialStrategy.this.callback);
            // The last candidate schedules no further run.
            if (SequentialStrategy.this.nextIndex >= SequentialStrategy.this.candidates.length - 1) return;
            SequentialStrategy.this.nextIndex++;
            // Index 0 starts at once from start(); index 1 follows after 2000 ms and index 2 after
            // a further 3000 ms, because the delay uses the already incremented index.
            SequentialStrategy.this.mHandler.postDelayed(SequentialStrategy.this.mRunnable, (SequentialStrategy.this.nextIndex + 1) * 1000);
        }
    };

    @Override
    public void start() {
        super.start();
        // The first step runs synchronously on the caller's thread; later steps run on the main
        // looper.
        this.mRunnable.run();
    }
}
