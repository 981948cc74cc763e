/*
 * Base for detail screens that put a subclass's header and content layouts into a shared frame,
 * tie the presenter to the start/stop lifecycle, and fade the toolbar in as the content scrolls.
 * onViewCreated fills the two containers, calls super, then wires the toolbar menu and the scroll
 * listener. All view access goes through findViewCached, whose map is emptied in onDestroyView.
 * Subclasses supply the two layout ids and bindData, and can build styled credits text with
 * buildCastCrewText.
 */
package unnamed;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import com.drarafen.R;
import com.drarafen.core.ui.SmallToolbarLayout;

import java.util.HashMap;
import kotlin.Unit;

public abstract class BaseDetailsFragment<V extends LoadingErrorView, P extends BaseHomePresenter<V, ?>> extends BaseHomeFragment<V, P> implements LoadingErrorView, ShareReportFragment.ShareReportListener {

  @Override
  public final int getLayoutId() {
    return 2131558496;
  }

  /**
   * Layout placed into frameLayoutHeaderContainer; it is inflated again on every view creation,
   * since the container is refilled each time.
   */
  protected abstract int getHeaderLayoutId();

  protected abstract int getContentLayoutId();

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Inflating against the container with attachToRoot false gives the layout its container's
    // layout params, and addView then attaches it exactly once.
    final View headerLayout = LayoutInflater.from(getContext()).inflate(getHeaderLayoutId(), (FrameLayout) this.findViewCached(R.id.frameLayoutHeaderContainer), false);
    ((FrameLayout) this.findViewCached(R.id.frameLayoutHeaderContainer)).addView(headerLayout);
    View contentLayout = LayoutInflater.from(getContext()).inflate(getContentLayoutId(), (FrameLayout) this.findViewCached(R.id.frameLayoutContentContainer), false);
    ((FrameLayout) this.findViewCached(R.id.frameLayoutContentContainer)).addView(contentLayout);
    // super runs only after both containers already hold their layouts.
    super.onViewCreated(view, savedInstanceState);
    ((SmallToolbarLayout) this.findViewCached(R.id.toolbarLayout)).setOnMenuClickListener(() -> {
      FragmentNavigator navigator = getNavigator(this);
      ShareReportFragment menuFragment = new ShareReportFragmentFactory().create();
      FragmentNavigator.showDialog$default(navigator, menuFragment, null, 2);
      return Unit.INSTANCE;
    });
    ((SmallToolbarLayout) this.findViewCached(R.id.toolbarLayout)).setContentAlpha(0.0F);
    ((NestedScrollView) this.findViewCached(R.id.nestedScrollView)).setOnScrollChangeListener(new View.OnScrollChangeListener() {
      @Override
      public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The fraction is scrollY over the content container's height, starting from the alpha 0
        // set before the listener. For example, scrollY 150 on a 1000 px container gives 0.15 and
        // alpha 0.15, while scrollY 300 gives 0.3, which becomes alpha 1. If there is no
        // container, the fraction is 0 and the toolbar stays hidden.
        float scrollFraction;
        if (((FrameLayout) BaseDetailsFragment.this.findViewCached(R.id.frameLayoutContentContainer)) != null) {
          FrameLayout contentContainer = (FrameLayout) BaseDetailsFragment.this.findViewCached(R.id.frameLayoutContentContainer);
          scrollFraction = (float) ((float) scrollY / contentContainer.getHeight());
        } else {
          scrollFraction = (float) 0.0F;
        }

        // Toolbar alpha follows the scrolled fraction of the content and is full once it reaches 0.2.
        float alpha = (scrollFraction <= 0.0F) ? 0.0F : ((scrollFraction >= (float) 0.2F) ? 1.0F : (float) scrollFraction);
        SmallToolbarLayout toolbarLayout = (SmallToolbarLayout) BaseDetailsFragment.this.findViewCached(R.id.toolbarLayout);
        // findViewCached returns null once the fragment has no view, so a late scroll callback
        // changes nothing.
        if (toolbarLayout != null) {
          toolbarLayout.setContentAlpha(alpha);
        }
      }
    });
  }

  /**
   * Subclasses fill their inflated header and content views from a ReviewSummary.
   */
  public abstract void bindData(ReviewSummary summary);

  @Override
  public final void onStart() {
    super.onStart();
    // The presenter is attached in each onStart and detached in the matching onStop, so it only
    // reaches the view while the fragment is started.
    this.getPresenter().attachView();
  }

  @Override
  public final void onStop() {
    super.onStop();
    this.getPresenter().detachView();
  }

  /**
   * Builds up to four "label value" parts, skipping any empty value; only the starring part has no
   * trailing newline. For example, directedBy "A", producedBy "", writtenBy "" and starring "B"
   * give "<directed label> A\n<starring label> B". No argument may be null, because length() is
   * called on each.
   */
  protected final SpannableString buildCastCrewText(String directedBy, String producedBy, String writtenBy, String starring) {
    String directorText = "";
    boolean isEmpty = directedBy.length() == 0;
    if (!isEmpty) {
      directorText = this.getString(R.string.cast_crew_directed_by) + ' ' + directedBy + '\n';
    }
    String producersText = "";
    isEmpty = producedBy.length() == 0;
    if (!isEmpty) {
      producersText = this.getString(R.string.cast_crew_produced_by) + ' ' + producedBy + '\n';
    }
    String writtenText = "";
    isEmpty = writtenBy.length() == 0;
    if (!isEmpty) {
      writtenText = this.getString(R.string.cast_crew_written_by) + ' ' + writtenBy + '\n';
    }
    String starringText = "";
    isEmpty = starring.length() == 0;
    if (!isEmpty) {
      starringText = this.getString(R.string.cast_crew_starring) + ' ' + starring;
    }
    SpannableString spannable = new SpannableString((CharSequence) (directorText + producersText + writtenText + starringText));
    // One colour and typeface are laid over the full text first, so the label spans below sit on
    // top of this base style.
    TextSpanKt.addTextAppearanceSpan(spannable, directorText + producersText + writtenText + starringText, Integer.valueOf(ResourceHelper.INSTANCE.getColor(2131099927)), ResourceHelper.INSTANCE.getTypeface(2131296258));

    // Each label gets its own font on top of the base style.
    if (directedBy.length() > 0) {
      // This uses the same emptiness test as the text above, so a label is styled only when it
      // actually appears in the string.
      String directedByLabel = this.getString(R.string.cast_crew_directed_by);
      TextSpanKt.addTextAppearanceSpan(spannable, directedByLabel, null, ResourceHelper.INSTANCE.getTypeface(2131296256), 2);
    }

    if (producedBy.length() > 0) {
      String producedByLabel = this.getString(R.string.cast_crew_produced_by);
      TextSpanKt.addTextAppearanceSpan(spannable, producedByLabel, null, ResourceHelper.INSTANCE.getTypeface(2131296256), 2);
    }

    if (writtenBy.length() > 0) {
      String writtenByLabel = this.getString(R.string.cast_crew_written_by);
      TextSpanKt.addTextAppearanceSpan(spannable, writtenByLabel, null, ResourceHelper.INSTANCE.getTypeface(2131296256), 2);
    }

    if (starring.length() > 0) {
      String starringLabel = this.getString(R.string.cast_crew_starring);
      TextSpanKt.addTextAppearanceSpan(spannable, starringLabel, null, ResourceHelper.INSTANCE.getTypeface(2131296256), 2);
    }

    return spannable;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing the cache stops findViewCached from returning views of the destroyed hierarchy; the
    // next view refills it lazily.
    this.clearViewCache();
  }

  /**
   * Static accessor that returns the fragment's helper as a FragmentNavigator; the menu click
   * listener uses it.
   */
  public static final FragmentNavigator getNavigator(BaseDetailsFragment fragment) {
    return fragment.getFragmentHelper();
  }

  // Looks views up by id once and keeps them until the view is destroyed.
  @Override
  public View findViewCached(int viewId) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }

    View view = (View) viewCache.get(viewId);
    if (view == null) {
      View rootView = getView();
      // Without a root view nothing is stored, so a later call made once a view exists retries the
      // lookup; an id that is not found is stored as null and looked up again on each call.
      if (rootView == null) return null;
      view = rootView.findViewById(viewId);
      viewCache.put(viewId, view);
    }

    return view;
  }

  @Override
  public void clearViewCache() {
    if (viewCache != null) viewCache.clear();
  }

  private HashMap viewCache;
}
