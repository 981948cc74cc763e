package unnamed;

final class DownloadedSizeSelector extends eln implements eld {
    public final static DownloadedSizeSelector INSTANCE = new DownloadedSizeSelector();

    DownloadedSizeSelector() {
        super(1);
    }

    @Override
    public final Object a(final Object item) {
        Download download = (Download) item;
        elm.a(download, "it");
        // Selector used for summing: each download's downloaded byte count.
        return download.getDownloadedBytes();
    }
}
