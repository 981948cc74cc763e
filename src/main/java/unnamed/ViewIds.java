/*
 * Holds integer view ids as compile-time constants, of which SubtitlesSettings reads
 * presto_branovex_subtitles_view to find the subtitles view in a player context.
 */
package unnamed;

/**
 * Resource view ids.
 */
public final class ViewIds {
    /**
     * Every field is a static final int with a literal initializer, so code that reads one has its
     * value compiled in, and a changed value takes effect in a user only when that user is
     * recompiled.
     */
    public static final class ViewIdNames {
        /**
         * The values rise strictly in declaration order, so no two names share an id and a lookup
         * by id matches at most one name in this class.
         */
        public static final int action0 = 2131361835;
        public static final int action_container = 2131361843;
        public static final int action_divider = 2131361845;
        public static final int action_image = 2131361846;
        public static final int action_text = 2131361852;
        public static final int actions = 2131361853;
        public static final int always = 2131361867;
        public static final int async = 2131361868;
        public static final int blocking = 2131361876;
        public static final int bottom = 2131361878;
        public static final int cancel_action = 2131361926;
        public static final int chronometer = 2131361974;
        public static final int end = 2131362050;
        public static final int end_padder = 2131362051;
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
        public static final int fill = 2131362088;
        public static final int fit = 2131362093;
        public static final int fixed_height = 2131362096;
        public static final int fixed_width = 2131362097;
        public static final int forever = 2131362100;
        public static final int icon = 2131362123;
        public static final int icon_group = 2131362124;
        public static final int info = 2131362211;
        public static final int italic = 2131362214;
        public static final int left = 2131362224;
        public static final int line1 = 2131362226;
        public static final int line3 = 2131362227;
        public static final int media_actions = 2131362269;
        public static final int never = 2131362351;
        public static final int none = 2131362354;
        public static final int normal = 2131362355;
        public static final int notification_background = 2131362356;
        public static final int notification_main_column = 2131362357;
        public static final int notification_main_column_container = 2131362358;
        /**
         * SubtitlesSettings copies this value into SUBTITLES_VIEW_ID and passes it to getView,
         * where the result is cast to SubtitlesView.
         */
        public static final int presto_branovex_subtitles_view = 2131362377;
        public static final int presto_exo_subtitle_view = 2131362378;
        public static final int right = 2131362421;
        public static final int right_icon = 2131362422;
        public static final int right_side = 2131362423;
        public static final int spherical_view = 2131362477;
        public static final int start = 2131362483;
        public static final int status_bar_latest_event_content = 2131362486;
        /**
         * Similar-looking names here and below, such as surfaceView and surface_view or
         * textureView and texture_view, hold different ids and cannot be swapped for each other.
         */
        public static final int surfaceView = 2131362492;
        public static final int surface_view = 2131362493;
        public static final int tag_transition_group = 2131362513;
        public static final int tag_unhandled_key_event_manager = 2131362514;
        public static final int tag_unhandled_key_listeners = 2131362515;
        public static final int text = 2131362516;
        public static final int text2 = 2131362517;
        public static final int textureView = 2131362638;
        public static final int texture_view = 2131362639;
        public static final int time = 2131362641;
        public static final int title = 2131362642;
        public static final int top = 2131362650;
        public static final int when_playing = 2131362692;
        public static final int zoom = 2131362702;
    }
}
