package unnamed

class LanguagePresenter : BasePresenter<SettingsView, LanguageState>() {

    override fun createViewState() = LanguageState()

    override fun getParentPresenter(): BasePresenter<*, *>? = homePresenter

    /**
     * Throws ClassCastException if the parent presenter is not an ActionPresenter.
     */
    private val homePresenter: ActionPresenter get() = super.getParentPresenter() as ActionPresenter

    /**
     * Both switches are read again from UserPreferences on every attach, while the audio language
     * comes from the view state.
     */
    override fun onAttach() {
        val bundle = Analytics.createBundle()
        bundle.putString("device_id", InstallIdentifier.getOrCreateInstallId())
        Analytics.logEvent(AnalyticsEvent.Screen.Language, bundle)
        view.setPlaybackSwitch(UserPreferences.INSTANCE.isPlaybackEnabled())
        view.setDownloadSwitch(UserPreferences.INSTANCE.isDownloadEnabled())
        view.setAudioLanguageText(viewState.audioLanguage)
    }

    fun openPreferences() {
        homePresenter.showFooter()
    }

    fun onBackPressed() {
        homePresenter.showError()
    }

    fun hideProgress() {
        view.showAppLanguagePicker()
    }

    fun showLanguage() {
        view.showAudioLanguagePicker(viewState.audioLanguage)
    }

    fun setAppLanguage(language: String) {
        viewState.appLanguage = language
        view.onAppLanguageSelected(language)
    }

    fun setContentLanguage(language: String) {
        viewState.audioLanguage = language
        view.setAudioLanguageText(language)
    }

    /**
     * The contact event is logged before the contact page opens.
     */
    fun onRetry() {
        val bundle2 = Analytics.createBundle()
        bundle2.putString("device_id", InstallIdentifier.getOrCreateInstallId())
        Analytics.logEvent(AnalyticsEvent.Contact, bundle2)
        view.openContactPage()
    }

}
