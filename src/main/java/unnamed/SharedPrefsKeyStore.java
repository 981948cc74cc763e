package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

public final class SharedPrefsKeyStore extends OfflineKeyStore {
	protected final SharedPreferences prefs;

	/** Default key store with SharedPreferences of the default name */
	public SharedPrefsKeyStore(Context context) {
		this(context, "branovex.offline.keys");
	}

	/**
	 * Default key store with SharedPreferences of given name
	 *
	 * @param context Calling context
	 * @param name	Name of the SharedPreference
	 */
	private SharedPrefsKeyStore(Context context, String name) {
		this(context.getSharedPreferences(name, Context.MODE_PRIVATE));
	}

	/**
	 * Default key store with SharedPreferences
	 *
	 * @param prefs SharedPreferences for persisting key data
	 */
	private SharedPrefsKeyStore(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	@Override
	protected final void writeBytes(String assetId, byte[] data) {
		// apply() writes to disk asynchronously. Data is stored as unwrapped Base64 text under
		// assetId.
		prefs.edit()
				.putString(assetId, Base64.encodeToString(data, Base64.NO_WRAP))
				.apply();
	}

	@Override
	protected final byte[] readBytes(String assetId) {
		String data = prefs.getString(assetId, null);

		return data != null
				? Base64.decode(data, Base64.NO_WRAP)
				: null;
	}

	@Override
	protected final boolean removeBytes(String assetId) {
		// apply() is asynchronous, so true is returned before the removal reaches disk.
		if (!prefs.contains(assetId)) {
			return false;
		}

		prefs.edit().remove(assetId).apply();
		return true;
	}
}
