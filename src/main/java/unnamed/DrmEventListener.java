package unnamed;

/**
 * Listener an audio renderer is built with; it receives no calls of its own.
 */
public interface DrmEventListener {
}
