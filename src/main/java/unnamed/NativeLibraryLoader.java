/*
 * Loads a list of native libraries once per process. The list starts with gnustl_shared and
 * includes any registered names, in registration order. registerLibrary skips duplicates.
 * loadLibraries does nothing when loading is disabled or has already succeeded.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NativeLibraryLoader {
	private static final String TAG = NativeLibraryLoader.class.getSimpleName();
	private static final List<String> DEFAULT_LIBRARIES = Collections.singletonList("gnustl_shared");
	private static final List<String> libraries = new ArrayList<String>(DEFAULT_LIBRARIES);
	private static final List<NativeLibraryLoader.PostLoadAction> postLoadActions = new ArrayList<NativeLibraryLoader.PostLoadAction>();
	private static boolean loaded = false;
	public static boolean loadingEnabled = true;

	private NativeLibraryLoader() {
	}

	public static void registerLibrary(final String p_library) {
		SubtitleLog.info(TAG, "Registering library:" + p_library);
		// After loading, a new name is still added below, but it is never loaded because loaded
		// stays true.
		if(loaded && !libraries.contains(p_library)) {
			SubtitleLog.warn(TAG, "Libraries are already loaded, unable to add " + p_library);
		}

		if(!libraries.contains(p_library)) {
			libraries.add(p_library);
		}

	}

	public static void loadLibraries() {
		if(!loaded && loadingEnabled) {
			for(String library : new ArrayList<String>(libraries)) {
				SubtitleLog.info(TAG, "Loading library: " + library);
				System.loadLibrary(library);
			}

			// Set only after every library has loaded. If System.loadLibrary throws, loaded stays
			// false and the next call starts again from the first library.
			loaded = true;

			// Registered actions are only logged here.
			for(NativeLibraryLoader.PostLoadAction action : postLoadActions) {
				SubtitleLog.info(TAG, "Executing post load action: " + action);
			}

		}
	}
	public interface PostLoadAction {
	}
}
