/*
 * Declares a final class with no members beyond the implicit public no-argument constructor.
 */
package okio;

public final class u705eu915eu8f00u653cu5d5eu6f01u7dacu8ff9 {
}
