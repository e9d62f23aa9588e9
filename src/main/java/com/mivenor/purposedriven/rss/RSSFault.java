package com.mivenor.purposedriven.rss;

/**
 *
 * RSS Fault (Runtime Exception).
 *
 */
public class RSSFault extends RuntimeException 
{
	/**
	 * This is the unchecked counterpart of RSSException: callers need not declare or catch it, so
	 * it can pass through any method.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructs an RSSFault.
	 * @param message exception message
	 */
	public RSSFault(String message) {
		super(message);
	}
	
	/**
	 * Constructs an RSSFault.
	 * @param cause The cause.
	 */
	public RSSFault(Throwable cause) {
		super(cause);
	}
	
	/**
	 * Constructs an RSSFault.
	 * @param message exception message
	 * @param cause The cause.
	 */
	public RSSFault(String message,Throwable cause) {
		super(message,cause);
	}
	

}
