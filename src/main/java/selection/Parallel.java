/*
 * Races a probe to every host at once and takes the first response as the winner. prepare sorts
 * the hosts through Selector and creates one ProbeRequest per host, all sharing one callback.
 * Responses are numbered by arrival; the first marks the selector finished and is reported to the
 * Balancer. After each callback updateState checks whether the race is over, then scores
 * responders, cancels the rest and saves history, guarded by done so this happens once.
 */
package selection;

import androidx.annotation.Nullable;

import codec.StringDecoder;
import net.Request;
import net.RequestCallback;
import net.Response;

public class Parallel extends Selector {
    /**
     * Set after scoring and saving, so later callbacks change nothing.
     */
    private boolean done;
    private int responseCount;
    private int responseSeq = 0;
    RequestCallback callback = new RequestCallback() {
        @Override // net.RequestCallback
        public void onResponse(Request request, Response response) {
            // Finds the candidate owning this request and gives it its arrival rank, so the first
            // response gets order 1.
            int i = 0;
            while (true) {
                Candidate[] candidateArr = Parallel.this.candidates;
                if (i >= candidateArr.length) {
                    break;
                }
                Candidate candidate = candidateArr[i];
                if (!(candidate == null || candidate.request == null || candidate.request != request)) {
                    Parallel.this.responseCount++;
                    Parallel parallel = Parallel.this;
                    parallel.responseSeq++;
                    candidate.order = parallel.responseSeq;
                    // Only the first response picks the winner; later ones are still ranked for
                    // scoring.
                    if (!Parallel.this.finished) {
                        Parallel.this.finished = true;
                        Parallel parallel2 = Parallel.this;
                        parallel2.selected = candidate;
                        parallel2.balancer.onSelectorSuccess(Parallel.this, (ProbeRequest) request, response);
                    }
                }
                i++;
            }
            Parallel.this.updateState();
        }

        @Override // net.RequestCallback
        public void onHTTPError(Request request, int i, String str) {
            Parallel.this.updateState();
            Parallel.this.failIfExhausted();
        }

        @Override // net.RequestCallback
        public void onError(Request request, Throwable th, @Nullable Response response) {
            Parallel.this.updateState();
            Parallel.this.failIfExhausted();
        }
    };

    @Override // selection.Selector
    String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    Parallel(Balancer balancer) {
        super(balancer);
    }

    // Once the race is decided, rewards hosts by response order and cancels the rest
    private void updateState() {
        // The race ends once a winner exists and at most one probe still runs, or when none runs.
        if (!this.done) {
            Candidate[] candidateArr = this.candidates;
            int i = 0;
            int running = 0;
            for (Candidate candidate : candidateArr) {
                if (candidate.request.getState() == ProbeRequest.State.RUNNING) {
                    running++;
                }
            }
            if ((this.finished && running <= 1) || running == 0) {
                this.done = true;
                Candidate[] candidateArr2 = this.candidates;
                int length = candidateArr2.length;
                while (i < length) {
                    Candidate candidate2 = candidateArr2[i];
                    // Weight is 2n - order - responseCount - 1. Example: three hosts, two
                    // answered: 6 - 1 - 2 - 1 = 2 for the first, 1 for the second. A host that
                    // never answered, or whose order equals n, keeps its starting zero.
                    if (!(candidate2.order == 0 || candidate2.order == this.candidates.length)) {
                        candidate2.weightEntry.setWeight((((this.candidates.length * 2) - candidate2.order) - this.responseCount) - 1);
                    }
                    // Every candidate but the winner is cancelled, including one still running.
                    if (candidate2 != this.selected) {
                        candidate2.request.cancel();
                    }
                    i++;
                }
                this.balancer.save();
            }
        }
    }

    @Override // selection.Selector
    public void prepare() {
        super.prepare();
        for (Candidate candidate : this.candidates) {
            candidate.request = new ProbeRequest(candidate.url, this.callback);
        }
    }
}
