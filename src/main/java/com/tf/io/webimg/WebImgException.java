package com.tf.io.webimg;

/**
 * A failed request to an image service.
 */
public class WebImgException extends Exception {

	private static final long serialVersionUID = 2787215263911012553L;

	/** the service refused the key or the authentication */
	public static final int AUTH_ERROR = 1;
	/** the service could not be reached or read */
	public static final int IO_ERROR = 2;
	/** the service answered with another error */
	public static final int OTHER_ERROR = 3;

	private final int errorType;

	/**
	 * @param message
	 * @param cause
	 * @param errorType {@link #AUTH_ERROR}, {@link #IO_ERROR} or {@link #OTHER_ERROR}
	 */
	public WebImgException(String message, Throwable cause, int errorType) {
		super(message, cause);
		this.errorType = errorType;
	}

	/**
	 * Gets the kind of failure
	 * @return 1 authentication, 2 I/O, 3 other
	 */
	public int getErrorType() {
		return errorType;
	}
}
