package app.ads;

import java.util.concurrent.Executor;

/** A listener and the executor its callbacks run on. */
public final class ListenerBinding<L> {
    public final L listener;
    public final Executor executor;

    public ListenerBinding(L listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
