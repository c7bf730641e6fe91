/*
 * Base for factories built from a map of providers, which is kept behind an unmodifiable view of
 * the given map.
 */
package app.ads;

import java.util.Collections;
import java.util.Map;

public abstract class MapFactoryProvider<K, V, V2>
    implements Factory<Map<K, V2>>
{

    public MapFactoryProvider(Map<K, Provider<V>> map)
    {
        factories = Collections.unmodifiableMap(map);
    }

    public final Map<K, Provider<V>> factories;
}
