package app.ads;

/** The ad service that an AdLoader works with. */
public interface AdService {
}
