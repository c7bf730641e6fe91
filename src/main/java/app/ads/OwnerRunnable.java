/*
 * Runnable that, when run, initializes ContextInitializer with the owning signal environment's
 * context.
 */
package app.ads;

public final class OwnerRunnable implements Runnable {
    public final SignalEnvironment owner;

    public OwnerRunnable(SignalEnvironment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ContextInitializer.initialize(this.owner.context);
    }
}
