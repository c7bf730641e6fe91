/*
 * Maps one object to another through a single untyped method.
 */
package app.ads;

public interface Transformer
{

    Object transform(Object obj);
}
