/*
 * Holds one queued event: a key, a JSON payload, a send counter and a sequence number, both
 * counters starting at 0 and changed only through their setters, plus the creation time in
 * milliseconds taken when the object is built.
 */
package report;

import zaltaZa.JsonParam;

class PendingEvent {
    private long sequence = 0;
    private String key; // message
    private JsonParam event;
    private int sendCount = 0;
    private long createTime = System.currentTimeMillis();

    PendingEvent(String key, JsonParam event) {
        this.key = key;
        this.event = event;
    }

    long getSequence() {
        return sequence;
    }

    void setSequence(long sequence) {
        this.sequence = sequence;
    }

    long getCreateTime() {
        return createTime;
    }

    String getKey() {
        return key;
    }

    public int getSendCount() {
        return sendCount;
    }

    JsonParam getEvent() {
        return event;
    }

    public void setSendCount(int count) {
        sendCount = count;
    }
}
