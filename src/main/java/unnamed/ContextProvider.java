package unnamed;

/**
 * Zero-argument supplier behind ResourceHelper's lazy context, and it returns the application
 * context.
 */
final class ContextProvider extends eln implements elc {
    public static final ContextProvider INSTANCE = new ContextProvider();

    ContextProvider() {
        super(0);
    }

    @Override
    public final Object a() {
        return App.Companion.getInstance().getApplicationContext();
    }
}
