package unnamed;

/**
 * Receiver of subtitle style changes that the SDK keeps in PlayerSDK; the plug-ins install theirs.
 */
public interface SubtitleStyleOutput {
}
