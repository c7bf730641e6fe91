package app.ads;

/** Settings of the signal collection. */
public class SignalSettings {
    public boolean enabled;
}
