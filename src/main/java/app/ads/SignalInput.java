package app.ads;

/** The input that a signal step receives. */
public class SignalInput {
}
