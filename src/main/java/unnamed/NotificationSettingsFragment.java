/*
 * Screen of five notification switches, one master switch and four specific ones, driven by
 * NotificationSettingsPresenter. The presenter pushes stored values in through setToggles, and
 * each change by the user comes back through onCheckedChanged, which sends the state of all five
 * switches to saveSettings. setToggles detaches the listeners while it writes, so only user
 * changes reach the presenter. The master value is passed as the enabled flag of the four specific
 * switches. Views come from a per-instance id cache that is emptied when the view is destroyed.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.drarafen.R;
import com.drarafen.core.ui.SmallToolbarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationSettingsFragment extends BaseHomeFragment implements NotificationSettingsView, CompoundButton.OnCheckedChangeListener {
    /**
     * Map from view id to View, filled by findViewCached and emptied in clearViewCache.
     */
    private HashMap viewCache;

    @Override
    public final BasePresenter createPresenter() {
        return new NotificationSettingsPresenter();
    }

    @Override
    public final int getLayoutId() {
        return 2131558517;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        SmallToolbarLayout smallToolbarLayout = (SmallToolbarLayout) findViewCached(R.ViewId.toolbarLayout);
        String title = getString(2131820951);
        smallToolbarLayout.setToolbarState(title, 17, true, false);
    }

    @Override
    public final void setToggles(boolean z, boolean z2, boolean z3, boolean z4, boolean z5) {
        // Detach listeners so setting the states below does not trigger a save
        ((SwitchMaterial) findViewCached(R.ViewId.switchSettingsNotificationsAll)).setOnCheckedChangeListener(null);
        ((SwitchMaterial) findViewCached(R.ViewId.switchSettingsNotificationsOtherDeviceSignedIn)).setOnCheckedChangeListener(null);
        ((SwitchMaterial) findViewCached(R.ViewId.switchSettingsNotificationsChannelRelease)).setOnCheckedChangeListener(null);
        ((SwitchMaterial) findViewCached(R.ViewId.switchSettingsNotificationsAvailableForDownload)).setOnCheckedChangeListener(null);
        ((SwitchMaterial) findViewCached(R.ViewId.switchSettingsNotificationsContentReviewRequest)).setOnCheckedChangeListener(null);
        // Arguments map in order: z master, z2 other device signed in, z3 channel release, z4
        // available for download, z5 content review request; the presenter's refreshToggles passes
        // its state fields in this same order.
        SwitchMaterial switchMaterial = (SwitchMaterial) findViewCached(R.ViewId.switchSettingsNotificationsAll);
        Intrinsics.checkExpressionValueIsNotNull(switchMaterial, "switchSettingsNotificationsAll");
        switchMaterial.setChecked(z);
        switchMaterial = (SwitchMaterial) findViewCached(R.ViewId.switchSettingsNotificationsOtherDeviceSignedIn);
        Intrinsics.checkExpressionValueIsNotNull(switchMaterial, "switchSettingsNotificationsOtherDeviceSignedIn");
        switchMaterial.setChecked(z2);
        switchMaterial = (SwitchMaterial) findViewCached(R.ViewId.switchSettingsNotificationsChannelRelease);
        Intrinsics.checkExpressionValueIsNotNull(switchMaterial, "switchSettingsNotificationsChannelRelease");
        switchMaterial.setChecked(z3);
        switchMaterial = (SwitchMaterial) findViewCached(R.ViewId.switchSettingsNotificationsAvailableForDownload);
        Intrinsics.checkExpressionValueIsNotNull(switchMaterial, "switchSettingsNotificationsAvailableForDownload");
        switchMaterial.setChecked(z4);
        switchMaterial = (SwitchMaterial) findViewCached(R.ViewId.switchSettingsNotificationsContentReviewRequest);
        Intrinsics.checkExpressionValueIsNotNull(switchMaterial, "switchSettingsNotificationsContentReviewRequest");
        switchMaterial.setChecked(z5);
        switchMaterial = (SwitchMaterial) findViewCached(R.ViewId.switchSettingsNotificationsOtherDeviceSignedIn);
        Intrinsics.checkExpressionValueIsNotNull(switchMaterial, "switchSettingsNotificationsOtherDeviceSignedIn");
        // The master value z is the enabled flag for each of the four specific switches, whatever
        // their own checked values are.
        ViewStateHelper.setViewEnabled(switchMaterial, z);
        switchMaterial = (SwitchMaterial) findViewCached(R.ViewId.switchSettingsNotificationsChannelRelease);
        Intrinsics.checkExpressionValueIsNotNull(switchMaterial, "switchSettingsNotificationsChannelRelease");
        ViewStateHelper.setViewEnabled(switchMaterial, z);
        switchMaterial = (SwitchMaterial) findViewCached(R.ViewId.switchSettingsNotificationsAvailableForDownload);
        Intrinsics.checkExpressionValueIsNotNull(switchMaterial, "switchSettingsNotificationsAvailableForDownload");
        ViewStateHelper.setViewEnabled(switchMaterial, z);
        switchMaterial = (SwitchMaterial) findViewCached(R.ViewId.switchSettingsNotificationsContentReviewRequest);
        Intrinsics.checkExpressionValueIsNotNull(switchMaterial, "switchSettingsNotificationsContentReviewRequest");
        ViewStateHelper.setViewEnabled(switchMaterial, z);
        ((SwitchMaterial) findViewCached(R.ViewId.switchSettingsNotificationsAll)).setOnCheckedChangeListener(this);
        ((SwitchMaterial) findViewCached(R.ViewId.switchSettingsNotificationsOtherDeviceSignedIn)).setOnCheckedChangeListener(this);
        ((SwitchMaterial) findViewCached(R.ViewId.switchSettingsNotificationsChannelRelease)).setOnCheckedChangeListener(this);
        ((SwitchMaterial) findViewCached(R.ViewId.switchSettingsNotificationsAvailableForDownload)).setOnCheckedChangeListener(this);
        ((SwitchMaterial) findViewCached(R.ViewId.switchSettingsNotificationsContentReviewRequest)).setOnCheckedChangeListener(this);
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ((NotificationSettingsPresenter) getPresenter()).saveSettings(((SwitchMaterial) findViewCached(R.ViewId.switchSettingsNotificationsAll)).isChecked(), ((SwitchMaterial) findViewCached(R.ViewId.switchSettingsNotificationsOtherDeviceSignedIn)).isChecked(), ((SwitchMaterial) findViewCached(R.ViewId.switchSettingsNotificationsChannelRelease)).isChecked(), ((SwitchMaterial) findViewCached(R.ViewId.switchSettingsNotificationsAvailableForDownload)).isChecked(), ((SwitchMaterial) findViewCached(R.ViewId.switchSettingsNotificationsContentReviewRequest)).isChecked());
    }

    @Override
    public final View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public final void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops views of the destroyed layout so they are not returned after the view is
        // recreated.
        clearViewCache();
    }
}
