/*
 * Defines a final class with no fields or methods, so it cannot be subclassed.
 */
package holders;

public final class Placeholder {
}
