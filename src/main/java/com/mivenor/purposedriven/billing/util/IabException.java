/*
 * Checked exception that carries an IabResult and takes its message from it. The constructors that
 * take a response code and message first wrap them in a new IabResult.
 */
package com.mivenor.purposedriven.billing.util;

public class IabException extends Exception {

	IabResult mResult;

    public IabException(IabResult r) {
        this(r, null);
    }
    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }
    public IabException(IabResult r, Exception cause) {
        super(r.getMessage(), cause);
        mResult = r;
    }
    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    /** Returns the IabResult (numeric code and explanation) associated with this exception. */
    public IabResult getResult() { return mResult; }
};
