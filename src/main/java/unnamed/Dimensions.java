package unnamed;

/**
 * Holds a width and a height.
 */
public final class Dimensions {
    public final int width;
    public final int height;

    /**
     * Stored as given; zero or negative sizes are not rejected.
     */
    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
