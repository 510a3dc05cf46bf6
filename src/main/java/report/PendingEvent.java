package sdk;

class QueuedItem {
    private long sequence = 0;
    private String payload; // message
    private Tracker.EventProperties callback;
    private int retryCount = 0;
    private int clientId = SdkUtils.clientId();

    QueuedItem(String payload, Tracker.EventProperties callback) {
        this.payload = payload;
        this.callback = callback;
    }

    long getSequence() {
        return sequence;
    }

    void setSequence(long sequence) {
        this.sequence = sequence;
    }

    int getClientId() {
        return clientId;
    }

    String getPayload() {
        return payload;
    }

    public int getRetryCount() {
        return retryCount;
    }

    Tracker.EventProperties getCallback() {
        return callback;
    }

    public void setRetryCount(int count) {
        retryCount = count;
    }
}
