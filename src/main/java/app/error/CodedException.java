/*
 * Exception that carries an integer code with its message; both constructors reject an empty
 * message, and the wrapping constructor always sets code 13.
 */
package app.error;

import com.google.android.gms.common.internal.Preconditions;

public final class CodedException extends Exception
{
	public final int code;
	public CodedException(String message, int errorCode) {
		super(message);
		Preconditions.checkNotEmpty(message, "Provided message must not be empty.");
		code = errorCode;
	}
	public CodedException(String message, Exception exception) {
		super(message, exception);
		Preconditions.checkNotEmpty(message, "Provided message must not be empty.");
		code = 13;
	}
}
