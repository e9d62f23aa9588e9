/*
 * Immutable thumbnail reference: a parsed URI plus height and width, either of which may be -1
 * when unknown.
 */
package unnamed;

import android.net.Uri;

public final class ThumbnailLink {
	private final Uri uri;

	private final int height;

	private final int width;

	ThumbnailLink(Uri uri, int height, int width) {
		this.uri = uri;
		this.height = height;
		this.width = width;
	}

	@Override
	public final String toString() {
		return uri.toString();
	}

	/**
	 * Equality and hash use only the URI, so the same URL with different sizes compares equal.
	 */
	@Override
	public final int hashCode() {
		return uri.hashCode();
	}

	@Override
	public final boolean equals(Object obj) {
		return this == obj || ((obj instanceof ThumbnailLink) && (uri
				.equals(((ThumbnailLink) obj).uri)));
	}
}
