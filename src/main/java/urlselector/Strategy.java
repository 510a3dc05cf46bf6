/*
 * Base for URL selection strategies. start turns the selector's URL list into candidates ranked by
 * historical score, and subclasses then start the requests and fill in winner and resolved.
 * notifyIfAllFailed lets subclasses report to the selector when every candidate has errored or
 * failed.
 */
package urlselector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class Strategy {

    /**
     * Per-URL state for one run; subclasses set order and index, and weightRecord is the history
     * entry this run writes its weight into.
     */
    class Candidate {
        UrlRequest request;
        public int order;

        public int score;

        public int index;

        String url;

        public Selector.HistoryEntry weightRecord;
    }

    Candidate winner;
    protected Candidate[] candidates;

    /**
     * Set by the first success, so later successes do not pick another winner.
     */
    protected boolean resolved = false;

    protected final Selector selector;

    Strategy(Selector selector) {
        this.selector = selector;
    }

    public void start() {
        String[] urls = this.selector.urls;
        List candidates = new ArrayList();
        for (String i : urls) {
            Candidate candidate = new Candidate();
            candidate.url = i;
            // Score is read before recordAttempt, so it reflects history before the new entry is
            // added and before any oldest entry is dropped.
            candidate.score = selector.getScore(i);
            candidate.weightRecord = this.selector.recordAttempt(i);
            candidates.add(candidate);
        }
        // Collections.sort is stable, so URLs with equal scores keep their input order.
        Collections.sort(candidates, new Comparator() {
            @Override
            public int compare(Object o, Object o1) {
                return compareByScore((Candidate) o, (Candidate) o1);
            }

            // Higher scores come first
            public int compareByScore(Candidate lhs, Candidate rhs) {
                int diff = lhs.score - rhs.score;
                if (diff > 0) {
                    return -1;
                } else if (diff < 0) {
                    return 1;
                }
                return 0;
            }
        });
        this.candidates = new Candidate[urls.length];
        candidates.toArray(this.candidates);
    }

    protected void notifyIfAllFailed() {
        int num = 0;
        for (int i = 0; i < this.candidates.length; i++) {
            Candidate candidate = this.candidates[i];
            if(candidate != null && candidate.request != null) {
                if(candidate.request.getState() == UrlRequest.State.ERROR
                        || candidate.request.getState() == UrlRequest.State.FAILURE) {
                    num++;
                }
            }
        }
        // Fires only when the number of errored or failed candidates equals the full array length;
        // null slots and unstarted requests are not counted.
        if(num == this.candidates.length) {
            selector.onExhausted(this);
        }
    }

    abstract String getName();
}
