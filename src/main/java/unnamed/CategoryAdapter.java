/*
 * A RecyclerView adapter that shows Tag categories as text rows and forwards a tap on a row's text
 * to an optional listener. Categories are appended with addCategory and counted by getItemCount.
 * Both bind entry points route to bindCategory, which runs the base bind, sets the category name
 * and installs a click handler. CategoryViewHolder looks up child views once by id and caches them
 * for later binds.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarafen.R;
import com.drarafen.core.network.model.common.ContentType;

import java.util.ArrayList;
import java.util.HashMap;

public final class CategoryAdapter extends BaseRecyclerAdapter {
    private ArrayList<Tag> categories;
    final ContentType contentType;
    OnCategoryClickListener listener;

    public interface OnCategoryClickListener {
        void onCategoryClick(Tag bucket);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCategory((CategoryViewHolder) holder, position);
    }

    @Override
    public final void bindItem(ClickableViewHolder holder, int position) {
        bindCategory((CategoryViewHolder) holder, position);
    }

    public CategoryAdapter(ContentType type) {
        contentType = type;
        categories = new ArrayList<>();
    }

    /**
     * Maps VIDEO to MOVIE for searching and returns every other type unchanged, for example AUDIO
     * stays AUDIO.
     */
    public ContentType getSearchContentType() {
        switch (contentType) {
            case VIDEO:
                return ContentType.MOVIE;
            default:
                return contentType;
        }
    }

    public void addCategory(Tag category) {
        categories.add(category);
    }

    public int getItemCount() {
        return categories.size();
    }

    private void bindCategory(CategoryViewHolder holder, int position) {
        super.bindItem(holder, position);
        Tag category = (Tag) categories.get(position);
        // The listener is copied when the row is bound, so assigning a new listener later only
        // affects rows bound after that.
        OnCategoryClickListener clickListener = listener;

        TextView nameView = (TextView) holder.findCachedView(R.ViewId.textViewSearchCategory);
        nameView.setText((CharSequence) category.name);
        ((TextView) holder.findCachedView(R.ViewId.textViewSearchCategory))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onCategoryClick(category);
                        }
                    }
                });
    }

    public static final class CategoryViewHolder extends BaseViewHolder {
        private HashMap viewCache35;

        public CategoryViewHolder(ViewGroup parent) {
            super(parent, 2131558545);
        }

        /**
         * Creates the id-to-view map on first use; on a miss it searches the container view and
         * stores the result. If there is no container view it returns null without caching
         * anything.
         */
        @Override
        public final View findCachedView(int id) {
            if (viewCache35 == null) {
                viewCache35 = new HashMap();
            }
            View view = (View) viewCache35.get(id);
            if (view == null) {
                View root = getContainerView();
                if (root == null) {
                    return null;
                }
                view = root.findViewById(id);
                viewCache35.put(id, view);
            }
            return view;
        }
    }
}
