package app.ads;

/** Loads ads through its service on its executor. */
public class AdLoader<S, E> {
    public final S service;
    public final E executor;

    public AdLoader(S service, E executor) {
        this.service = service;
        this.executor = executor;
    }
}
