/*
 * Marker interface that extends MessageLiteOrBuilder with no members of its own; PropertyBuilder
 * implements it.
 */
package unnamed;

public interface PropertyOrBuilder
extends MessageLiteOrBuilder {
}
