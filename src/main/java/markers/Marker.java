/*
 * Declares a memberless final class; it can be instantiated only through its default constructor.
 */
package markers;

public final class Marker {
}
