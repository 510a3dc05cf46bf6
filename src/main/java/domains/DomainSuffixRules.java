/*
 * Finds the registrable part of a host name: the longest matching public-suffix rule plus one more
 * label, using rule lists read once from a class-path resource. getEffectiveTldPlusOne splits the
 * host into labels, asks findRules for the winning rule's labels, and keeps that many trailing
 * labels plus one, or exactly that many for an exception rule. findRules loads the two byte
 * buffers on its first call while later callers wait on a latch, then queries them through
 * matchRule, a binary search over newline-separated sorted rules. The buffers are written by
 * readRules or setListBytes and are only read afterwards.
 */
package domains;

import streams.BufferedInput;
import streams.FilteredSource;
import streams.StreamAdapters;

import logging.PlatformLogger;

import util.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.IDN;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DomainSuffixRules {

    /**
     * Public and not final, so it can be reassigned; readRules reads it when loading, so a new
     * value only takes effect if set before the first lookup.
     */
    public static String PUBLIC_SUFFIX_RESOURCE = decoding.StringDecoder.decode(new byte[]{},"");

    /**
     * Returned when no rule matches; having one element, it counts as a one-label suffix in the
     * offset arithmetic of getEffectiveTldPlusOne.
     */
    private static final String[] DEFAULT_RULE = {decoding.StringDecoder.decode(new byte[]{},"")};

    private static final String[] EMPTY_RULES = new String[0];

    /**
     * Put in place of a domain label so that matchRule compares a wildcard rule byte for byte like
     * any other rule.
     */
    private static final byte[] WILDCARD_RULE = {'*'};

    /**
     * A rule whose first label starts with this byte is an exception; it changes the offset so
     * that no extra label is kept.
     */
    private static final byte EXCEPTION_PREFIX = '!';

    private static final DomainSuffixRules INSTANCE = new DomainSuffixRules();

    public static DomainSuffixRules get() {
        return INSTANCE;
    }

    /**
     * The first caller to flip this from false to true does the loading; every other caller waits
     * on loadedLatch instead.
     */
    private final AtomicBoolean loaded = new AtomicBoolean(false);

    private final CountDownLatch loadedLatch = new CountDownLatch(1);

    /**
     * Rules sorted bytewise, each one ending in a newline byte, the last included, since matchRule
     * scans forward to the newline.
     */
    private byte[] ruleBytes;

    private byte[] exceptionBytes;

    /**
     * Worked example: a three-label domain whose rule has one ordinary label gives offset 3 - (1 +
     * 1) = 1, so the last two labels are returned joined by dots.
     */
    public String getEffectiveTldPlusOne(String domain) {
        if (domain == null){
            throw new NullPointerException(decoding.StringDecoder.decode(new byte[]{},""));
        }
        String unicodeDomain = IDN.toUnicode(domain);
        String[] domainLabels = unicodeDomain.split(decoding.StringDecoder.decode(new byte[]{},""));
        String[] rule = findRules(domainLabels);
        // The domain has exactly as many labels as its ordinary rule, so it is a public suffix
        // itself and has no registrable part.
        if (domainLabels.length == rule.length && rule[0].charAt(0) != EXCEPTION_PREFIX) {
            return null;
        }

        final int offset;
        if (rule[0].charAt(0) == EXCEPTION_PREFIX) {
            offset = domainLabels.length - rule.length;
        } else {
            offset = domainLabels.length - (rule.length + 1);
        }
        StringBuilder effectiveTldPlusOne = new StringBuilder();
        // Labels are taken again from the original input, so the result keeps the caller's form,
        // such as ASCII punycode, while matching used the Unicode form; the offset assumes both
        // splits give the same label count.
        String[] domainLabelsFromParsingDomain = domain.split(decoding.StringDecoder.decode(new byte[]{},""));
        for (int i = offset; i < domainLabelsFromParsingDomain.length; i++) {
            effectiveTldPlusOne.append(domainLabelsFromParsingDomain[i]);
            effectiveTldPlusOne.append('.');
        }
        // Drops the trailing dot appended after the last label.
        effectiveTldPlusOne.deleteCharAt(effectiveTldPlusOne.length() - 1);

        return effectiveTldPlusOne.toString();
    }

    private String[] findRules(String[] labels) {
        // The unsynchronized get skips the compare-and-set once loading has been claimed; only the
        // winner loads, on the calling thread.
        if (!loaded.get() && loaded.compareAndSet(false, true)) {
            readRulesAndLog();
        } else {
            try {
                loadedLatch.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the caller then goes on and may hit the null check
                // below.
                Thread.currentThread().interrupt();
            }
        }
        // Reading under the lock pairs with the synchronized write in readRules, so the buffers
        // published there are visible here.
        synchronized (this) {
            if (ruleBytes == null) {
                throw new IllegalStateException(decoding.StringDecoder.decode(new byte[]{},""));
            }
        }

        byte[][] domainLabelsUtf8Bytes = new byte[labels.length][];
        for (int i = 0; i < labels.length; i++) {
            domainLabelsUtf8Bytes[i] = labels[i].getBytes(IoUtils.UTF_8);
        }

        String longestRule = null;
        // Index 0 tests the whole domain, and each later index drops one leading label, so the
        // first hit is the longest exact rule.
        for (int i = 0; i < domainLabelsUtf8Bytes.length; i++) {
            String rule = matchRule(ruleBytes, domainLabelsUtf8Bytes, i);
            if (rule != null) {
                longestRule = rule;
                break;
            }
        }

        String longestWildcardRule = null;
        if (domainLabelsUtf8Bytes.length > 1) {
            // Only the outer array is cloned, so replacing slots with the wildcard leaves the
            // original labels intact for the exception search. At step i, label i is the wildcard
            // and matching starts there; the last label is never replaced.
            byte[][] wildcardLabelsUtf8Bytes = domainLabelsUtf8Bytes.clone();
            for (int labelIndex = 0; labelIndex < wildcardLabelsUtf8Bytes.length - 1; labelIndex++) {
                wildcardLabelsUtf8Bytes[labelIndex] = WILDCARD_RULE;
                String rule = matchRule(ruleBytes, wildcardLabelsUtf8Bytes, labelIndex);
                if (rule != null) {
                    longestWildcardRule = rule;
                    break;
                }
            }
        }

        // Exceptions are only looked up when a wildcard rule matched.
        String exception = null;
        if (longestWildcardRule != null) {
            for (int labelIndex = 0; labelIndex < domainLabelsUtf8Bytes.length - 1; labelIndex++) {
                exception = matchRule(exceptionBytes, domainLabelsUtf8Bytes, labelIndex);
                if (exception != null) {
                    break;
                }
            }
        }

        final String[] rules;
        if (exception != null) {
            rules = (decoding.StringDecoder.decode(new byte[]{},"") + exception).split(decoding.StringDecoder.decode(new byte[]{},""));
        } else if (longestRule == null && longestWildcardRule == null) {
            rules = DEFAULT_RULE;
        } else {
            String[] ruleLabels = longestRule != null
                    ? longestRule.split(decoding.StringDecoder.decode(new byte[]{},""))
                    : EMPTY_RULES;
            String[] wildcardRuleLabels = longestWildcardRule != null
                    ? longestWildcardRule.split(decoding.StringDecoder.decode(new byte[]{},""))
                    : EMPTY_RULES;
            // With equal label counts the wildcard rule wins.
            rules = (ruleLabels.length > wildcardRuleLabels.length) ? ruleLabels : wildcardRuleLabels;
        }
        return rules;
    }

    // Binary search over newline-separated, sorted rules for one matching the labels from labelIndex on.
    private static String matchRule(byte[] rules, byte[][] domainUtf8Bytes, int labelIndex) {

        int low = 0;
        int high = rules.length;

        while (low < high) {

            // low and high are byte offsets into the buffer, so the midpoint can fall anywhere
            // inside a rule.
            int ruleStart = (low + high) / 2;
            // Step back to the first byte of the rule containing the midpoint.
            while (ruleStart > -1 && rules[ruleStart] != '\n') {
                ruleStart--;
            }
            // If the scan ran past the start, ruleStart is -1 and becomes 0, the first rule.
            ruleStart++;

            // Step forward to the newline ending this rule.
            int ruleEnd = ruleStart + 1;
            while (rules[ruleEnd] != '\n') {
                ruleEnd++;
            }
            int ruleLength = ruleEnd - ruleStart;

            int currentLabel = labelIndex;
            int indexInLabel = 0;
            int indexInRule = 0;
            // The domain is compared as its labels joined by dots; this flag inserts the dot byte
            // between labels without building the joined string.
            boolean expectDot = false;
            int difference;
            while (true) {
                int domainByte;
                if (expectDot) {
                    expectDot = false;
                    domainByte = '.';
                } else {
                    // Masking compares bytes as unsigned, matching a list sorted by unsigned UTF-8
                    // bytes.
                    domainByte = domainUtf8Bytes[currentLabel][indexInLabel] & 0xff;
                }
                difference = domainByte - (rules[ruleStart + indexInRule] & 0xff);
                if (difference != 0) {
                    break;
                }

                indexInRule++;
                indexInLabel++;
                if (indexInRule == ruleLength) {
                    break;
                }
                if (domainUtf8Bytes[currentLabel].length == indexInLabel) {
                    if (currentLabel == domainUtf8Bytes.length - 1) {
                        break;
                    }
                    currentLabel++;
                    expectDot = true;
                    // Set to -1 so that after the dot is compared the increment below brings it to
                    // 0, the first byte of the next label.
                    indexInLabel = -1;
                }
            }

            if (difference < 0) {
                // Excludes this rule: high lands on the newline before it, and low on the byte
                // after its terminating newline.
                high = ruleStart - 1;
            } else if (difference > 0) {
                low = ruleEnd + 1;
            } else {
                // Common prefix matched; compare how many bytes remain on each side.
                int ruleBytesLeft = ruleLength - indexInRule;
                // Counts the domain bytes not yet compared, so a rule that is a proper prefix of
                // the domain, or the reverse, sorts correctly instead of matching.
                int domainBytesLeft = domainUtf8Bytes[currentLabel].length - indexInLabel;
                for (int i = currentLabel + 1; i < domainUtf8Bytes.length; i++) {
                    domainBytesLeft += domainUtf8Bytes[i].length;
                }

                if (domainBytesLeft < ruleBytesLeft) {
                    high = ruleStart - 1;
                } else if (domainBytesLeft > ruleBytesLeft) {
                    low = ruleEnd + 1;
                } else {
                    // Equal prefix and equal remaining length mean the rule equals the domain
                    // suffix from labelIndex on.
                    return new String(rules, ruleStart, ruleLength, IoUtils.UTF_8);
                }
            }
        }

        return null;
    }

    private void readRulesAndLog() {
        boolean interrupted = false;
        try {
            // An interrupted read is retried until it finishes or fails differently; the interrupt
            // is re-raised in the finally block so the flag survives.
            while (true) {
                try {
                    readRules();
                    return;
                } catch (InterruptedIOException e) {
                    interrupted = true;
                } catch (IOException e) {
                    // Any other read error is logged and loading stops, leaving ruleBytes null.
                    PlatformLogger.get().log(5,
                            decoding.StringDecoder.decode(new byte[]{},""), e);
                    return;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void readRules() throws IOException {
        // A missing resource returns without setting the buffers or releasing the latch.
        InputStream inputStream = DomainSuffixRules.class.getResourceAsStream(PUBLIC_SUFFIX_RESOURCE);
        if (inputStream == null) {
            return;
        }

        BufferedInput source = StreamAdapters.buffered(new FilteredSource(StreamAdapters.fromInputStream(inputStream)));

        final byte[] localRuleBytes;
        final byte[] localExceptionBytes;

        try {
            // The resource holds two length-prefixed blocks: an int byte count and the rule bytes,
            // then an int byte count and the exception bytes.
            int limit = source.readInt();
            localRuleBytes = new byte[limit];
            source.readFully(localRuleBytes);

            limit = source.readInt();
            localExceptionBytes = new byte[limit];
            source.readFully(localExceptionBytes);

        } finally {
            IoUtils.closeQuietly(source);
        }
        // Both buffers are filled into locals first and published together under the lock, so
        // readers never see one without the other.
        synchronized (this) {
            this.ruleBytes = localRuleBytes;
            this.exceptionBytes = localExceptionBytes;
        }
        // Released only after publication, so waiting callers see the loaded buffers.
        loadedLatch.countDown();
    }

    /**
     * Supplies the buffers directly and marks loading as done, so findRules skips reading the
     * resource when this is called before the first lookup.
     */
    void setListBytes(byte[] ruleBytes, byte[] exceptionBytes){
        this.ruleBytes = ruleBytes;
        this.exceptionBytes = exceptionBytes;
        loaded.set(true);
        loadedLatch.countDown();
    }

}
