package unnamed;

import java.nio.ByteBuffer;

/** Persists packed offline DRM keys */
public abstract class OfflineKeyStore {
	/**
	 * Stores the keySetId of key
	 *
	 * @param assetId A unique identifier for the downloaded content
	 * @param license The data to store
	 */
	public final void storeLicense(String assetId, DrmKeyStorage license) {
		// Layout: magic, keySetId length, keySetId, format version, four longs, flags byte.
		// Example: a 16-byte keySetId gives 4+4+4+32+1+16 = 61 bytes. The buffer is big-endian by
		// default.
		ByteBuffer bytes = ByteBuffer.allocate(4 + 4 + 4 + // magic id, key set id length, and format version
				8 + 8 + 8 + 8 + // drm storage fields for round trip
				1 + license.keySetId.length // flags and the data itself
		);
		bytes.putInt(0xCA511AB5);
		bytes.putInt(license.keySetId.length);
		bytes.put(license.keySetId);
		// Bump this if the field order or sizes change.
		bytes.putInt(1); // format version
		bytes.putLong(license.serverToLocalOffsetMs);
		bytes.putLong(license.keyValidUntilMs);
		bytes.putLong(license.syncLocalTime);
		bytes.putLong(license.syncElapsedTime);
		bytes.put(license.flags);

		writeBytes(assetId, bytes.array());
	}

	/**
	 * Loads the offline DRM keys list
	 *
	 * @param assetId A unique identifier for the downloaded content
	 * @return Returns the persisted DRM key set or null if not found
	 */
	public final DrmKeyStorage loadLicense(String assetId) {
		// Returns null only when nothing is stored under assetId.
		byte[] bytes = readBytes(assetId);
		if (bytes == null) {
			return null;
		}

		return new DrmKeyStorage(bytes);
	}

	/**
	 * Removes the offline DRM keys set
	 *
	 * @param assetId A unique identifier for the downloaded content
	 * @return <code>true</code> if the entry previously existed; otherwise <code>false</code>
	 */
	public final boolean removeLicense(String assetId) {
		return removeBytes(assetId);
	}

	/**
	 * Persists the byte array of a given asset id
	 *
	 * @param assetId The unique id of the asset
	 * @param data The data to persist
	 */
	protected abstract void writeBytes(String assetId, byte[] data);

	/**
	 * Reads a byte array
	 *
	 * @param assetId The unique id of the asset
	 * @return A data store for a given asset id
	 */
	protected abstract byte[] readBytes(String assetId);

	/**
	 * Removes the persisted byte array of a given asset id.
	 *
	 * @param assetId The unique id of the asset
	 * @return <code>true</code> if the entry previously existed; otherwise <code>false</code>
	 */
	protected abstract boolean removeBytes(String assetId);
}
