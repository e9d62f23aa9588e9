package unnamed;

/**
 * What RssHandler keeps per element name: a TextHandler or an AttributeHandler.
 */
interface ElementHandler {
}
