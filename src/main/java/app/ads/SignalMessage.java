package app.ads;

/** The signals message; presenceBits tells which fields are set. */
public class SignalMessage {
    public int presenceBits;
    public long timestamp;

    public static class Builder {
        public Object message = new SignalMessage();
        /** Set once the message was handed out; it must then be copied before a change. */
        public boolean built;

        public void copyInstance() {
            SignalMessage from = (SignalMessage) message;
            SignalMessage copy = new SignalMessage();
            copy.presenceBits = from.presenceBits;
            copy.timestamp = from.timestamp;
            message = copy;
        }
    }
}
