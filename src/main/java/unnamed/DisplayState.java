package unnamed;

/**
 * What the attached displays allow: whether playback goes to an external route, whether every
 * main display is secure with protected buffers (HDCP), and how many main and presentation
 * displays there are.
 */
public final class DisplayState {
    public final boolean external;
    public final boolean hdcpEnabled;
    public final int mainDisplays;
    public final int presentationDisplays;

    public DisplayState(boolean external, boolean hdcpEnabled, int mainDisplays, int presentationDisplays) {
        this.external = external;
        this.hdcpEnabled = hdcpEnabled;
        this.mainDisplays = mainDisplays;
        this.presentationDisplays = presentationDisplays;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DisplayState)) {
            return false;
        }
        DisplayState other = (DisplayState) o;
        return external == other.external && hdcpEnabled == other.hdcpEnabled
                && mainDisplays == other.mainDisplays && presentationDisplays == other.presentationDisplays;
    }

    @Override
    public int hashCode() {
        return ((((external ? 1 : 0) * 31 + (hdcpEnabled ? 1 : 0)) * 31 + mainDisplays) * 31) + presentationDisplays;
    }

    @Override
    public String toString() {
        return "DisplayState{external=" + external + ", hdcp=" + hdcpEnabled + ", main=" + mainDisplays + ", presentation=" + presentationDisplays + "}";
    }
}
