package app.ads;

/** The ad manager that a publisher ad view works through. */
public interface AdManagerDelegate {
}
