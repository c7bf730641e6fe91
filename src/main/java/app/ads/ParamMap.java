package app.ads;

import java.util.HashMap;

/** Parameters of an event dispatched to an ad web view. */
public class ParamMap<K, V> extends HashMap<K, V> {
}
