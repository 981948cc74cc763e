package unnamed;

/**
 * Something that holds resources until released.
 */
public interface Releasable {
    void release();

    /** Whether it holds nothing that release() would give up. */
    boolean isReleased();
}
