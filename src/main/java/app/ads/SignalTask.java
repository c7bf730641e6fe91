package app.ads;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

/**
 * Collects one signal by calling a static method (Context, boolean) of a class, both named as
 * given, and writes it into the message builder.
 */
public abstract class SignalTask implements Callable<Void> {
    public final SignalEnvironment environment;
    public final SignalMessage.Builder builder;
    public final int slot;
    public final int signalId;
    public final Method signalMethod;

    public SignalTask(SignalEnvironment environment, String className, String methodName, SignalMessage.Builder builder,
                      int slot, int signalId) {
        this.environment = environment;
        this.builder = builder;
        this.slot = slot;
        this.signalId = signalId;
        Method method;
        try {
            method = Class.forName(className).getMethod(methodName, Context.class, boolean.class);
        } catch (ReflectiveOperationException e) {
            method = null;
        }
        this.signalMethod = method;
    }

    public abstract void execute() throws IllegalAccessException, InvocationTargetException;

    /** Runs the task when its method was found. */
    @Override
    public Void call() throws Exception {
        if (signalMethod != null) {
            execute();
        }
        return null;
    }
}
