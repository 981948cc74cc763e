/*
 * View contract letting the presenter set all five notification switches in one call.
 */
package unnamed;

public interface NotificationSettingsView extends LoadingErrorView {
    void setToggles(boolean z, boolean z2, boolean z3, boolean z4, boolean z5);
}
