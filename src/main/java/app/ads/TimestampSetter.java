/*
 * Signal task that reflectively calls a method with the environment's context and a flag, then
 * stores the returned timestamp in the shared message builder.
 */
package app.ads;

import java.lang.reflect.InvocationTargetException;

public final class TimestampSetter extends SignalTask {
    public final boolean enabled;

    public TimestampSetter(SignalEnvironment param, String root, String method, SignalMessage.Builder state, int slot) {
        super(param, root, method, state, slot, 61);
        this.enabled = param.settings.enabled;
    }

    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        // The null receiver requires a static method, and the cast fails unless it returns a
        // non-null Long.
        long timestamp = (long) this.signalMethod.invoke(null, this.environment.context, Boolean.valueOf(this.enabled));
        synchronized (this.builder) {
            // A builder that has already been built is copied first, so the message it produced
            // earlier is left unchanged.
            if (this.builder.built) {
                this.builder.copyInstance();
                this.builder.built = false;
            }
            ((SignalMessage) this.builder.message).presenceBits |= 8388608;
            ((SignalMessage) this.builder.message).timestamp = timestamp;
        }
    }
}
