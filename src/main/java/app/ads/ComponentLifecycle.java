package app.ads;

/** The lifecycle of a component, as its owner gives it. */
public abstract class ComponentLifecycle {
}
