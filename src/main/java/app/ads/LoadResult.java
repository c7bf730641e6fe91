package app.ads;

/** A loaded value, released once its owner has taken it. */
public class LoadResult {
    public final Object value;
    public boolean released;

    public LoadResult(Object value) {
        this.value = value;
    }

    public void release() {
        released = true;
    }
}
