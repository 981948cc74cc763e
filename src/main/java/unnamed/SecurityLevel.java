package unnamed;

/** The SecurityLevel of the DRM scheme that is used by the device */
public enum SecurityLevel {
	/**
	 * Use only for Widevine L1
	 */
	SECURE_MEDIA_PATH(1),
	/**
	 * Use only for Widevine L2
	 */
	ROOT_OF_TRUST(2),
	/**
	 * Use only for Widevine L3
	 */
	SOFTWARE(3);

	/** Internal value. Higher value means less security. */
	final int level;

	/**
	 * A lower level means stronger security. selectScheme relies on this order.
	 */
	SecurityLevel(int level) {
		this.level = level;
	}
}
