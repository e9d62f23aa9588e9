/*
 * Marker type for FunctionCall builders, adding nothing to MessageLiteOrBuilder.
 */
package unnamed;

public interface FunctionCallOrBuilder extends MessageLiteOrBuilder {
}
