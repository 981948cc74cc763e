package unnamed;

public final class ProtectionChecker {
    // Bit 0x20 blocks everything; without a configuration only bit 2 counts,
    // otherwise the bit that matches the configuration's security level.
    public static boolean isAllowed(int protectionLevel, DrmConfig config) {
        // Checked before anything else, so this bit overrides every other bit.
        if ((protectionLevel & 0x20) > 0) {
            return false;
        }
        if (config == null) {
            return (protectionLevel & 2) > 0;
        } else {
            SecurityLevel level = config.getSecurityLevel();
            // Each level accepts only its own bit. For example, 0x14 passes for SOFTWARE and
            // SECURE_MEDIA_PATH but fails for ROOT_OF_TRUST and with no configuration.
            if (level == SecurityLevel.SOFTWARE && (protectionLevel & 0x10) > 0) {
                return true;
            }
            if (level == SecurityLevel.ROOT_OF_TRUST && (protectionLevel & 8) > 0) {
                return true;
            }
            if (level == SecurityLevel.SECURE_MEDIA_PATH && (protectionLevel & 4) > 0) {
                return true;
            }
        }
        return false;
    }
}
