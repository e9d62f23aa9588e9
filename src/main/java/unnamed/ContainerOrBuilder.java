/*
 * Marker type for Container builders, adding nothing to MessageLiteOrBuilder.
 */
package unnamed;

public interface ContainerOrBuilder extends MessageLiteOrBuilder {
}
