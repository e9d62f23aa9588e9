package unnamed;

/**
 * The reader PageHandler fills a page's layout into; the handler keeps the page it builds.
 */
public final class PageLayoutData {
}
