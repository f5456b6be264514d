package app.error;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Checked exception carrying a numeric code; the message must be non-empty, checked after the
 * superclass constructor runs.
 */
public final class CodedException extends Exception
{
	public final int code;
	public CodedException(String str, int errorCode) {
		super(str);
		Preconditions.checkNotEmpty(str, "Provided message must not be empty.");
		code = errorCode;
	}
	public CodedException(String str, Exception exception) {
		super(str, exception);
		Preconditions.checkNotEmpty(str, "Provided message must not be empty.");
		// Wrapping constructor always assigns code 13, whatever the wrapped exception carries.
		code = 13;
	}
}
