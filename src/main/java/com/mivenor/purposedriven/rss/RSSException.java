package com.mivenor.purposedriven.rss;

/**
 *
 * RSS Exception.
 *
 */
public class RSSException extends Exception 
{
	private static final long serialVersionUID = 1L;

	/**
	 * Constructs an RSSException.
	 * @param message exception message
	 */
	public RSSException(String message) {
		super(message);
	}
	
	/**
	 * Constructs an RSSException.
	 * @param cause The cause.
	 */
	public RSSException(Throwable cause) {
		// With only a cause, the message becomes the cause's toString(), or stays null when the
		// cause is null.
		super(cause);
	}
	
	/**
	 * Constructs an RSSException.
	 * @param message exception message
	 * @param cause The cause.
	 */
	public RSSException(String message,Throwable cause) {
		super(message,cause);
	}

}
