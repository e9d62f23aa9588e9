package com.mivenor.purposedriven.rss;

/**
 *
 * RSS Exception when reading a feed.
 *
 */
public class RSSReaderException extends RSSException 
{
	private static final long serialVersionUID = 1L;

	/**
	 * The status is final and set by every constructor, so it never changes after construction.
	 */
	private final int status;
	
	/**
	 * Constructs an RSSReaderException.
	 * @param status status code.
	 * @param message exception message.
	 */
	public RSSReaderException(int status,String message) {
		super(message);
		this.status = status;
	}
	
	/**
	 * Constructs an RSSReaderException.
	 * @param status status code.
	 * @param cause The cause.
	 */
	public RSSReaderException(int status,Throwable cause) {
		// With only a cause, the message is the cause's toString(), or null when the cause is
		// null, while the status is still kept separately.
		super(cause);
		this.status = status;
	}
	
	/**
	 * Constructs an RSSReaderException.
	 * @param status status code.
	 * @param message exception message.
	 * @param cause The cause.
	 */
	public RSSReaderException(int status,String message,Throwable cause) {
		super(message,cause);
		this.status=status;
	}
	
	/**
	 * Get the status code of this exception.
	 * @return status - status code.
	 */
	public int getStatus() {
		return status;
	}

}
