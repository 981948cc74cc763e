package unnamed;

/**
 * The largest width, height and input size a codec is configured for; -1 leaves a value unset.
 */
public final class CodecMaxValues {
    public final int width;
    public final int height;
    public final int inputSize;

    public CodecMaxValues(int width, int height, int inputSize) {
        this.width = width;
        this.height = height;
        this.inputSize = inputSize;
    }
}
