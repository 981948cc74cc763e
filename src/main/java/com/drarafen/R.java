package com.drarafen;

public final class R {
    public static final class ViewId {
        public static final int ALT = 2131361792;

        public static final int BOTTOM_END = 2131361793;

        public static final int BOTTOM_START = 2131361794;

        public static final int CTRL = 2131361795;

        public static final int FUNCTION = 2131361796;

        public static final int META = 2131361797;

        public static final int SHIFT = 2131361798;

        public static final int SYM = 2131361799;

        public static final int TOP_END = 2131361800;

        public static final int TOP_START = 2131361801;

        public static final int accessibility_action_clickable_span = 2131361802;

        public static final int accessibility_custom_action_0 = 2131361803;

        public static final int accessibility_custom_action_1 = 2131361804;

        public static final int accessibility_custom_action_10 = 2131361805;

        public static final int accessibility_custom_action_11 = 2131361806;

        public static final int accessibility_custom_action_12 = 2131361807;

        public static final int accessibility_custom_action_13 = 2131361808;

        public static final int accessibility_custom_action_14 = 2131361809;

        public static final int accessibility_custom_action_15 = 2131361810;

        public static final int accessibility_custom_action_16 = 2131361811;

        public static final int accessibility_custom_action_17 = 2131361812;

        public static final int accessibility_custom_action_18 = 2131361813;

        public static final int accessibility_custom_action_19 = 2131361814;

        public static final int accessibility_custom_action_2 = 2131361815;

        public static final int accessibility_custom_action_20 = 2131361816;

        public static final int accessibility_custom_action_21 = 2131361817;

        public static final int accessibility_custom_action_22 = 2131361818;

        public static final int accessibility_custom_action_23 = 2131361819;

        public static final int accessibility_custom_action_24 = 2131361820;

        public static final int accessibility_custom_action_25 = 2131361821;

        public static final int accessibility_custom_action_26 = 2131361822;

        public static final int accessibility_custom_action_27 = 2131361823;

        public static final int accessibility_custom_action_28 = 2131361824;

        public static final int accessibility_custom_action_29 = 2131361825;

        public static final int accessibility_custom_action_3 = 2131361826;

        public static final int accessibility_custom_action_30 = 2131361827;

        public static final int accessibility_custom_action_31 = 2131361828;

        public static final int accessibility_custom_action_4 = 2131361829;

        public static final int accessibility_custom_action_5 = 2131361830;

        public static final int accessibility_custom_action_6 = 2131361831;

        public static final int accessibility_custom_action_7 = 2131361832;

        public static final int accessibility_custom_action_8 = 2131361833;

        public static final int accessibility_custom_action_9 = 2131361834;

        public static final int action0 = 2131361835;

        public static final int action_bar = 2131361836;

        public static final int action_bar_activity_content = 2131361837;

        public static final int action_bar_container = 2131361838;

        public static final int action_bar_root = 2131361839;

        public static final int action_bar_spinner = 2131361840;

        public static final int action_bar_subtitle = 2131361841;

        public static final int action_bar_title = 2131361842;

        public static final int action_container = 2131361843;

        public static final int action_context_bar = 2131361844;

        public static final int action_divider = 2131361845;

        public static final int action_image = 2131361846;

        public static final int action_menu_divider = 2131361847;

        public static final int action_menu_presenter = 2131361848;

        public static final int action_mode_bar = 2131361849;

        public static final int action_mode_bar_stub = 2131361850;

        public static final int action_mode_close_button = 2131361851;

        public static final int action_text = 2131361852;

        public static final int actions = 2131361853;

        public static final int activity_chooser_view_content = 2131361854;

        public static final int ad_background_image_view = 2131361855;

        public static final int ad_container = 2131361856;

        public static final int ad_image_view = 2131361857;

        public static final int ad_in_progress_label = 2131361858;

        public static final int ad_label = 2131361859;

        public static final int ad_skip_button = 2131361860;

        public static final int ad_skip_text = 2131361861;

        public static final int add = 2131361862;

        public static final int adjust_height = 2131361863;

        public static final int adjust_width = 2131361864;

        public static final int alertTitle = 2131361865;

        public static final int all = 2131361866;

        public static final int always = 2131361867;

        public static final int async = 2131361868;

        public static final int audio_list_view = 2131361869;

        public static final int auto = 2131361870;

        public static final int automatic = 2131361871;

        public static final int background_image_view = 2131361872;

        public static final int background_place_holder_image_view = 2131361873;

        public static final int baseline = 2131361874;

        public static final int beginning = 2131361875;

        public static final int blocking = 2131361876;

        public static final int blurred_background_image_view = 2131361877;

        public static final int bottom = 2131361878;

        public static final int box_count = 2131361879;

        public static final int browser_actions_header_text = 2131361880;

        public static final int browser_actions_menu_item_icon = 2131361881;

        public static final int browser_actions_menu_item_text = 2131361882;

        public static final int browser_actions_menu_items = 2131361883;

        public static final int browser_actions_menu_view = 2131361884;

        public static final int button = 2131361885;

        public static final int buttonAlbumDetailsAction;

        public static final int buttonExploreContent;

        public static final int buttonLogin;

        public static final int buttonMovieDetailsAction;

        public static final int buttonMyLibraryCloud;

        public static final int buttonMyLibraryDevice;

        public static final int buttonMyLibraryDone;

        public static final int buttonMyLibraryExploreContent;

        public static final int buttonMyLibraryFilter;

        public static final int buttonNetworkWarningCancel;

        public static final int buttonNetworkWarningYep;

        public static final int buttonNext;

        public static final int buttonPanel = 2131361898;

        public static final int buttonPlayListAddSong;

        public static final int buttonPlaylistAddSongExploreContent;

        public static final int buttonPlaylistDelete;

        public static final int buttonPlaylistDialogCreate;

        public static final int buttonPlaylistExploreContent;

        public static final int buttonPlaylistRename;

        public static final int buttonReport;

        public static final int buttonRequestActivation;

        public static final int buttonResetPassword;

        public static final int buttonReviewAction;

        public static final int buttonSave;

        public static final int buttonSendCode;

        public static final int buttonSendReport;

        public static final int buttonSeriesDetailsAction;

        public static final int buttonSetNewPassword;

        public static final int buttonSettingsDialogDone;

        public static final int buttonShare;

        public static final int buttonSkip;

        public static final int buttonSpaceDone = 2131361917;

        public static final int buttonStartOver;

        public static final int buttonSubmit;

        public static final int buttonTutorialDone;

        public static final int button_0 = 2131361921;

        public static final int button_1 = 2131361922;

        public static final int button_2 = 2131361923;

        public static final int button_3 = 2131361924;

        public static final int button_play_pause_toggle = 2131361925;

        public static final int cancel_action = 2131361926;

        public static final int cancel_button = 2131361927;

        public static final int carouselViewQuickDiscovery;

        public static final int cast_button_type_closed_caption = 2131361929;

        public static final int cast_button_type_custom = 2131361930;

        public static final int cast_button_type_empty = 2131361931;

        public static final int cast_button_type_forward_30_seconds = 2131361932;

        public static final int cast_button_type_mute_toggle = 2131361933;

        public static final int cast_button_type_play_pause_toggle = 2131361934;

        public static final int cast_button_type_rewind_30_seconds = 2131361935;

        public static final int cast_button_type_skip_next = 2131361936;

        public static final int cast_button_type_skip_previous = 2131361937;

        public static final int cast_featurehighlight_help_text_body_view = 2131361938;

        public static final int cast_featurehighlight_help_text_header_view = 2131361939;

        public static final int cast_featurehighlight_view = 2131361940;

        public static final int cast_notification_id = 2131361941;

        public static final int cast_seek_bar = 2131361942;

        public static final int center = 2131361943;

        public static final int center_horizontal = 2131361944;

        public static final int center_vertical = 2131361945;

        public static final int checkBoxAge;

        public static final int checkBoxMyLibraryFilterFollowings;

        public static final int checkBoxMyLibraryFilterMovie;

        public static final int checkBoxMyLibraryFilterMusic;

        public static final int checkBoxMyLibraryFilterPlaylist;

        public static final int checkBoxMyLibraryFilterSeries;

        public static final int checkBoxNews;

        public static final int checkBoxReportAbuse;

        public static final int checkBoxReportCommunity;

        public static final int checkBoxReportLegal;

        public static final int checkBoxReportPrivacy;

        public static final int checkBoxSearchFilterBreakerPicks;

        public static final int checkBoxSearchFilterChannel;

        public static final int checkBoxSearchFilterComingSoon;

        public static final int checkBoxSearchFilterDrmFreeContent;

        public static final int checkBoxSearchFilterExclusiveAccess;

        public static final int checkBoxSearchFilterMovie;

        public static final int checkBoxSearchFilterMusic;

        public static final int checkBoxSearchFilterSeries;

        public static final int checkBoxSearchFilterSingularOriginal;

        public static final int checkBoxSearchFilterTokitOriginal;

        public static final int checkbox = 2131361967;

        public static final int checkboxPlaylistPlayAddSongCheckbox;

        public static final int checked = 2131361969;

        public static final int chip = 2131361970;

        public static final int chipSearchContentType;

        public static final int chipSearchGenre;

        public static final int chip_group = 2131361973;

        public static final int chronometer = 2131361974;

        public static final int clear_text = 2131361975;

        public static final int clip_horizontal = 2131361976;

        public static final int clip_vertical = 2131361977;

        public static final int collapseActionView = 2131361978;

        public static final int color = 2131361979;

        public static final int column = 2131361980;

        public static final int column_reverse = 2131361981;

        public static final int com_facebook_body_frame = 2131361982;

        public static final int com_facebook_button_xout = 2131361983;

        public static final int com_facebook_device_auth_instructions = 2131361984;

        public static final int com_facebook_fragment_container = 2131361985;

        public static final int com_facebook_login_fragment_progress_bar = 2131361986;

        public static final int com_facebook_smart_instructions_0 = 2131361987;

        public static final int com_facebook_smart_instructions_or = 2131361988;

        public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131361989;

        public static final int com_facebook_tooltip_bubble_view_text_body = 2131361990;

        public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131361991;

        public static final int compoundButtonFilterAll;

        public static final int compoundButtonFilterMovies;

        public static final int compoundButtonFilterMusic;

        public static final int compoundButtonFilterSeries;

        public static final int compoundButtonSeason;

        public static final int compoundButtonWishlistChildItem;

        public static final int confirm_button = 2131361998;

        public static final int confirmation_code = 2131361999;

        public static final int container = 2131362000;

        public static final int container_all = 2131362001;

        public static final int container_current = 2131362002;

        public static final int content = 2131362003;

        public static final int contentPanel = 2131362004;

        public static final int controllers = 2131362005;

        public static final int controlsRootView = 2131362006;

        public static final int controls_container = 2131362007;

        public static final int coordinator = 2131362008;

        public static final int custom = 2131362009;

        public static final int customPanel = 2131362010;

        public static final int custom_action_left_button = 2131362011;

        public static final int custom_action_right_button = 2131362012;

        public static final int cut = 2131362013;

        public static final int dark = 2131362014;

        public static final int date_picker_actions = 2131362015;

        public static final int decor_content_parent = 2131362016;

        public static final int default_activity_button = 2131362017;

        public static final int design_bottom_sheet = 2131362018;

        public static final int design_menu_item_action_area = 2131362019;

        public static final int design_menu_item_action_area_stub = 2131362020;

        public static final int design_menu_item_text = 2131362021;

        public static final int design_navigation_view = 2131362022;

        public static final int dialog_button = 2131362023;

        public static final int disableHome = 2131362024;

        public static final int discoveryContainer;

        public static final int discoveryNoConnection;

        public static final int discoveryNoConnectionRetry;

        public static final int display_always = 2131362028;

        public static final int downloadIndicatorLayout;

        public static final int drop = 2131362030;

        public static final int drop_shadow_bottom = 2131362031;

        public static final int drop_shadow_top = 2131362032;

        public static final int dropdown_menu = 2131362033;

        public static final int editTextDescription;

        public static final int editTextEmail;

        public static final int editTextName;

        public static final int editTextNewPassword;

        public static final int editTextNewPasswordRepeat;

        public static final int editTextPassword;

        public static final int editTextPasswordRepeat;

        public static final int editTextPlaylistAddSong;

        public static final int editTextPlaylistDialogName;

        public static final int editTextRecoveryCode;

        public static final int editTextRecoveryEmail;

        public static final int editTextSearch;

        public static final int editTextSurname;

        public static final int editTextTitle;

        public static final int editTextUsername;

        public static final int edit_query = 2131362049;

        public static final int end = 2131362050;

        public static final int end_padder = 2131362051;

        public static final int end_text = 2131362052;

        public static final int end_text_container = 2131362053;

        public static final int enterAlways = 2131362054;

        public static final int enterAlwaysCollapsed = 2131362055;

        public static final int exitUntilCollapsed = 2131362056;

        public static final int exo_ad_overlay = 2131362057;

        public static final int exo_artwork = 2131362058;

        public static final int exo_buffering = 2131362059;

        public static final int exo_content_frame = 2131362060;

        public static final int exo_controller = 2131362061;

        public static final int exo_controller_placeholder = 2131362062;

        public static final int exo_duration = 2131362063;

        public static final int exo_error_message = 2131362064;

        public static final int exo_ffwd = 2131362065;

        public static final int exo_next = 2131362066;

        public static final int exo_overlay = 2131362067;

        public static final int exo_pause = 2131362068;

        public static final int exo_play = 2131362069;

        public static final int exo_position = 2131362070;

        public static final int exo_prev = 2131362071;

        public static final int exo_progress = 2131362072;

        public static final int exo_progress_placeholder = 2131362073;

        public static final int exo_repeat_toggle = 2131362074;

        public static final int exo_rew = 2131362075;

        public static final int exo_shuffle = 2131362076;

        public static final int exo_shutter = 2131362077;

        public static final int exo_subtitles = 2131362078;

        public static final int exo_track_selection_view = 2131362079;

        public static final int exo_vr = 2131362080;

        public static final int expand_activities_button = 2131362081;

        public static final int expandableTextLayoutCast;

        public static final int expandableTextLayoutDescription;

        public static final int expanded_controller_layout = 2131362084;

        public static final int expanded_menu = 2131362085;

        public static final int extra_views_container = 2131362086;

        public static final int fade = 2131362087;

        public static final int fill = 2131362088;

        public static final int fill_horizontal = 2131362089;

        public static final int fill_vertical = 2131362090;

        public static final int filled = 2131362091;

        public static final int filter_chip = 2131362092;

        public static final int fit = 2131362093;

        public static final int fitToContents = 2131362094;

        public static final int fixed = 2131362095;

        public static final int fixed_height = 2131362096;

        public static final int fixed_width = 2131362097;

        public static final int flex_end = 2131362098;

        public static final int flex_start = 2131362099;

        public static final int forever = 2131362100;

        public static final int frameLayoutContentContainer;

        public static final int frameLayoutDialogContainer;

        public static final int frameLayoutHeaderContainer;

        public static final int frameLayoutHomeContainer = 2131362104;

        public static final int frameLayoutLoadingContainer;

        public static final int frameLayoutMyLibraryDeleteItem;

        public static final int frameLayoutMyLibraryMainIcons;

        public static final int frameLayoutNavigationContainer;

        public static final int frameLayoutNavigationItemContainer = 2131362109;

        public static final int frameLayoutNavigationThumbContainer;

        public static final int frameLayoutPasswordRecoveryContainer = 2131362111;

        public static final int frameLayoutSignUpContainer = 2131362112;

        public static final int fullscreen_button = 2131362113;

        public static final int ghost_view = 2131362114;

        public static final int glide_custom_view_target_tag = 2131362115;

        public static final int group_divider = 2131362116;

        public static final int hardware = 2131362117;

        public static final int hideable = 2131362118;

        public static final int home = 2131362119;

        public static final int homeAsUp = 2131362120;

        public static final int homeNavigationLayout;

        public static final int horizontal = 2131362122;

        public static final int icon = 2131362123;

        public static final int icon_group = 2131362124;

        public static final int icon_only = 2131362125;

        public static final int icon_view = 2131362126;

        public static final int id_wheel_menu_center_item = 2131362127;

        public static final int id_wheel_view_angle = 2131362128;

        public static final int ifRoom = 2131362129;

        public static final int image = 2131362130;

        public static final int imageTextLayout;

        public static final int imageView;

        public static final int imageViewArtwork;

        public static final int imageViewBackward;

        public static final int imageViewCast;

        public static final int imageViewChannel;

        public static final int imageViewChannelArtwork;

        public static final int imageViewChannelCover;

        public static final int imageViewChannelFollow;

        public static final int imageViewChannelItemCover;

        public static final int imageViewClearPlaylistAddSongIcon;

        public static final int imageViewClose;

        public static final int imageViewCloseSearchIcon;

        public static final int imageViewCover;

        public static final int imageViewEpisodeAction;

        public static final int imageViewEpisodeResumePauseLarge;

        public static final int imageViewEpisodeResumePauseSmall;

        public static final int imageViewEpisodeThumbnail;

        public static final int imageViewForward;

        public static final int imageViewImdb;

        public static final int imageViewLibraryItemCover;

        public static final int imageViewMiniAudioPlayerResumePause;

        public static final int imageViewMiniAudioPlayerStop;

        public static final int imageViewMiniCastPlayerResumePause;

        public static final int imageViewMiniCastPlayerStop;

        public static final int imageViewMinimize;

        public static final int imageViewMyLibraryClose;

        public static final int imageViewMyLibraryFilter;

        public static final int imageViewMyLibraryFilterInverted;

        public static final int imageViewMyLibraryGoToDiscoveryPage;

        public static final int imageViewMyLibraryItemDelete;

        public static final int imageViewMyLibraryItemImage;

        public static final int imageViewMyLibraryItemInfo;

        public static final int imageViewMyLibraryItemPlay;

        public static final int imageViewMyLibraryItemType;

        public static final int imageViewNavigationItem = 2131362166;

        public static final int imageViewNavigationItemSelected;

        public static final int imageViewNext;

        public static final int imageViewPlayListDialogClose;

        public static final int imageViewPlayListGripper;

        public static final int imageViewPlaylistAddPage;

        public static final int imageViewPlaylistAddSongClose;

        public static final int imageViewPlaylistClose;

        public static final int imageViewPlaylistMenu;

        public static final int imageViewPlaylistPlayStatus;

        public static final int imageViewPrevious;

        public static final int imageViewQuickDiscoveryInfo;

        public static final int imageViewQuickDiscoveryItem;

        public static final int imageViewQuickDiscoveryItemType;

        public static final int imageViewQuickDiscoveryWishlist;

        public static final int imageViewResumePause;

        public static final int imageViewReviewRatingDialogClose;

        public static final int imageViewRottenTomatoes;

        public static final int imageViewSearch;

        public static final int imageViewSearchCategorySectionArrow;

        public static final int imageViewSearchCategoryShowOrHideArrow;

        public static final int imageViewSearchContentTypeChipClose;

        public static final int imageViewSearchFilterClose;

        public static final int imageViewSearchFilterIcon;

        public static final int imageViewSearchFilterIconWhite;

        public static final int imageViewSearchGenreChipClose;

        public static final int imageViewSearchIcon = 2131362192;

        public static final int imageViewSearchItem;

        public static final int imageViewSectionPager = 2131362194;

        public static final int imageViewSettings;

        public static final int imageViewSettingsAppLanguageArrow;

        public static final int imageViewSettingsAudioLanguageArrow;

        public static final int imageViewSettingsMainNotification;

        public static final int imageViewSongAction;

        public static final int imageViewSongResumePause;

        public static final int imageViewSubtitle;

        public static final int imageViewToolbarBack;

        public static final int imageViewToolbarMenu;

        public static final int imageViewTrailerPreview;

        public static final int imageViewTutorialClose;

        public static final int imageViewTutorialPage;

        public static final int imageViewTypeIcon;

        public static final int imageViewVideoEnd;

        public static final int imageViewWishlistChildItemPurchased;

        public static final int imageViewWishlistItem;

        public static final int info = 2131362211;

        public static final int inline = 2131362212;

        public static final int inward = 2131362213;

        public static final int italic = 2131362214;

        public static final int item_touch_helper_previous_elevation = 2131362215;

        public static final int labeled = 2131362216;

        public static final int large = 2131362217;

        public static final int largeLabel = 2131362218;

        public static final int lay_down = 2131362219;

        public static final int layoutChannelContainer;

        public static final int layoutReview;

        public static final int layoutReviewContainer;

        public static final int layout_empty;

        public static final int left = 2131362224;

        public static final int light = 2131362225;

        public static final int line1 = 2131362226;

        public static final int line3 = 2131362227;

        public static final int linearLayoutAlbumItemsContainer;

        public static final int linearLayoutChannelItemsContainer;

        public static final int linearLayoutEpisodeDetailsContainer;

        public static final int linearLayoutEpisodeHeaderContainer;

        public static final int linearLayoutExternalRatingsContainer;

        public static final int linearLayoutFirstRowContainer;

        public static final int linearLayoutMiniAudioPlayerContainer;

        public static final int linearLayoutMiniCastPlayerContainer;

        public static final int linearLayoutMovieItemsContainer;

        public static final int linearLayoutMyLibraryEmptyPage;

        public static final int linearLayoutMyLibraryFilterAndDone;

        public static final int linearLayoutPlaylistAddSongEmptyPage;

        public static final int linearLayoutPlaylistEmptyPage;

        public static final int linearLayoutQuickDiscoveryIcons;

        public static final int linearLayoutRelatedContentContainer;

        public static final int linearLayoutReviewRatingContainer;

        public static final int linearLayoutReviewsContainer;

        public static final int linearLayoutSearchTagBackground = 2131362245;

        public static final int linearLayoutSearchTags = 2131362246;

        public static final int linearLayoutSecondRowContainer;

        public static final int linearLayoutSeriesItemsContainer;

        public static final int linearLayoutStarBarsContainer;

        public static final int linearLayoutStarsContainer;

        public static final int linearLayoutTrailersContainer;

        public static final int linearLayoutVideoControlsContainer;

        public static final int linearLayoutWishListContainer;

        public static final int linearLayoutWishlistEmptyContainer;

        public static final int linearLayoutWishlistNotEmptyContainer;

        public static final int listMode = 2131362256;

        public static final int list_item = 2131362257;

        public static final int live_indicator_dot = 2131362258;

        public static final int live_indicator_text = 2131362259;

        public static final int live_indicators = 2131362260;

        public static final int live_video_indicator = 2131362261;

        public static final int loading_indicator = 2131362262;

        public static final int lottieAnimationView;

        public static final int lottieAnimationViewNavigationBackground;

        public static final int lottieAnimationViewNavigationForeground;

        public static final int lottie_layer_name = 2131362266;

        public static final int mainToolbarLayout;

        public static final int masked = 2131362268;

        public static final int media_actions = 2131362269;

        public static final int menuTextView = 2131362270;

        public static final int menu_button = 2131362271;

        public static final int menu_root = 2131362272;

        public static final int message = 2131362273;

        public static final int messenger_send_button = 2131362274;

        public static final int middle = 2131362275;

        public static final int mini = 2131362276;

        public static final int month_grid = 2131362277;

        public static final int month_navigation_bar = 2131362278;

        public static final int month_navigation_fragment_toggle = 2131362279;

        public static final int month_navigation_next = 2131362280;

        public static final int month_navigation_previous = 2131362281;

        public static final int month_title = 2131362282;

        public static final int mr_art = 2131362283;

        public static final int mr_cast_checkbox = 2131362284;

        public static final int mr_cast_close_button = 2131362285;

        public static final int mr_cast_group_icon = 2131362286;

        public static final int mr_cast_group_name = 2131362287;

        public static final int mr_cast_list = 2131362288;

        public static final int mr_cast_meta = 2131362289;

        public static final int mr_cast_meta_art = 2131362290;

        public static final int mr_cast_meta_subtitle = 2131362291;

        public static final int mr_cast_meta_title = 2131362292;

        public static final int mr_cast_route_icon = 2131362293;

        public static final int mr_cast_route_name = 2131362294;

        public static final int mr_cast_stop_button = 2131362295;

        public static final int mr_cast_volume_layout = 2131362296;

        public static final int mr_cast_volume_slider = 2131362297;

        public static final int mr_chooser_list = 2131362298;

        public static final int mr_chooser_route_desc = 2131362299;

        public static final int mr_chooser_route_icon = 2131362300;

        public static final int mr_chooser_route_name = 2131362301;

        public static final int mr_chooser_title = 2131362302;

        public static final int mr_close = 2131362303;

        public static final int mr_control_divider = 2131362304;

        public static final int mr_control_playback_ctrl = 2131362305;

        public static final int mr_control_subtitle = 2131362306;

        public static final int mr_control_title = 2131362307;

        public static final int mr_control_title_container = 2131362308;

        public static final int mr_custom_control = 2131362309;

        public static final int mr_default_control = 2131362310;

        public static final int mr_dialog_area = 2131362311;

        public static final int mr_dialog_header_name = 2131362312;

        public static final int mr_expandable_area = 2131362313;

        public static final int mr_group_expand_collapse = 2131362314;

        public static final int mr_group_volume_route_name = 2131362315;

        public static final int mr_group_volume_slider = 2131362316;

        public static final int mr_media_main_control = 2131362317;

        public static final int mr_name = 2131362318;

        public static final int mr_picker_close_button = 2131362319;

        public static final int mr_picker_list = 2131362320;

        public static final int mr_picker_route_icon = 2131362321;

        public static final int mr_picker_route_name = 2131362322;

        public static final int mr_playback_control = 2131362323;

        public static final int mr_title_bar = 2131362324;

        public static final int mr_volume_control = 2131362325;

        public static final int mr_volume_group_list = 2131362326;

        public static final int mr_volume_item_icon = 2131362327;

        public static final int mr_volume_slider = 2131362328;

        public static final int mtrl_calendar_day_selector_frame = 2131362329;

        public static final int mtrl_calendar_days_of_week = 2131362330;

        public static final int mtrl_calendar_frame = 2131362331;

        public static final int mtrl_calendar_selection_frame = 2131362332;

        public static final int mtrl_calendar_text_input_frame = 2131362333;

        public static final int mtrl_calendar_viewpager = 2131362334;

        public static final int mtrl_calendar_year_selector_frame = 2131362335;

        public static final int mtrl_card_checked_layer_id = 2131362336;

        public static final int mtrl_child_content_container = 2131362337;

        public static final int mtrl_internal_children_alpha_tag = 2131362338;

        public static final int mtrl_picker_fullscreen = 2131362339;

        public static final int mtrl_picker_header = 2131362340;

        public static final int mtrl_picker_header_selection_text = 2131362341;

        public static final int mtrl_picker_header_title_and_selection = 2131362342;

        public static final int mtrl_picker_header_toggle = 2131362343;

        public static final int mtrl_picker_text_input_date = 2131362344;

        public static final int mtrl_picker_text_input_range_end = 2131362345;

        public static final int mtrl_picker_text_input_range_start = 2131362346;

        public static final int mtrl_picker_title_text = 2131362347;

        public static final int multiply = 2131362348;

        public static final int navigation_header_container = 2131362349;

        public static final int nestedScrollView;

        public static final int never = 2131362351;

        public static final int never_display = 2131362352;

        public static final int noScroll = 2131362353;

        public static final int none = 2131362354;

        public static final int normal = 2131362355;

        public static final int notification_background = 2131362356;

        public static final int notification_main_column = 2131362357;

        public static final int notification_main_column_container = 2131362358;

        public static final int nowrap = 2131362359;

        public static final int off = 2131362360;

        public static final int on = 2131362361;

        public static final int one = 2131362362;

        public static final int open_graph = 2131362363;

        public static final int outline = 2131362364;

        public static final int outward = 2131362365;

        public static final int page = 2131362366;

        public static final int panel = 2131362367;

        public static final int parallax = 2131362368;

        public static final int parentPanel = 2131362369;

        public static final int parent_matrix = 2131362370;

        public static final int password_toggle = 2131362371;

        public static final int peekHeight = 2131362372;

        public static final int pickerSettingsLanguage;

        public static final int pin = 2131362374;

        public static final int play_pause_button = 2131362375;

        public static final int playerView;

        public static final int presto_branovex_subtitles_view = 2131362377;

        public static final int presto_exo_subtitle_view = 2131362378;

        public static final int progress = 2131362379;

        public static final int progressBar = 2131362380;

        public static final int progress_bar = 2131362381;

        public static final int progress_circular = 2131362382;

        public static final int progress_horizontal = 2131362383;

        public static final int pull_out = 2131362384;

        public static final int quickDiscoveryContainer;

        public static final int radio = 2131362386;

        public static final int recyclerViewAlbumItems;

        public static final int recyclerViewChanelList;

        public static final int recyclerViewChannelItems;

        public static final int recyclerViewDevices;

        public static final int recyclerViewEpisodes;

        public static final int recyclerViewMovieItems;

        public static final int recyclerViewMyLibraryList;

        public static final int recyclerViewMyLibrarySetOfLists;

        public static final int recyclerViewPlaylistAddSong;

        public static final int recyclerViewPlaylistSongs;

        public static final int recyclerViewRelatedContent;

        public static final int recyclerViewReviews;

        public static final int recyclerViewSearchCategoryList;

        public static final int recyclerViewSearchLayoutCategorySections;

        public static final int recyclerViewSearchLayoutResultSections;

        public static final int recyclerViewSearchResultList;

        public static final int recyclerViewSeasons;

        public static final int recyclerViewSectionItemsSingle;

        public static final int recyclerViewSections;

        public static final int recyclerViewSeriesItems;

        public static final int recyclerViewSongs;

        public static final int recyclerViewSubtitles;

        public static final int recyclerViewTrailers;

        public static final int recyclerViewWishlist;

        public static final int recyclerViewWishlistChildrenHorizontal;

        public static final int recyclerViewWishlistChildrenVertical;

        public static final int recycler_view = 2131362413;

        public static final int relativeLayoutToolbarContainer;

        public static final int restart = 2131362415;

        public static final int reverse = 2131362416;

        public static final int reviewLayout;

        public static final int reviewLayoutQuickDiscovery;

        public static final int reviewRatingForDialogVideoEnd;

        public static final int reviewRatingLayout;

        public static final int right = 2131362421;

        public static final int right_icon = 2131362422;

        public static final int right_side = 2131362423;

        public static final int rounded = 2131362424;

        public static final int row = 2131362425;

        public static final int row_reverse = 2131362426;

        public static final int save_image_matrix = 2131362427;

        public static final int save_non_transition_alpha = 2131362428;

        public static final int save_scale_type = 2131362429;

        public static final int scale = 2131362430;

        public static final int scale_down = 2131362431;

        public static final int screen = 2131362432;

        public static final int scroll = 2131362433;

        public static final int scrollIndicatorDown = 2131362434;

        public static final int scrollIndicatorUp = 2131362435;

        public static final int scrollView = 2131362436;

        public static final int scrollable = 2131362437;

        public static final int search_badge = 2131362438;

        public static final int search_bar = 2131362439;

        public static final int search_button = 2131362440;

        public static final int search_close_btn = 2131362441;

        public static final int search_edit_frame = 2131362442;

        public static final int search_go_btn = 2131362443;

        public static final int search_mag_icon = 2131362444;

        public static final int search_plate = 2131362445;

        public static final int search_src_text = 2131362446;

        public static final int search_voice_btn = 2131362447;

        public static final int seekBarFiveStar;

        public static final int seekBarFourStar;

        public static final int seekBarOneStar;

        public static final int seekBarPlaybackPosition;

        public static final int seekBarThreeStar;

        public static final int seekBarTwoStar;

        public static final int seek_bar = 2131362454;

        public static final int seek_bar_indicators = 2131362455;

        public static final int select_dialog_listview = 2131362456;

        public static final int selected = 2131362457;

        public static final int shortcut = 2131362458;

        public static final int showCustom = 2131362459;

        public static final int showHome = 2131362460;

        public static final int showTitle = 2131362461;

        public static final int skipCollapsed = 2131362462;

        public static final int slide = 2131362463;

        public static final int small = 2131362464;

        public static final int smallLabel = 2131362465;

        public static final int snackbar_action = 2131362466;

        public static final int snackbar_text = 2131362467;

        public static final int snap = 2131362468;

        public static final int snapMargins = 2131362469;

        public static final int software = 2131362470;

        public static final int spaceMiniAudioPlayer = 2131362471;

        public static final int spaceMiniCastPlayer = 2131362472;

        public static final int space_around = 2131362473;

        public static final int space_between = 2131362474;

        public static final int space_evenly = 2131362475;

        public static final int spacer = 2131362476;

        public static final int spherical_view = 2131362477;

        public static final int split_action_bar = 2131362478;

        public static final int src_atop = 2131362479;

        public static final int src_in = 2131362480;

        public static final int src_over = 2131362481;

        public static final int standard = 2131362482;

        public static final int start = 2131362483;

        public static final int start_text = 2131362484;

        public static final int start_text_container = 2131362485;

        public static final int status_bar_latest_event_content = 2131362486;

        public static final int status_text = 2131362487;

        public static final int stretch = 2131362488;

        public static final int submenuarrow = 2131362489;

        public static final int submit_area = 2131362490;

        public static final int subtitle_view = 2131362491;

        public static final int surfaceView = 2131362492;

        public static final int surface_view = 2131362493;

        public static final int swap = 2131362494;

        public static final int swipeLayoutPlaylistItem;

        public static final int swipeLayoutWishlistChildItem;

        public static final int swipeLayoutWishlistItem;

        public static final int swipeRefreshLayout;

        public static final int switchDownload;

        public static final int switchPlayback;

        public static final int switchSettingsNotificationsAll;

        public static final int switchSettingsNotificationsAvailableForDownload;

        public static final int switchSettingsNotificationsChannelRelease;

        public static final int switchSettingsNotificationsContentReviewRequest;

        public static final int switchSettingsNotificationsOtherDeviceSignedIn;

        public static final int tabMode = 2131362506;

        public static final int tab_host = 2131362507;

        public static final int tag_accessibility_actions = 2131362508;

        public static final int tag_accessibility_clickable_spans = 2131362509;

        public static final int tag_accessibility_heading = 2131362510;

        public static final int tag_accessibility_pane_title = 2131362511;

        public static final int tag_screen_reader_focusable = 2131362512;

        public static final int tag_transition_group = 2131362513;

        public static final int tag_unhandled_key_event_manager = 2131362514;

        public static final int tag_unhandled_key_listeners = 2131362515;

        public static final int text = 2131362516;

        public static final int text2 = 2131362517;

        public static final int textEnd = 2131362518;

        public static final int textSpacerNoButtons = 2131362519;

        public static final int textSpacerNoTitle = 2131362520;

        public static final int textStart = 2131362521;

        public static final int textTitle = 2131362522;

        public static final int textView;

        public static final int textViewActionLeft;

        public static final int textViewActionRight;

        public static final int textViewAlbumItemCount;

        public static final int textViewArtist;

        public static final int textViewChannel;

        public static final int textViewChannelAmount;

        public static final int textViewChannelDescription;

        public static final int textViewChannelFollower;

        public static final int textViewChannelHeaderTitle;

        public static final int textViewChannelItemCount;

        public static final int textViewChannelTitle;

        public static final int textViewDescription;

        public static final int textViewDescriptionCount;

        public static final int textViewDeviceName;

        public static final int textViewDisconnect;

        public static final int textViewEpisodeDescription;

        public static final int textViewEpisodeDuration;

        public static final int textViewEpisodeStatus;

        public static final int textViewEpisodeTitle;

        public static final int textViewError;

        public static final int textViewExpandableText;

        public static final int textViewForgotPassword;

        public static final int textViewImdb;

        public static final int textViewInfo;

        public static final int textViewLogin;

        public static final int textViewLoginFailedInfo;

        public static final int textViewMessage;

        public static final int textViewMiniAudioPlayerSubtitle;

        public static final int textViewMiniAudioPlayerTitle;

        public static final int textViewMiniCastPlayerSubtitle;

        public static final int textViewMiniCastPlayerTitle;

        public static final int textViewMovieItemCount;

        public static final int textViewMyLibraryAmount;

        public static final int textViewMyLibraryHeaderTitle;

        public static final int textViewMyLibraryItemText;

        public static final int textViewMyLibraryStatus;

        public static final int textViewMyLibraryStatusContainer;

        public static final int textViewNavigationWishlistItemCount;

        public static final int textViewNewPasswordError;

        public static final int textViewPlaylistAddSongAlbumName;

        public static final int textViewPlaylistAddSongLength;

        public static final int textViewPlaylistAddSongName;

        public static final int textViewPlaylistAlbumName;

        public static final int textViewPlaylistDialogClose;

        public static final int textViewPlaylistItemDelete;

        public static final int textViewPlaylistName;

        public static final int textViewPlaylistSongLength;

        public static final int textViewPlaylistSongName;

        public static final int textViewPrivacyPolicy;

        public static final int textViewQuickDiscoveryArtist;

        public static final int textViewQuickDiscoveryDescription;

        public static final int textViewQuickDiscoveryTitle;

        public static final int textViewRelatedContentViewAll;

        public static final int textViewResetCode;

        public static final int textViewReviewDescription;

        public static final int textViewReviewInfo;

        public static final int textViewReviewRatingDialogClose;

        public static final int textViewReviewStars;

        public static final int textViewReviewTitle;

        public static final int textViewReviewUsernameDate;

        public static final int textViewReviewsViewAll;

        public static final int textViewRottenTomatoes;

        public static final int textViewSearchCancel;

        public static final int textViewSearchCategory;

        public static final int textViewSearchCategorySectionBrowseAll;

        public static final int textViewSearchCategorySectionHeader;

        public static final int textViewSearchContentTypeChipLabel;

        public static final int textViewSearchGenreChipLabel;

        public static final int textViewSearchItemAlbumTitle;

        public static final int textViewSearchItemTitle;

        public static final int textViewSearchResultSectionAmount;

        public static final int textViewSearchResultSectionHeader;

        public static final int textViewSectionTitleDouble;

        public static final int textViewSectionTitleSingle;

        public static final int textViewSectionViewAllDouble;

        public static final int textViewSectionViewAllSingle;

        public static final int textViewSeriesItemCount;

        public static final int textViewSettingsAppLanguageDefault = 2131362601;

        public static final int textViewSettingsAppLanguageSelected;

        public static final int textViewSettingsAudioLanguageDefault = 2131362603;

        public static final int textViewSettingsAudioLanguageSelected;

        public static final int textViewSettingsHelp;

        public static final int textViewSettingsLogout;

        public static final int textViewSettingsNotifications;

        public static final int textViewSignUp;

        public static final int textViewSongDuration;

        public static final int textViewSongTitle;

        public static final int textViewStatus;

        public static final int textViewSubtitle;

        public static final int textViewTime;

        public static final int textViewTimeElapsed;

        public static final int textViewTimeRemaining;

        public static final int textViewTitle;

        public static final int textViewToolbarTitle;

        public static final int textViewTrailersViewAll;

        public static final int textViewWishlistChildComingSoonStatus;

        public static final int textViewWishlistChildItemDelete;

        public static final int textViewWishlistChildItemDuration;

        public static final int textViewWishlistChildItemPrice;

        public static final int textViewWishlistChildItemSubtitle;

        public static final int textViewWishlistChildItemTitle;

        public static final int textViewWishlistComingSoonStatus;

        public static final int textViewWishlistItemCount;

        public static final int textViewWishlistItemDate;

        public static final int textViewWishlistItemDelete;

        public static final int textViewWishlistItemPrice;

        public static final int textViewWishlistItemShowAll;

        public static final int textViewWishlistItemTitle;

        public static final int text_input_end_icon = 2131362632;

        public static final int text_input_start_icon = 2131362633;

        public static final int text_list_view = 2131362634;

        public static final int textinput_counter = 2131362635;

        public static final int textinput_error = 2131362636;

        public static final int textinput_helper_text = 2131362637;

        public static final int textureView = 2131362638;

        public static final int texture_view = 2131362639;

        public static final int thinWorm = 2131362640;

        public static final int time = 2131362641;

        public static final int title = 2131362642;

        public static final int titleDividerNoCustom = 2131362643;

        public static final int title_template = 2131362644;

        public static final int title_view = 2131362645;

        public static final int toolbar = 2131362646;

        public static final int toolbarLayout;

        public static final int tooltip = 2131362648;

        public static final int tooltip_container = 2131362649;

        public static final int top = 2131362650;

        public static final int topPanel = 2131362651;

        public static final int touch_outside = 2131362652;

        public static final int trailerLayout;

        public static final int transition_current_scene = 2131362654;

        public static final int transition_layout_save = 2131362655;

        public static final int transition_position = 2131362656;

        public static final int transition_scene_layoutid_cache = 2131362657;

        public static final int transition_transform = 2131362658;

        public static final int unchecked = 2131362659;

        public static final int uniform = 2131362660;

        public static final int unknown = 2131362661;

        public static final int unlabeled = 2131362662;

        public static final int up = 2131362663;

        public static final int useLogo = 2131362664;

        public static final int vertical = 2131362665;

        public static final int video_title = 2131362666;

        public static final int viewExpandableTextShadow;

        public static final int viewLineSearchCategorySection;

        public static final int viewNavigationBackground;

        public static final int viewOverlay;

        public static final int viewPagerHeroItem;

        public static final int viewPagerTutorial;

        public static final int viewToolbarBackground;

        public static final int viewTopLine;

        public static final int viewWishlistItemDividerEnd;

        public static final int viewWishlistItemDividerMiddle;

        public static final int view_offset_helper = 2131362677;

        public static final int vimeoCurrentTimeTextView = 2131362678;

        public static final int vimeoFullscreenButton = 2131362679;

        public static final int vimeoMenuButton = 2131362680;

        public static final int vimeoPanelView = 2131362681;

        public static final int vimeoPauseButton = 2131362682;

        public static final int vimeoPlayButton = 2131362683;

        public static final int vimeoPlayerView;

        public static final int vimeoReplayButton = 2131362685;

        public static final int vimeoSeekBar = 2131362686;

        public static final int vimeoShadeView = 2131362687;

        public static final int vimeoTitleTextView = 2131362688;

        public static final int visible = 2131362689;

        public static final int volume_item_container = 2131362690;

        public static final int wheelLayoutNavigation;

        public static final int when_playing = 2131362692;

        public static final int wide = 2131362693;

        public static final int withText = 2131362694;

        public static final int worm = 2131362695;

        public static final int wrap = 2131362696;

        public static final int wrap_content = 2131362697;

        public static final int wrap_reverse = 2131362698;

        public static final int youTubePlayerView;

        public static final int youtube_button = 2131362700;

        public static final int youtube_player_seekbar = 2131362701;

        public static final int zoom = 2131362702;

        static {
            buttonAlbumDetailsAction = 2131361886;
            buttonExploreContent = 2131361887;
            buttonLogin = 2131361888;
            buttonMovieDetailsAction = 2131361889;
            buttonMyLibraryCloud = 2131361890;
            buttonMyLibraryDevice = 2131361891;
            buttonMyLibraryDone = 2131361892;
            buttonMyLibraryExploreContent = 2131361893;
            buttonMyLibraryFilter = 2131361894;
            buttonNetworkWarningCancel = 2131361895;
            buttonNetworkWarningYep = 2131361896;
            buttonNext = 2131361897;
            buttonPlayListAddSong = 2131361899;
            buttonPlaylistAddSongExploreContent = 2131361900;
            buttonPlaylistDelete = 2131361901;
            buttonPlaylistDialogCreate = 2131361902;
            buttonPlaylistExploreContent = 2131361903;
            buttonPlaylistRename = 2131361904;
            buttonReport = 2131361905;
            buttonRequestActivation = 2131361906;
            buttonResetPassword = 2131361907;
            buttonReviewAction = 2131361908;
            buttonSave = 2131361909;
            buttonSendCode = 2131361910;
            buttonSendReport = 2131361911;
            buttonSeriesDetailsAction = 2131361912;
            buttonSetNewPassword = 2131361913;
            buttonSettingsDialogDone = 2131361914;
            buttonShare = 2131361915;
            buttonSkip = 2131361916;
            buttonStartOver = 2131361918;
            buttonSubmit = 2131361919;
            buttonTutorialDone = 2131361920;
            carouselViewQuickDiscovery = 2131361928;
            checkBoxAge = 2131361946;
            checkBoxMyLibraryFilterFollowings = 2131361947;
            checkBoxMyLibraryFilterMovie = 2131361948;
            checkBoxMyLibraryFilterMusic = 2131361949;
            checkBoxMyLibraryFilterPlaylist = 2131361950;
            checkBoxMyLibraryFilterSeries = 2131361951;
            checkBoxNews = 2131361952;
            checkBoxReportAbuse = 2131361953;
            checkBoxReportCommunity = 2131361954;
            checkBoxReportLegal = 2131361955;
            checkBoxReportPrivacy = 2131361956;
            checkBoxSearchFilterBreakerPicks = 2131361957;
            checkBoxSearchFilterChannel = 2131361958;
            checkBoxSearchFilterComingSoon = 2131361959;
            checkBoxSearchFilterDrmFreeContent = 2131361960;
            checkBoxSearchFilterExclusiveAccess = 2131361961;
            checkBoxSearchFilterMovie = 2131361962;
            checkBoxSearchFilterMusic = 2131361963;
            checkBoxSearchFilterSeries = 2131361964;
            checkBoxSearchFilterSingularOriginal = 2131361965;
            checkBoxSearchFilterTokitOriginal = 2131361966;
            checkboxPlaylistPlayAddSongCheckbox = 2131361968;
            chipSearchContentType = 2131361971;
            chipSearchGenre = 2131361972;
            compoundButtonFilterAll = 2131361992;
            compoundButtonFilterMovies = 2131361993;
            compoundButtonFilterMusic = 2131361994;
            compoundButtonFilterSeries = 2131361995;
            compoundButtonSeason = 2131361996;
            compoundButtonWishlistChildItem = 2131361997;
            discoveryContainer = 2131362025;
            discoveryNoConnection = 2131362026;
            discoveryNoConnectionRetry = 2131362027;
            downloadIndicatorLayout = 2131362029;
            editTextDescription = 2131362034;
            editTextEmail = 2131362035;
            editTextName = 2131362036;
            editTextNewPassword = 2131362037;
            editTextNewPasswordRepeat = 2131362038;
            editTextPassword = 2131362039;
            editTextPasswordRepeat = 2131362040;
            editTextPlaylistAddSong = 2131362041;
            editTextPlaylistDialogName = 2131362042;
            editTextRecoveryCode = 2131362043;
            editTextRecoveryEmail = 2131362044;
            editTextSearch = 2131362045;
            editTextSurname = 2131362046;
            editTextTitle = 2131362047;
            editTextUsername = 2131362048;
            expandableTextLayoutCast = 2131362082;
            expandableTextLayoutDescription = 2131362083;
            frameLayoutContentContainer = 2131362101;
            frameLayoutDialogContainer = 2131362102;
            frameLayoutHeaderContainer = 2131362103;
            frameLayoutLoadingContainer = 2131362105;
            frameLayoutMyLibraryDeleteItem = 2131362106;
            frameLayoutMyLibraryMainIcons = 2131362107;
            frameLayoutNavigationContainer = 2131362108;
            frameLayoutNavigationThumbContainer = 2131362110;
            homeNavigationLayout = 2131362121;
            imageTextLayout = 2131362131;
            imageView = 2131362132;
            imageViewArtwork = 2131362133;
            imageViewBackward = 2131362134;
            imageViewCast = 2131362135;
            imageViewChannel = 2131362136;
            imageViewChannelArtwork = 2131362137;
            imageViewChannelCover = 2131362138;
            imageViewChannelFollow = 2131362139;
            imageViewChannelItemCover = 2131362140;
            imageViewClearPlaylistAddSongIcon = 2131362141;
            imageViewClose = 2131362142;
            imageViewCloseSearchIcon = 2131362143;
            imageViewCover = 2131362144;
            imageViewEpisodeAction = 2131362145;
            imageViewEpisodeResumePauseLarge = 2131362146;
            imageViewEpisodeResumePauseSmall = 2131362147;
            imageViewEpisodeThumbnail = 2131362148;
            imageViewForward = 2131362149;
            imageViewImdb = 2131362150;
            imageViewLibraryItemCover = 2131362151;
            imageViewMiniAudioPlayerResumePause = 2131362152;
            imageViewMiniAudioPlayerStop = 2131362153;
            imageViewMiniCastPlayerResumePause = 2131362154;
            imageViewMiniCastPlayerStop = 2131362155;
            imageViewMinimize = 2131362156;
            imageViewMyLibraryClose = 2131362157;
            imageViewMyLibraryFilter = 2131362158;
            imageViewMyLibraryFilterInverted = 2131362159;
            imageViewMyLibraryGoToDiscoveryPage = 2131362160;
            imageViewMyLibraryItemDelete = 2131362161;
            imageViewMyLibraryItemImage = 2131362162;
            imageViewMyLibraryItemInfo = 2131362163;
            imageViewMyLibraryItemPlay = 2131362164;
            imageViewMyLibraryItemType = 2131362165;
            imageViewNavigationItemSelected = 2131362167;
            imageViewNext = 2131362168;
            imageViewPlayListDialogClose = 2131362169;
            imageViewPlayListGripper = 2131362170;
            imageViewPlaylistAddPage = 2131362171;
            imageViewPlaylistAddSongClose = 2131362172;
            imageViewPlaylistClose = 2131362173;
            imageViewPlaylistMenu = 2131362174;
            imageViewPlaylistPlayStatus = 2131362175;
            imageViewPrevious = 2131362176;
            imageViewQuickDiscoveryInfo = 2131362177;
            imageViewQuickDiscoveryItem = 2131362178;
            imageViewQuickDiscoveryItemType = 2131362179;
            imageViewQuickDiscoveryWishlist = 2131362180;
            imageViewResumePause = 2131362181;
            imageViewReviewRatingDialogClose = 2131362182;
            imageViewRottenTomatoes = 2131362183;
            imageViewSearch = 2131362184;
            imageViewSearchCategorySectionArrow = 2131362185;
            imageViewSearchCategoryShowOrHideArrow = 2131362186;
            imageViewSearchContentTypeChipClose = 2131362187;
            imageViewSearchFilterClose = 2131362188;
            imageViewSearchFilterIcon = 2131362189;
            imageViewSearchFilterIconWhite = 2131362190;
            imageViewSearchGenreChipClose = 2131362191;
            imageViewSearchItem = 2131362193;
            imageViewSettings = 2131362195;
            imageViewSettingsAppLanguageArrow = 2131362196;
            imageViewSettingsAudioLanguageArrow = 2131362197;
            imageViewSettingsMainNotification = 2131362198;
            imageViewSongAction = 2131362199;
            imageViewSongResumePause = 2131362200;
            imageViewSubtitle = 2131362201;
            imageViewToolbarBack = 2131362202;
            imageViewToolbarMenu = 2131362203;
            imageViewTrailerPreview = 2131362204;
            imageViewTutorialClose = 2131362205;
            imageViewTutorialPage = 2131362206;
            imageViewTypeIcon = 2131362207;
            imageViewVideoEnd = 2131362208;
            imageViewWishlistChildItemPurchased = 2131362209;
            imageViewWishlistItem = 2131362210;
            layoutChannelContainer = 2131362220;
            layoutReview = 2131362221;
            layoutReviewContainer = 2131362222;
            layout_empty = 2131362223;
            linearLayoutAlbumItemsContainer = 2131362228;
            linearLayoutChannelItemsContainer = 2131362229;
            linearLayoutEpisodeDetailsContainer = 2131362230;
            linearLayoutEpisodeHeaderContainer = 2131362231;
            linearLayoutExternalRatingsContainer = 2131362232;
            linearLayoutFirstRowContainer = 2131362233;
            linearLayoutMiniAudioPlayerContainer = 2131362234;
            linearLayoutMiniCastPlayerContainer = 2131362235;
            linearLayoutMovieItemsContainer = 2131362236;
            linearLayoutMyLibraryEmptyPage = 2131362237;
            linearLayoutMyLibraryFilterAndDone = 2131362238;
            linearLayoutPlaylistAddSongEmptyPage = 2131362239;
            linearLayoutPlaylistEmptyPage = 2131362240;
            linearLayoutQuickDiscoveryIcons = 2131362241;
            linearLayoutRelatedContentContainer = 2131362242;
            linearLayoutReviewRatingContainer = 2131362243;
            linearLayoutReviewsContainer = 2131362244;
            linearLayoutSecondRowContainer = 2131362247;
            linearLayoutSeriesItemsContainer = 2131362248;
            linearLayoutStarBarsContainer = 2131362249;
            linearLayoutStarsContainer = 2131362250;
            linearLayoutTrailersContainer = 2131362251;
            linearLayoutVideoControlsContainer = 2131362252;
            linearLayoutWishListContainer = 2131362253;
            linearLayoutWishlistEmptyContainer = 2131362254;
            linearLayoutWishlistNotEmptyContainer = 2131362255;
            lottieAnimationView = 2131362263;
            lottieAnimationViewNavigationBackground = 2131362264;
            lottieAnimationViewNavigationForeground = 2131362265;
            mainToolbarLayout = 2131362267;
            nestedScrollView = 2131362350;
            pickerSettingsLanguage = 2131362373;
            playerView = 2131362376;
            quickDiscoveryContainer = 2131362385;
            recyclerViewAlbumItems = 2131362387;
            recyclerViewChanelList = 2131362388;
            recyclerViewChannelItems = 2131362389;
            recyclerViewDevices = 2131362390;
            recyclerViewEpisodes = 2131362391;
            recyclerViewMovieItems = 2131362392;
            recyclerViewMyLibraryList = 2131362393;
            recyclerViewMyLibrarySetOfLists = 2131362394;
            recyclerViewPlaylistAddSong = 2131362395;
            recyclerViewPlaylistSongs = 2131362396;
            recyclerViewRelatedContent = 2131362397;
            recyclerViewReviews = 2131362398;
            recyclerViewSearchCategoryList = 2131362399;
            recyclerViewSearchLayoutCategorySections = 2131362400;
            recyclerViewSearchLayoutResultSections = 2131362401;
            recyclerViewSearchResultList = 2131362402;
            recyclerViewSeasons = 2131362403;
            recyclerViewSectionItemsSingle = 2131362404;
            recyclerViewSections = 2131362405;
            recyclerViewSeriesItems = 2131362406;
            recyclerViewSongs = 2131362407;
            recyclerViewSubtitles = 2131362408;
            recyclerViewTrailers = 2131362409;
            recyclerViewWishlist = 2131362410;
            recyclerViewWishlistChildrenHorizontal = 2131362411;
            recyclerViewWishlistChildrenVertical = 2131362412;
            relativeLayoutToolbarContainer = 2131362414;
            reviewLayout = 2131362417;
            reviewLayoutQuickDiscovery = 2131362418;
            reviewRatingForDialogVideoEnd = 2131362419;
            reviewRatingLayout = 2131362420;
            seekBarFiveStar = 2131362448;
            seekBarFourStar = 2131362449;
            seekBarOneStar = 2131362450;
            seekBarPlaybackPosition = 2131362451;
            seekBarThreeStar = 2131362452;
            seekBarTwoStar = 2131362453;
            swipeLayoutPlaylistItem = 2131362495;
            swipeLayoutWishlistChildItem = 2131362496;
            swipeLayoutWishlistItem = 2131362497;
            swipeRefreshLayout = 2131362498;
            switchDownload = 2131362499;
            switchPlayback = 2131362500;
            switchSettingsNotificationsAll = 2131362501;
            switchSettingsNotificationsAvailableForDownload = 2131362502;
            switchSettingsNotificationsChannelRelease = 2131362503;
            switchSettingsNotificationsContentReviewRequest = 2131362504;
            switchSettingsNotificationsOtherDeviceSignedIn = 2131362505;
            textView = 2131362523;
            textViewActionLeft = 2131362524;
            textViewActionRight = 2131362525;
            textViewAlbumItemCount = 2131362526;
            textViewArtist = 2131362527;
            textViewChannel = 2131362528;
            textViewChannelAmount = 2131362529;
            textViewChannelDescription = 2131362530;
            textViewChannelFollower = 2131362531;
            textViewChannelHeaderTitle = 2131362532;
            textViewChannelItemCount = 2131362533;
            textViewChannelTitle = 2131362534;
            textViewDescription = 2131362535;
            textViewDescriptionCount = 2131362536;
            textViewDeviceName = 2131362537;
            textViewDisconnect = 2131362538;
            textViewEpisodeDescription = 2131362539;
            textViewEpisodeDuration = 2131362540;
            textViewEpisodeStatus = 2131362541;
            textViewEpisodeTitle = 2131362542;
            textViewError = 2131362543;
            textViewExpandableText = 2131362544;
            textViewForgotPassword = 2131362545;
            textViewImdb = 2131362546;
            textViewInfo = 2131362547;
            textViewLogin = 2131362548;
            textViewLoginFailedInfo = 2131362549;
            textViewMessage = 2131362550;
            textViewMiniAudioPlayerSubtitle = 2131362551;
            textViewMiniAudioPlayerTitle = 2131362552;
            textViewMiniCastPlayerSubtitle = 2131362553;
            textViewMiniCastPlayerTitle = 2131362554;
            textViewMovieItemCount = 2131362555;
            textViewMyLibraryAmount = 2131362556;
            textViewMyLibraryHeaderTitle = 2131362557;
            textViewMyLibraryItemText = 2131362558;
            textViewMyLibraryStatus = 2131362559;
            textViewMyLibraryStatusContainer = 2131362560;
            textViewNavigationWishlistItemCount = 2131362561;
            textViewNewPasswordError = 2131362562;
            textViewPlaylistAddSongAlbumName = 2131362563;
            textViewPlaylistAddSongLength = 2131362564;
            textViewPlaylistAddSongName = 2131362565;
            textViewPlaylistAlbumName = 2131362566;
            textViewPlaylistDialogClose = 2131362567;
            textViewPlaylistItemDelete = 2131362568;
            textViewPlaylistName = 2131362569;
            textViewPlaylistSongLength = 2131362570;
            textViewPlaylistSongName = 2131362571;
            textViewPrivacyPolicy = 2131362572;
            textViewQuickDiscoveryArtist = 2131362573;
            textViewQuickDiscoveryDescription = 2131362574;
            textViewQuickDiscoveryTitle = 2131362575;
            textViewRelatedContentViewAll = 2131362576;
            textViewResetCode = 2131362577;
            textViewReviewDescription = 2131362578;
            textViewReviewInfo = 2131362579;
            textViewReviewRatingDialogClose = 2131362580;
            textViewReviewStars = 2131362581;
            textViewReviewTitle = 2131362582;
            textViewReviewUsernameDate = 2131362583;
            textViewReviewsViewAll = 2131362584;
            textViewRottenTomatoes = 2131362585;
            textViewSearchCancel = 2131362586;
            textViewSearchCategory = 2131362587;
            textViewSearchCategorySectionBrowseAll = 2131362588;
            textViewSearchCategorySectionHeader = 2131362589;
            textViewSearchContentTypeChipLabel = 2131362590;
            textViewSearchGenreChipLabel = 2131362591;
            textViewSearchItemAlbumTitle = 2131362592;
            textViewSearchItemTitle = 2131362593;
            textViewSearchResultSectionAmount = 2131362594;
            textViewSearchResultSectionHeader = 2131362595;
            textViewSectionTitleDouble = 2131362596;
            textViewSectionTitleSingle = 2131362597;
            textViewSectionViewAllDouble = 2131362598;
            textViewSectionViewAllSingle = 2131362599;
            textViewSeriesItemCount = 2131362600;
            textViewSettingsAppLanguageSelected = 2131362602;
            textViewSettingsAudioLanguageSelected = 2131362604;
            textViewSettingsHelp = 2131362605;
            textViewSettingsLogout = 2131362606;
            textViewSettingsNotifications = 2131362607;
            textViewSignUp = 2131362608;
            textViewSongDuration = 2131362609;
            textViewSongTitle = 2131362610;
            textViewStatus = 2131362611;
            textViewSubtitle = 2131362612;
            textViewTime = 2131362613;
            textViewTimeElapsed = 2131362614;
            textViewTimeRemaining = 2131362615;
            textViewTitle = 2131362616;
            textViewToolbarTitle = 2131362617;
            textViewTrailersViewAll = 2131362618;
            textViewWishlistChildComingSoonStatus = 2131362619;
            textViewWishlistChildItemDelete = 2131362620;
            textViewWishlistChildItemDuration = 2131362621;
            textViewWishlistChildItemPrice = 2131362622;
            textViewWishlistChildItemSubtitle = 2131362623;
            textViewWishlistChildItemTitle = 2131362624;
            textViewWishlistComingSoonStatus = 2131362625;
            textViewWishlistItemCount = 2131362626;
            textViewWishlistItemDate = 2131362627;
            textViewWishlistItemDelete = 2131362628;
            textViewWishlistItemPrice = 2131362629;
            textViewWishlistItemShowAll = 2131362630;
            textViewWishlistItemTitle = 2131362631;
            toolbarLayout = 2131362647;
            trailerLayout = 2131362653;
            viewExpandableTextShadow = 2131362667;
            viewLineSearchCategorySection = 2131362668;
            viewNavigationBackground = 2131362669;
            viewOverlay = 2131362670;
            viewPagerHeroItem = 2131362671;
            viewPagerTutorial = 2131362672;
            viewToolbarBackground = 2131362673;
            viewTopLine = 2131362674;
            viewWishlistItemDividerEnd = 2131362675;
            viewWishlistItemDividerMiddle = 2131362676;
            vimeoPlayerView = 2131362684;
            wheelLayoutNavigation = 2131362691;
            youTubePlayerView = 2131362699;
        }
    }

    public static final class raw {
        public static final int anim_download = 2131755008;

        public static final int anim_wishlist_arrow = 2131755009;

        public static final int anim_wishlist_drag = 2131755010;

        public static final int anim_wishlist_drop = 2131755011;

        public static final int ayp_youtube_player = 2131755012;

        public static final int vimeo_player = 2131755013;

        public static final int vimeoplayer = 2131755014;

        private raw() {
        }
    }

    /** Ids under the name the layouts, the R.id callers and the kotlinx.android.synthetic code use: the same as ViewId. */
    public static final class id {
        public static final int buttonAlbumDetailsAction = ViewId.buttonAlbumDetailsAction;

        public static final int buttonLogin = ViewId.buttonLogin;

        public static final int buttonMovieDetailsAction = ViewId.buttonMovieDetailsAction;

        public static final int buttonNext = ViewId.buttonNext;

        public static final int buttonPlayListAddSong = ViewId.buttonPlayListAddSong;

        public static final int buttonPlaylistAddSongExploreContent = ViewId.buttonPlaylistAddSongExploreContent;

        public static final int buttonPlaylistDelete = ViewId.buttonPlaylistDelete;

        public static final int buttonPlaylistDialogCreate = ViewId.buttonPlaylistDialogCreate;

        public static final int buttonPlaylistExploreContent = ViewId.buttonPlaylistExploreContent;

        public static final int buttonPlaylistRename = ViewId.buttonPlaylistRename;

        public static final int buttonReport = ViewId.buttonReport;

        public static final int buttonResetPassword = ViewId.buttonResetPassword;

        public static final int buttonReviewAction = ViewId.buttonReviewAction;

        public static final int buttonSendCode = ViewId.buttonSendCode;

        public static final int buttonShare = ViewId.buttonShare;

        public static final int buttonSkip = ViewId.buttonSkip;

        public static final int buttonSubmit = ViewId.buttonSubmit;

        public static final int carouselViewQuickDiscovery = ViewId.carouselViewQuickDiscovery;

        public static final int checkBoxAge = ViewId.checkBoxAge;

        public static final int checkBoxNews = ViewId.checkBoxNews;

        public static final int chipSearchContentType = ViewId.chipSearchContentType;

        public static final int chipSearchGenre = ViewId.chipSearchGenre;

        public static final int compoundButtonFilterAll = ViewId.compoundButtonFilterAll;

        public static final int compoundButtonFilterMovies = ViewId.compoundButtonFilterMovies;

        public static final int compoundButtonFilterMusic = ViewId.compoundButtonFilterMusic;

        public static final int compoundButtonFilterSeries = ViewId.compoundButtonFilterSeries;

        public static final int compoundButtonSeason = ViewId.compoundButtonSeason;

        public static final int discoveryContainer = ViewId.discoveryContainer;

        public static final int discoveryNoConnection = ViewId.discoveryNoConnection;

        public static final int discoveryNoConnectionRetry = ViewId.discoveryNoConnectionRetry;

        public static final int downloadIndicatorLayout = ViewId.downloadIndicatorLayout;

        public static final int editTextDescription = ViewId.editTextDescription;

        public static final int editTextEmail = ViewId.editTextEmail;

        public static final int editTextPassword = ViewId.editTextPassword;

        public static final int editTextPasswordRepeat = ViewId.editTextPasswordRepeat;

        public static final int editTextPlaylistAddSong = ViewId.editTextPlaylistAddSong;

        public static final int editTextPlaylistDialogName = ViewId.editTextPlaylistDialogName;

        public static final int editTextRecoveryCode = ViewId.editTextRecoveryCode;

        public static final int editTextRecoveryEmail = ViewId.editTextRecoveryEmail;

        public static final int editTextSearch = ViewId.editTextSearch;

        public static final int editTextTitle = ViewId.editTextTitle;

        public static final int expandableTextLayoutCast = ViewId.expandableTextLayoutCast;

        public static final int expandableTextLayoutDescription = ViewId.expandableTextLayoutDescription;

        public static final int frameLayoutContentContainer = ViewId.frameLayoutContentContainer;

        public static final int frameLayoutDialogContainer = ViewId.frameLayoutDialogContainer;

        public static final int frameLayoutHeaderContainer = ViewId.frameLayoutHeaderContainer;

        public static final int frameLayoutHomeContainer = ViewId.frameLayoutHomeContainer;

        public static final int frameLayoutLoadingContainer = ViewId.frameLayoutLoadingContainer;

        public static final int frameLayoutNavigationContainer = ViewId.frameLayoutNavigationContainer;

        public static final int frameLayoutNavigationItemContainer = ViewId.frameLayoutNavigationItemContainer;

        public static final int frameLayoutNavigationThumbContainer = ViewId.frameLayoutNavigationThumbContainer;

        public static final int frameLayoutPasswordRecoveryContainer = ViewId.frameLayoutPasswordRecoveryContainer;

        public static final int frameLayoutSignUpContainer = ViewId.frameLayoutSignUpContainer;

        public static final int homeNavigationLayout = ViewId.homeNavigationLayout;

        public static final int imageTextLayout = ViewId.imageTextLayout;

        public static final int imageViewArtwork = ViewId.imageViewArtwork;

        public static final int imageViewBackward = ViewId.imageViewBackward;

        public static final int imageViewCast = ViewId.imageViewCast;

        public static final int imageViewChannel = ViewId.imageViewChannel;

        public static final int imageViewChannelArtwork = ViewId.imageViewChannelArtwork;

        public static final int imageViewChannelCover = ViewId.imageViewChannelCover;

        public static final int imageViewChannelFollow = ViewId.imageViewChannelFollow;

        public static final int imageViewChannelItemCover = ViewId.imageViewChannelItemCover;

        public static final int imageViewClearPlaylistAddSongIcon = ViewId.imageViewClearPlaylistAddSongIcon;

        public static final int imageViewClose = ViewId.imageViewClose;

        public static final int imageViewCloseSearchIcon = ViewId.imageViewCloseSearchIcon;

        public static final int imageViewCover = ViewId.imageViewCover;

        public static final int imageViewEpisodeAction = ViewId.imageViewEpisodeAction;

        public static final int imageViewEpisodeResumePauseLarge = ViewId.imageViewEpisodeResumePauseLarge;

        public static final int imageViewEpisodeResumePauseSmall = ViewId.imageViewEpisodeResumePauseSmall;

        public static final int imageViewEpisodeThumbnail = ViewId.imageViewEpisodeThumbnail;

        public static final int imageViewForward = ViewId.imageViewForward;

        public static final int imageViewImdb = ViewId.imageViewImdb;

        public static final int imageViewMiniAudioPlayerResumePause = ViewId.imageViewMiniAudioPlayerResumePause;

        public static final int imageViewMiniAudioPlayerStop = ViewId.imageViewMiniAudioPlayerStop;

        public static final int imageViewMiniCastPlayerResumePause = ViewId.imageViewMiniCastPlayerResumePause;

        public static final int imageViewMiniCastPlayerStop = ViewId.imageViewMiniCastPlayerStop;

        public static final int imageViewMinimize = ViewId.imageViewMinimize;

        public static final int imageViewNavigationItem = ViewId.imageViewNavigationItem;

        public static final int imageViewNavigationItemSelected = ViewId.imageViewNavigationItemSelected;

        public static final int imageViewNext = ViewId.imageViewNext;

        public static final int imageViewPlayListDialogClose = ViewId.imageViewPlayListDialogClose;

        public static final int imageViewPlayListGripper = ViewId.imageViewPlayListGripper;

        public static final int imageViewPlaylistAddPage = ViewId.imageViewPlaylistAddPage;

        public static final int imageViewPlaylistAddSongClose = ViewId.imageViewPlaylistAddSongClose;

        public static final int imageViewPlaylistClose = ViewId.imageViewPlaylistClose;

        public static final int imageViewPlaylistMenu = ViewId.imageViewPlaylistMenu;

        public static final int imageViewPlaylistPlayStatus = ViewId.imageViewPlaylistPlayStatus;

        public static final int imageViewPrevious = ViewId.imageViewPrevious;

        public static final int imageViewQuickDiscoveryInfo = ViewId.imageViewQuickDiscoveryInfo;

        public static final int imageViewQuickDiscoveryWishlist = ViewId.imageViewQuickDiscoveryWishlist;

        public static final int imageViewResumePause = ViewId.imageViewResumePause;

        public static final int imageViewRottenTomatoes = ViewId.imageViewRottenTomatoes;

        public static final int imageViewSearchContentTypeChipClose = ViewId.imageViewSearchContentTypeChipClose;

        public static final int imageViewSearchFilterIcon = ViewId.imageViewSearchFilterIcon;

        public static final int imageViewSearchFilterIconWhite = ViewId.imageViewSearchFilterIconWhite;

        public static final int imageViewSearchGenreChipClose = ViewId.imageViewSearchGenreChipClose;

        public static final int imageViewSongAction = ViewId.imageViewSongAction;

        public static final int imageViewSongResumePause = ViewId.imageViewSongResumePause;

        public static final int imageViewSubtitle = ViewId.imageViewSubtitle;

        public static final int layoutChannelContainer = ViewId.layoutChannelContainer;

        public static final int layoutReview = ViewId.layoutReview;

        public static final int layoutReviewContainer = ViewId.layoutReviewContainer;

        public static final int layout_empty = ViewId.layout_empty;

        public static final int linearLayoutEpisodeDetailsContainer = ViewId.linearLayoutEpisodeDetailsContainer;

        public static final int linearLayoutEpisodeHeaderContainer = ViewId.linearLayoutEpisodeHeaderContainer;

        public static final int linearLayoutExternalRatingsContainer = ViewId.linearLayoutExternalRatingsContainer;

        public static final int linearLayoutMiniAudioPlayerContainer = ViewId.linearLayoutMiniAudioPlayerContainer;

        public static final int linearLayoutMiniCastPlayerContainer = ViewId.linearLayoutMiniCastPlayerContainer;

        public static final int linearLayoutPlaylistAddSongEmptyPage = ViewId.linearLayoutPlaylistAddSongEmptyPage;

        public static final int linearLayoutPlaylistEmptyPage = ViewId.linearLayoutPlaylistEmptyPage;

        public static final int linearLayoutQuickDiscoveryIcons = ViewId.linearLayoutQuickDiscoveryIcons;

        public static final int linearLayoutRelatedContentContainer = ViewId.linearLayoutRelatedContentContainer;

        public static final int linearLayoutStarBarsContainer = ViewId.linearLayoutStarBarsContainer;

        public static final int linearLayoutStarsContainer = ViewId.linearLayoutStarsContainer;

        public static final int linearLayoutTrailersContainer = ViewId.linearLayoutTrailersContainer;

        public static final int lottieAnimationViewNavigationBackground = ViewId.lottieAnimationViewNavigationBackground;

        public static final int lottieAnimationViewNavigationForeground = ViewId.lottieAnimationViewNavigationForeground;

        public static final int mainToolbarLayout = ViewId.mainToolbarLayout;

        public static final int nestedScrollView = ViewId.nestedScrollView;

        public static final int playerView = ViewId.playerView;

        public static final int quickDiscoveryContainer = ViewId.quickDiscoveryContainer;

        public static final int recyclerViewChanelList = ViewId.recyclerViewChanelList;

        public static final int recyclerViewChannelItems = ViewId.recyclerViewChannelItems;

        public static final int recyclerViewDevices = ViewId.recyclerViewDevices;

        public static final int recyclerViewPlaylistAddSong = ViewId.recyclerViewPlaylistAddSong;

        public static final int recyclerViewPlaylistSongs = ViewId.recyclerViewPlaylistSongs;

        public static final int recyclerViewRelatedContent = ViewId.recyclerViewRelatedContent;

        public static final int recyclerViewReviews = ViewId.recyclerViewReviews;

        public static final int recyclerViewSearchLayoutCategorySections = ViewId.recyclerViewSearchLayoutCategorySections;

        public static final int recyclerViewSearchLayoutResultSections = ViewId.recyclerViewSearchLayoutResultSections;

        public static final int recyclerViewSections = ViewId.recyclerViewSections;

        public static final int recyclerViewSongs = ViewId.recyclerViewSongs;

        public static final int recyclerViewTrailers = ViewId.recyclerViewTrailers;

        public static final int reviewLayout = ViewId.reviewLayout;

        public static final int reviewLayoutQuickDiscovery = ViewId.reviewLayoutQuickDiscovery;

        public static final int reviewRatingLayout = ViewId.reviewRatingLayout;

        public static final int seekBarFiveStar = ViewId.seekBarFiveStar;

        public static final int seekBarFourStar = ViewId.seekBarFourStar;

        public static final int seekBarOneStar = ViewId.seekBarOneStar;

        public static final int seekBarPlaybackPosition = ViewId.seekBarPlaybackPosition;

        public static final int seekBarThreeStar = ViewId.seekBarThreeStar;

        public static final int seekBarTwoStar = ViewId.seekBarTwoStar;

        public static final int spaceMiniAudioPlayer = ViewId.spaceMiniAudioPlayer;

        public static final int spaceMiniCastPlayer = ViewId.spaceMiniCastPlayer;

        public static final int swipeLayoutPlaylistItem = ViewId.swipeLayoutPlaylistItem;

        public static final int textViewArtist = ViewId.textViewArtist;

        public static final int textViewChannel = ViewId.textViewChannel;

        public static final int textViewChannelAmount = ViewId.textViewChannelAmount;

        public static final int textViewChannelDescription = ViewId.textViewChannelDescription;

        public static final int textViewChannelFollower = ViewId.textViewChannelFollower;

        public static final int textViewChannelHeaderTitle = ViewId.textViewChannelHeaderTitle;

        public static final int textViewChannelTitle = ViewId.textViewChannelTitle;

        public static final int textViewDescription = ViewId.textViewDescription;

        public static final int textViewDescriptionCount = ViewId.textViewDescriptionCount;

        public static final int textViewDeviceName = ViewId.textViewDeviceName;

        public static final int textViewDisconnect = ViewId.textViewDisconnect;

        public static final int textViewEpisodeDescription = ViewId.textViewEpisodeDescription;

        public static final int textViewEpisodeDuration = ViewId.textViewEpisodeDuration;

        public static final int textViewEpisodeStatus = ViewId.textViewEpisodeStatus;

        public static final int textViewEpisodeTitle = ViewId.textViewEpisodeTitle;

        public static final int textViewError = ViewId.textViewError;

        public static final int textViewForgotPassword = ViewId.textViewForgotPassword;

        public static final int textViewImdb = ViewId.textViewImdb;

        public static final int textViewInfo = ViewId.textViewInfo;

        public static final int textViewLogin = ViewId.textViewLogin;

        public static final int textViewLoginFailedInfo = ViewId.textViewLoginFailedInfo;

        public static final int textViewMiniAudioPlayerSubtitle = ViewId.textViewMiniAudioPlayerSubtitle;

        public static final int textViewMiniAudioPlayerTitle = ViewId.textViewMiniAudioPlayerTitle;

        public static final int textViewMiniCastPlayerSubtitle = ViewId.textViewMiniCastPlayerSubtitle;

        public static final int textViewMiniCastPlayerTitle = ViewId.textViewMiniCastPlayerTitle;

        public static final int textViewNavigationWishlistItemCount = ViewId.textViewNavigationWishlistItemCount;

        public static final int textViewPlaylistAlbumName = ViewId.textViewPlaylistAlbumName;

        public static final int textViewPlaylistDialogClose = ViewId.textViewPlaylistDialogClose;

        public static final int textViewPlaylistItemDelete = ViewId.textViewPlaylistItemDelete;

        public static final int textViewPlaylistName = ViewId.textViewPlaylistName;

        public static final int textViewPlaylistSongLength = ViewId.textViewPlaylistSongLength;

        public static final int textViewPlaylistSongName = ViewId.textViewPlaylistSongName;

        public static final int textViewPrivacyPolicy = ViewId.textViewPrivacyPolicy;

        public static final int textViewQuickDiscoveryArtist = ViewId.textViewQuickDiscoveryArtist;

        public static final int textViewQuickDiscoveryDescription = ViewId.textViewQuickDiscoveryDescription;

        public static final int textViewQuickDiscoveryTitle = ViewId.textViewQuickDiscoveryTitle;

        public static final int textViewRelatedContentViewAll = ViewId.textViewRelatedContentViewAll;

        public static final int textViewResetCode = ViewId.textViewResetCode;

        public static final int textViewReviewDescription = ViewId.textViewReviewDescription;

        public static final int textViewReviewInfo = ViewId.textViewReviewInfo;

        public static final int textViewReviewStars = ViewId.textViewReviewStars;

        public static final int textViewReviewTitle = ViewId.textViewReviewTitle;

        public static final int textViewReviewUsernameDate = ViewId.textViewReviewUsernameDate;

        public static final int textViewReviewsViewAll = ViewId.textViewReviewsViewAll;

        public static final int textViewRottenTomatoes = ViewId.textViewRottenTomatoes;

        public static final int textViewSearchCancel = ViewId.textViewSearchCancel;

        public static final int textViewSearchContentTypeChipLabel = ViewId.textViewSearchContentTypeChipLabel;

        public static final int textViewSearchGenreChipLabel = ViewId.textViewSearchGenreChipLabel;

        public static final int textViewSignUp = ViewId.textViewSignUp;

        public static final int textViewSongDuration = ViewId.textViewSongDuration;

        public static final int textViewSongTitle = ViewId.textViewSongTitle;

        public static final int textViewStatus = ViewId.textViewStatus;

        public static final int textViewSubtitle = ViewId.textViewSubtitle;

        public static final int textViewTimeElapsed = ViewId.textViewTimeElapsed;

        public static final int textViewTimeRemaining = ViewId.textViewTimeRemaining;

        public static final int textViewTitle = ViewId.textViewTitle;

        public static final int textViewTrailersViewAll = ViewId.textViewTrailersViewAll;

        public static final int toolbarLayout = ViewId.toolbarLayout;

        public static final int trailerLayout = ViewId.trailerLayout;

        public static final int viewNavigationBackground = ViewId.viewNavigationBackground;

        public static final int wheelLayoutNavigation = ViewId.wheelLayoutNavigation;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_login = 2131558656;

        public static final int activity_related_content = 2131558657;

        public static final int activity_trailer_player = 2131558658;

        public static final int activity_video_player = 2131558681;

        public static final int dialog_fragment_playlist_confirm = 2131558676;

        public static final int dialog_fragment_playlist_create = 2131558481;

        public static final int dialog_fragment_top_sheet_my_library_filter = 2131558677;

        public static final int dialog_playlist_add_song = 2131558659;

        public static final int feature_home_content_item_trailer = 2131558660;

        public static final int feature_home_me_item_library_list = 2131558661;

        public static final int fragment_dialog_share_report = 2131558662;

        public static final int fragment_playlist = 2131558663;

        public static final int fragment_quick_discovery = 2131558664;

        public static final int fragment_review_edit = 2131558665;

        public static final int fragment_review_summary = 2131558666;

        public static final int fragment_sign_up = 2131558667;

        public static final int item_episode = 2131558668;

        public static final int item_related_content = 2131558669;

        public static final int item_review = 2131558670;

        public static final int item_season = 2131558671;

        public static final int item_song = 2131558672;

        public static final int item_trailer = 2131558673;

        public static final int layout_search_content_type_chip = 2131558674;

        public static final int layout_search_genre_chip = 2131558675;

        public static final int list_item_my_library = 2131558678;

        public static final int list_item_my_library_empty_view = 2131558679;

        public static final int recycler_view_playlist_add_song_list_item = 2131558680;

        private layout() {
        }
    }

    public static final class string {
        public static final int facebook_app_id = 2131821078;

        public static final int btn_submit = 2131821057;

        public static final int cast_crew_directed_by = 2131821058;

        public static final int cast_crew_produced_by = 2131821059;

        public static final int cast_crew_starring = 2131821060;

        public static final int cast_crew_written_by = 2131821061;

        public static final int discover = 2131821063;

        public static final int episode_status_available = 2131821064;

        public static final int episode_status_buy = 2131821065;

        public static final int episode_status_free = 2131821066;

        public static final int episode_status_locked = 2131821067;

        public static final int error_no_connection_content = 2131821068;

        public static final int login_title = 2131821069;

        public static final int review = 2131821070;

        public static final int review_description = 2131821071;

        public static final int stringErrorInvalidEmail = 2131821073;

        public static final int stringErrorPasswordMismatch = 2131821074;

        public static final int stringErrorPasswordTooShort = 2131821075;

        public static final int stringTitleSignUp = 2131821076;

        public static final int text_related_content = 2131821077;

        private string() {
        }
    }

    public static final class drawable {
        public static final int icon_fav_off = 2131231488;

        public static final int icon_fav_on = 2131231489;

        public static final int wishlist_added = 2131231490;

        public static final int wishlist_on = 2131231491;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int media_poster_height = 2131165696;

        public static final int media_poster_width = 2131165697;

        public static final int radius_small = 2131165401;

        private dimen() {
        }
    }

    public static final class integer {
        public static final int lengthMinPassword1 = 2131427343;

        private integer() {
        }
    }
}
