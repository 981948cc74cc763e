package unnamed;

final class TotalSizeSelector extends eln implements eld {
    public final static TotalSizeSelector INSTANCE = new TotalSizeSelector();

    TotalSizeSelector() {
        super(1);
    }

    @Override
    public final Object a(final Object item) {
        Download download = (Download) item;
        elm.a(download, "it");
        // Selector used for summing: each download's total byte count.
        return download.getTotalBytes();
    }
}
