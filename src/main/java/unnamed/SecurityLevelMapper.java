package unnamed;

/** Maps the securityLevel property of a DRM session to a {@link SecurityLevel}. */
final class SecurityLevelMapper {
	/**
	 * Any value other than L1 or L2, or any failure reading it (including a null property), maps
	 * to SOFTWARE.
	 */
	static SecurityLevel securityLevelOf(DrmSession mediaDrm) {
		SecurityLevel result = SecurityLevel.SOFTWARE;
		try {
			String securityLevelProp = mediaDrm.drm.getPropertyString("securityLevel");
			switch (securityLevelProp) {
				case "L1":
					result = SecurityLevel.SECURE_MEDIA_PATH;
					break;
				case "L2":
					result = SecurityLevel.ROOT_OF_TRUST;
					break;
			}
		} catch (Exception e) {
			// Fall back to software security
		}
		return result;
	}
}
