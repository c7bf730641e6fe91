package app.ads;

/** Turns the result of one step into the input of the next. */
public interface ResultFunction {
    Object apply(Object input);
}
