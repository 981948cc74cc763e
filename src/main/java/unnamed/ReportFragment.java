/*
 * Centered dialog for reporting an entity under one or more of four reason check boxes. The send
 * button is enabled only while at least one box is checked: each box gets its own validator whose
 * listener is this fragment, and onValidityChanged recomputes the button state. Sending dismisses
 * the dialog. When entityId and entityType are both set, it then passes them, along with a
 * comma-joined text of the checked reasons, to the host that findHost returns. Views come from an
 * id-keyed cache that onDestroyView empties.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.drarafen.R;
import com.drarafen.core.ui.BaseButton;
import com.drarafen.core.ui.BaseCheckBox;
import com.drarafen.core.ui.BaseImageView;

import java.util.ArrayList;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class ReportFragment extends CenterDialogFragment implements ViewValidator.ValidationListener {
    /**
     * Lazily built map from view id to View, used only by findViewCached.
     */
    private HashMap viewCache47;
    public String entityType;
    public Long entityId;

    /**
     * Callback the host implements to receive a report; reasons is the text built by
     * getSelectedReasons.
     */
    public interface ReportListener {
        void onReport(long entityId, String entityType, String reasons);
    }

    public static final Object getListener(final ReportFragment fragment) {
        return fragment.findHost();
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // Runs once up front so the button starts in the right state; for example, it is disabled
        // when all four boxes start unchecked.
        this.onValidityChanged();
        final ViewValidator abuseValidator = new CheckBoxValidator((CheckBox)this.findViewCached(R.ViewId.checkBoxReportAbuse));
        abuseValidator.listener = (ViewValidator.ValidationListener)this;
        ((BaseCheckBox)this.findViewCached(R.ViewId.checkBoxReportAbuse)).setViewValidator(abuseValidator);
        final ViewValidator legalValidator = new CheckBoxValidator((CheckBox)this.findViewCached(R.ViewId.checkBoxReportLegal));
        legalValidator.listener = (ViewValidator.ValidationListener)this;
        ((BaseCheckBox)this.findViewCached(R.ViewId.checkBoxReportLegal)).setViewValidator(legalValidator);
        final ViewValidator privacyValidator = new CheckBoxValidator((CheckBox)this.findViewCached(R.ViewId.checkBoxReportPrivacy));
        privacyValidator.listener = (ViewValidator.ValidationListener)this;
        ((BaseCheckBox)this.findViewCached(R.ViewId.checkBoxReportPrivacy)).setViewValidator(privacyValidator);
        final ViewValidator communityValidator = new CheckBoxValidator((CheckBox)this.findViewCached(R.ViewId.checkBoxReportCommunity));
        communityValidator.listener = (ViewValidator.ValidationListener)this;
        ((BaseCheckBox)this.findViewCached(R.ViewId.checkBoxReportCommunity)).setViewValidator(communityValidator);
        ((BaseImageView)this.findViewCached(R.ViewId.imageViewClose)).setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public final void onClick(final View view) {
                ReportFragment.this.dismiss();
            }
        });
        ((BaseButton)this.findViewCached(R.ViewId.buttonSendReport)).setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public final void onClick(final View view) {
                // The dialog is dismissed even when the checks below stop the report from being
                // sent.
                ReportFragment.this.dismiss();
                final Long entityId = ReportFragment.this.entityId;
                if (entityId == null) {
                    return;
                }
                final long longValue = (long)entityId;
                final String entityType = ReportFragment.this.entityType;
                if (entityType == null) {
                    return;
                }
                // The host must implement ReportListener or be null; when it is null, no report is
                // sent.
                final ReportListener reportListener = (ReportListener)ReportFragment.getListener(ReportFragment.this);
                if (reportListener != null) {
                     reportListener.onReport(longValue, entityType, getSelectedReasons(ReportFragment.this));
                }
            }
        });
    }

    @Override
    public final void onValidityChanged() {
        // The button is enabled when any of the four boxes is checked; the || chain stops at the
        // first checked box.
        ViewStateHelper.setViewEnabled(this.findViewCached(R.ViewId.buttonSendReport), ((BaseCheckBox)this.findViewCached(R.ViewId.checkBoxReportAbuse)).isChecked() || ((BaseCheckBox)this.findViewCached(R.ViewId.checkBoxReportLegal)).isChecked() || ((BaseCheckBox)this.findViewCached(R.ViewId.checkBoxReportPrivacy)).isChecked() || ((BaseCheckBox)this.findViewCached(R.ViewId.checkBoxReportCommunity)).isChecked());
    }

    public static final String getSelectedReasons(final ReportFragment fragment) {
        final ArrayList<String> list = new ArrayList<String>();
        if (((BaseCheckBox)fragment.findViewCached(R.ViewId.checkBoxReportAbuse)).isChecked()) {
            list.add(fragment.getString(2131820899));
        }
        if (((BaseCheckBox)fragment.findViewCached(R.ViewId.checkBoxReportLegal)).isChecked()) {
            list.add(fragment.getString(2131820901));
        }
        if (((BaseCheckBox)fragment.findViewCached(R.ViewId.checkBoxReportPrivacy)).isChecked()) {
            list.add(fragment.getString(2131820900));
        }
        if (((BaseCheckBox)fragment.findViewCached(R.ViewId.checkBoxReportCommunity)).isChecked()) {
            list.add(fragment.getString(2131820902));
        }
        // Joins in a fixed order (abuse, legal, privacy, community) with ", " and no prefix,
        // suffix or limit; with abuse and community checked it returns the abuse string, then ",
        // ", then the community string, and with none checked it returns "".
        return CollectionsKt.joinToString(list, ", ", "", "", -1, "...", IdentityTransform.instance);
    }

    @Override
    public final void clearViewCache() {
        if (this.viewCache47 != null) {
            this.viewCache47.clear();
        }
    }

    @Override
    public final int getLayoutResId() {
        return 2131558482;
    }

    @Override
    public final View findViewCached(final int i) {
        if (this.viewCache47 == null) {
            this.viewCache47 = new HashMap();
        }
        View view = (View)this.viewCache47.get(i);
        // A miss is filled from findViewById on the current root; with no root the method returns
        // null and caches nothing.
        if (view == null) {
            final View w = this.getView();
            if (w == null) {
                return null;
            }
            view = w.findViewById(i);
            this.viewCache47.put(i, view);
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after super so that views of the destroyed hierarchy are not handed
        // out later.
        this.clearViewCache();
    }
}
