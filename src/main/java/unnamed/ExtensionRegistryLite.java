package unnamed;

/**
 * The extensions a parse may meet. The container messages have none, so the registry is empty.
 */
public final class ExtensionRegistryLite {
	private static final ExtensionRegistryLite EMPTY = new ExtensionRegistryLite();

	private ExtensionRegistryLite() {
	}

	public static ExtensionRegistryLite getEmptyRegistry() {
		return EMPTY;
	}
}
