/*
 * Marker type for CacheOption builders, adding nothing to MessageLiteOrBuilder.
 */
package unnamed;

public interface CacheOptionOrBuilder extends MessageLiteOrBuilder {
}
