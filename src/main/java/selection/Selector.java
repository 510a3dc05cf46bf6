/*
 * Base for host-selection strategies: turns the Balancer's url list into candidates ordered by
 * past weight and reports failure once every probe has failed or been cancelled. Subclasses start
 * probes, set selected and finished, and call back into the Balancer.
 */
package selection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class Selector {
    /**
     * Set by a subclass once a winning response has been taken.
     */
    protected boolean finished = false;
    protected final Balancer balancer;
    protected Candidate[] candidates;
    Candidate selected;

    abstract String getName();

    Selector(Balancer balancer) {
        this.balancer = balancer;
    }

    /**
     * Each host gets its past total, used only for ordering, and a new history entry the subclass
     * may score after the race.
     */
    public void prepare() {
        final String[] urls = this.balancer.urls;
        List<Candidate> list = new ArrayList<>();
        for (String url : urls) {
            Candidate candidate = new Candidate();
            candidate.url = url;
            candidate.weight = this.balancer.totalWeight(url);
            candidate.weightEntry = this.balancer.addWeightEntry(url);
            list.add(candidate);
        }
        // Highest accumulated weight first
        Collections.sort(list, new Comparator() {
            @Override // java.util.Comparator
            public int compare(Object obj, Object obj2) {
                return compareByWeight((Candidate) obj, (Candidate) obj2);
            }

            public int compareByWeight(Candidate candidate, Candidate candidate2) {
                // Returns -1 when the first candidate weighs more so it sorts earlier;
                // Collections.sort is stable, so equal weights keep url order.
                int i = candidate.weight - candidate2.weight;
                if (i > 0) {
                    return -1;
                } else if (i < 0) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        this.candidates = new Candidate[urls.length];
        list.toArray(this.candidates);
    }

    /**
     * Counts candidates with a request in FAILED or CANCELLED state; a candidate not yet started,
     * or nulled, never counts, so failure waits until all have been started.
     */
    protected void failIfExhausted() {
        int i = 0;
        int i2 = 0;
        while (true) {
            Candidate[] candidateArr = this.candidates;
            if (i >= candidateArr.length) {
                break;
            }
            Candidate candidate = candidateArr[i];
            if (!(candidate == null || candidate.request == null || (candidate.request.getState() != ProbeRequest.State.FAILED && candidate.request.getState() != ProbeRequest.State.CANCELLED))) {
                i2++;
            }
            i++;
        }
        if (i2 == this.candidates.length) {
            this.balancer.onSelectorFailure(this);
        }
    }


    /**
     * One host in a round: slot is its start position in Sequential, order its arrival rank in
     * Parallel.
     */
    class Candidate {
        public int slot;
        public Balancer.WeightEntry weightEntry;
        public int weight;
        ProbeRequest request;
        public int order;
        String url;


    }
}
