/*
 * Abstract adapter base that adds nothing to ClickableAdapter except limiting its holders to
 * BaseViewHolder.
 */
package unnamed;

public abstract class BaseRecyclerAdapter<VH extends BaseViewHolder> extends ClickableAdapter<VH> {
}
