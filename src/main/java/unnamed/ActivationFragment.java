/*
 * Builds the activation-request screen: once the view exists it sets the toolbar title, attaches
 * length validators to the name, surname and username fields, and wires the request button and the
 * login text to the presenter. Views are reached through _$_findCachedViewById, which fills a
 * per-fragment map lazily; onDestroyView empties it, so lookups after the view is recreated search
 * the new hierarchy.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarafen.R;
import com.drarafen.core.ui.BaseButton;
import com.drarafen.core.ui.BaseEditText;
import com.drarafen.core.ui.BaseTextView;
import com.drarafen.core.ui.LargeToolbarLayout;

import java.util.HashMap;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Activation request screen: collects name, surname and username and passes them to the presenter.
 */
public final class ActivationFragment extends BaseMvpFragment2 implements ActivationView {
  /**
   * Maps view ids to views found in the current hierarchy; stays null until the first lookup.
   */
  private HashMap _$_findViewCache;

  @Override public int getLayoutId() {
    return 2131558520;
  }

  /**
   * The click handlers cast getPresenter() to SignUpProfilePage, so this return type must stay in
   * step with those casts.
   */
  @Override public BasePresenter createPresenter() {
    return new SignUpProfilePage();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    super.onViewCreated(view, savedInstanceState);

    LargeToolbarLayout toolbarLayout = (LargeToolbarLayout)_$_findCachedViewById(R.ViewId.toolbarLayout);
    String string = getString(2131820975);
    toolbarLayout.setTitle(string, true);

    // Name and surname get a MinLengthValidator while username gets a MaxLengthValidator; each
    // validator wraps the same field it is set on.
    BaseEditText view1 = (BaseEditText) _$_findCachedViewById(R.ViewId.editTextName);
    BaseEditText text = (BaseEditText) _$_findCachedViewById(R.ViewId.editTextName);
    Intrinsics.checkExpressionValueIsNotNull(text, "editTextName");
    EditText text1 = text;
    view1.setViewValidator(new MinLengthValidator(text1));

    BaseEditText view2 = (BaseEditText) _$_findCachedViewById(R.ViewId.editTextSurname);
    BaseEditText text2 = (BaseEditText) _$_findCachedViewById(R.ViewId.editTextSurname);
    Intrinsics.checkExpressionValueIsNotNull(text2, "editTextSurname");
    EditText text3 = text2;
    view2.setViewValidator(new MinLengthValidator(text3));

    BaseEditText view3 = (BaseEditText)_$_findCachedViewById(R.ViewId.editTextUsername);
    BaseEditText str = (BaseEditText) _$_findCachedViewById(R.ViewId.editTextUsername);
    Intrinsics.checkExpressionValueIsNotNull(str, "editTextUsername");
    EditText str1 = str;
    view3.setViewValidator(new MaxLengthValidator(str1));

    BaseButton button = (BaseButton) _$_findCachedViewById(R.ViewId.buttonRequestActivation);
    // checkExpressionValueIsNotNull throws if the lookup returned null, so a layout lacking this
    // id fails here rather than on a later call.
    Intrinsics.checkExpressionValueIsNotNull(button, "buttonRequestActivation");
    View button1 = button;
    BaseEditText[] fields = new BaseEditText[]{(BaseEditText)_$_findCachedViewById(R.ViewId.editTextName),
       (BaseEditText)_$_findCachedViewById(R.ViewId.editTextSurname),(BaseEditText)_$_findCachedViewById(R.ViewId.editTextUsername)};
    List<? extends BaseEditText> elements = CollectionsKt.listOf(fields);
    ValidatableView button2 = new ValidatableView(button1, elements);

    BaseButton button3 = (BaseButton)_$_findCachedViewById(R.ViewId.buttonRequestActivation);
    button3.setOnClickListener((new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        SignUpProfilePage secondPresenter = (SignUpProfilePage) ActivationFragment.this.getPresenter();
        BaseEditText editText = (BaseEditText) ActivationFragment.this._$_findCachedViewById(R.ViewId.editTextName);
        Intrinsics.checkExpressionValueIsNotNull(editText, "editTextName");
        // Text is read when the button is clicked, so the presenter receives what the fields hold
        // at that moment.
        String textString = TextViewKt.getTextString((TextView)editText);
        BaseEditText editText2 = (BaseEditText) ActivationFragment.this._$_findCachedViewById(R.ViewId.editTextSurname);
        Intrinsics.checkExpressionValueIsNotNull(editText2, "editTextSurname");
        String textString2 = TextViewKt.getTextString((TextView)editText2);
        BaseEditText editText3 = (BaseEditText) ActivationFragment.this._$_findCachedViewById(R.ViewId.editTextUsername);
        Intrinsics.checkExpressionValueIsNotNull(editText3, "editTextUsername");
        String textString3 = TextViewKt.getTextString((TextView)editText3);
        // Arguments go in the order name, surname, username; swapping them would hand the
        // presenter the wrong values.
        secondPresenter.submitProfile(textString, textString2,textString3);
      }
    }));

    BaseTextView textView = (BaseTextView)_$_findCachedViewById(R.ViewId.textViewLogin);
    View.OnClickListener onClickListener = new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        ((SignUpProfilePage) ActivationFragment.this.getPresenter()).onLoginClicked();
      }
    };
    textView.setOnClickListener(onClickListener);
  }

  @Override public void onDestroyView() {
    // Clearing after the superclass call drops views of the destroyed hierarchy; without it a
    // recreated view would be served stale widgets.
    super.onDestroyView();
    _$_clearFindViewByIdCache();
  }

  public void _$_clearFindViewByIdCache () {
    HashMap map = this._$_findViewCache;
    if (map!=null) {
      map.clear();
    }
  }

  /**
   * Checks the cache first, creating the map on first use. On a miss it searches the fragment's
   * current view and stores the result even when it is null; a stored null still reads as a miss,
   * so the next call searches again.
   */
  public View _$_findCachedViewById (int id) {
    if (_$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }
    View view = (View) this._$_findViewCache.get(id);
    if (view == null) {
      View view1 = this.getView();
      // Before the view exists or after it is gone there is nothing to search, and nothing is
      // cached for this id.
      if (view1 == null) {
        return null;
      }
      View view2 = view1.findViewById(id);
      this._$_findViewCache.put(id, view2);
      view = view2;
    }
    return view;
  }

}
