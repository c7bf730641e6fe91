package app.ads;

/** One response of an ad request. */
public class AdResponse {
}
