/*
 * Races every candidate URL at once and records how quickly each one succeeds. start builds the
 * ranked candidates through the base class and opens one UrlRequest per candidate, all sharing one
 * callback. The first success becomes the winner and is reported to the selector. Each callback
 * then checks whether the race can end. When it ends, weights are written into the history
 * entries, the other requests are cancelled and history is saved.
 */
package urlselector;

import androidx.annotation.Nullable;

import codec.StringDecoder;

import network.BaseRequest;
import network.RequestCallback;
import network.Response;

public class ParallelStrategy extends Strategy {
    /**
     * Set once the race ends, so later callbacks neither rescore nor cancel again.
     */
    private boolean finished;
    /**
     * Counts successful callbacks only; errors and failures leave it unchanged.
     */
    private int completed;
    private int orderCounter = 0;
    RequestCallback callback = new RequestCallback() {
        @Override
        public void onSuccess(BaseRequest request, Response response) {
            for (int i = 0; i < ParallelStrategy.this.candidates.length; i++) {
                Candidate candidate = ParallelStrategy.this.candidates[i];
                if(candidate != null && candidate.request != null && candidate.request == request) {
                    completed++;
                    // Success rank starting at 1; candidates that never succeed keep order 0.
                    candidate.order = ++orderCounter;
                    if(!resolved) {
                        resolved = true;
                        winner = candidate;
                        selector.onSuccess(ParallelStrategy.this, (UrlRequest) request, response);
                    }
                }
            }
            updateState();
        }

        @Override
        public void onError(BaseRequest request, int code, String message) {
            updateState();
            // Errors record no order; the selector hears of them only when every candidate is in
            // the error or failure state.
            notifyIfAllFailed();
        }

        @Override
        public void onFailure(BaseRequest request, Throwable t, @Nullable Response response) {
            updateState();
            notifyIfAllFailed();
        }
    };

    @Override
    String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    ParallelStrategy(Selector selector) {
        super(selector);
    }

    private void updateState() {
        if (finished) return;

        int running = 0;
        for (Candidate c : candidates) {
            if (c.request.getState() == UrlRequest.State.RUNNING)
                running++;
        }

        // Ends once a winner exists and at most one request is still running, or when none are
        // running at all.
        if ((resolved && running <= 1) || running == 0) {
            finished = true;
            for (Candidate c : candidates) {
                // Earlier finishers get a higher weight
                if (c.order != 0 && c.order != candidates.length) {
                    // With three candidates and completed = 2, order 1 gets 6 - 1 - 2 - 1 = 2 and
                    // order 2 gets 1; order 0 and an order equal to the candidate count are
                    // skipped and keep weight 0.
                    c.weightRecord
                            .setWeight(candidates.length * 2 - c.order - completed - 1);
                }
                if(c != winner) {
                    c.request.cancel();
                }
            }
            selector.saveHistory();
        }
    }


    @Override
    public void start() {
        super.start();
        for (Candidate candidate: this.candidates) {
            candidate.request = new UrlRequest(candidate.url, callback);
        }
    }
}
