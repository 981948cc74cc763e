package unnamed;

/**
 * Something that holds resources until released.
 */
public interface Releasable {
    void release();
}
