/*
 * Declares an empty final class whose only member is the implicit public constructor.
 */
package holders;

public final class EmptyHolder {
}
