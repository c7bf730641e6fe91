package app.ads;

/** What an ad response sets for measurement. */
public class AdResponseConfig {
    public boolean omidEnabled;
    public OmidSettings omidSettings;

    public interface OmidSettings {
        String getVideoEventsOwner();
    }
}
