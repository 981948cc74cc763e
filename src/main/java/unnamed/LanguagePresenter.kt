package unnamed

class LanguagePresenter : BasePresenter<SettingsView, LanguageState>() {

    override fun createViewState() = LanguageState()

    override fun getParentPresenter(): Presenter<*, *>? = homePresenter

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
        Analytics.logEvent(Event.Screen.Language, bundle)
        view.setPlaybackSwitch(UserPreferences.isPlaybackEnabled())
        view.setDownloadSwitch(UserPreferences.isDownloadEnabled())
        view.setAudioLanguageText(viewState.audioLanguage)
    }

    fun openPreferences() {
        homePresenter.openPreferences()
    }

    fun onBackPressed() {
        homePresenter.onBackPressed()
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
        Analytics.logEvent(Event.Contact, bundle2)
        view.openContactPage()
    }

}
