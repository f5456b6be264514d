/*
 * Empty abstract base type; it declares no fields or methods.
 */
package app.internal;

public abstract class AbstractMarker {
}
