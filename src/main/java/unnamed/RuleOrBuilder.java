/*
 * Marker interface that adds no members beyond MessageLiteOrBuilder; RuleBuilder implements it.
 */
package unnamed;

public interface RuleOrBuilder
extends MessageLiteOrBuilder {
}
