/*
 * A Writer that sends text to the Android debug log one line at a time under a fixed tag: write
 * buffers characters up to each newline, flush and close log any partial line, and empty lines are
 * dropped.
 */
package unnamed;

import android.util.Log;

import java.io.Writer;

public final class LogWriter extends Writer {

	private final String tag;
	private StringBuilder buffer;

	public LogWriter(String tag) {
		super();

		buffer = new StringBuilder(128);
		this.tag = tag;
	}

	@Override
	public final void close() {
		flushLine();
	}

	@Override
	public final void flush() {
		flushLine();
	}

	@Override
	public final void write(char[] cbuf, int off, int len) {

		for (int i = 0; i < len; i++) {
			char c = cbuf[off + i];
			if (c == '\n')
				flushLine();
			else
				buffer.append(c);
		}

	}

	private void flushLine() {

		if (buffer.length() > 0) {
			Log.d(tag, buffer.toString());
			buffer.delete(0, buffer.length());
		}

	}
}
