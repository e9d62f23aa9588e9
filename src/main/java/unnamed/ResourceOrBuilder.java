/*
 * Marker interface that adds no members beyond MessageLiteOrBuilder; ResourceBuilder implements
 * it.
 */
package unnamed;

public interface ResourceOrBuilder
extends MessageLiteOrBuilder {
}
