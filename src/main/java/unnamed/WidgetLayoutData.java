package unnamed;

/**
 * The reader WidgetPageHandler fills a page's widgets into; the handler keeps the page it builds.
 */
public final class WidgetLayoutData {
}
