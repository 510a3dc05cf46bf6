/*
 * Probes hosts in weight order, starting each further host after a growing delay while earlier
 * probes keep running, and takes the first response from any of them. prepare sorts the candidates
 * and runs mRunnable at once; it starts the next probe and reschedules itself on the main looper.
 * On the first response the pending start is removed, other probes are cancelled, the winner may
 * be scored, history is saved and the Balancer is told.
 */
package selection;

import android.os.Handler;
import android.os.Looper;

import codec.StringDecoder;
import net.Request;
import net.RequestCallback;
import net.Response;

public class Sequential extends Selector {
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Index of the next candidate to start; stops advancing at the last index.
     */
    private int nextIndex = 0;
    RequestCallback callback = new RequestCallback() {
        @Override // net.RequestCallback
        public void onResponse(Request request, Response response) {
            if (!Sequential.this.finished) {
                Sequential.this.finished = true;
                // Removing the pending runnable keeps further hosts from starting once a winner is
                // known.
                Sequential.this.mHandler.removeCallbacks(Sequential.this.mRunnable);
                int i = 0;
                while (true) {
                    Candidate[] candidateArr = Sequential.this.candidates;
                    if (i < candidateArr.length) {
                        Candidate candidate = candidateArr[i];
                        if (!(candidate == null || candidate.request == null)) {
                            if (candidate.request == request) {
                                Sequential.this.selected = candidate;
                                // The winner scores slot * 3 - 1 unless it was started first; slot
                                // 2 gives 5, slot 0 keeps 0.
                                if (candidate.slot != 0) {
                                    candidate.weightEntry.setWeight((candidate.slot * 3) - 1);
                                }
                            } else {
                                // Losers are cancelled and nulled so failIfExhausted and later
                                // passes skip them.
                                candidate.request.cancel();
                                Sequential.this.candidates[i] = null;
                            }
                        }
                        i++;
                    } else {
                        Sequential.this.balancer.save();
                        Sequential.this.balancer.onSelectorSuccess(Sequential.this, (ProbeRequest) request, response);
                        break;
                    }
                }
            }
        }

        @Override // net.RequestCallback
        public void onHTTPError(Request request, int i, String str) {
            // Reports failure only after every candidate has been started and has failed or been
            // cancelled.
            Sequential.this.failIfExhausted();
        }

        @Override // net.RequestCallback
        public void onError(Request request, Throwable th, Response response) {
            Sequential.this.failIfExhausted();
        }
    };
    // Starts the next host's request, each one waiting a second longer than the one before
    Runnable mRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            // Example with three hosts: index 0 starts at once, index 1 is posted 2000 ms later,
            // it then posts index 2 after 3000 ms; the last index schedules nothing.
            if (Sequential.this.nextIndex <= Sequential.this.candidates.length - 1) {
                Candidate candidate = Sequential.this.candidates[Sequential.this.nextIndex];
                candidate.slot = Sequential.this.nextIndex;
                candidate.request = new ProbeRequest(candidate.url, Sequential.this.callback);
                if (Sequential.this.nextIndex < Sequential.this.candidates.length - 1) {
                    Sequential.this.nextIndex++;
                    Sequential.this.mHandler.postDelayed(Sequential.this.mRunnable, (long) ((Sequential.this.nextIndex + 1) * 1000));
                }
            }
        }
    };

    @Override // selection.Selector
    String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    Sequential(Balancer balancer) {
        super(balancer);
    }

    @Override // selection.Selector
    public void prepare() {
        super.prepare();
        // The first probe starts at once on the caller's thread; later starts run on the main
        // thread through the handler.
        this.mRunnable.run();
    }
}
