package unnamed;

public final class AppRequestOptions extends apv implements Cloneable {
   @Override
   public final apq b(final apq options) {
       return applyOptions(options);
   }

   /**
    * Narrows the return type so chained option calls keep the AppRequestOptions type.
    */
   public final AppRequestOptions applyOptions(final apq<?> options) {
       return (AppRequestOptions) super.b(options);
   }

   @Override
   public final Object clone() {
       // Cloning delegates to super.g() and is cast back to this type.
       return (AppRequestOptions) super.g();
   }
}
