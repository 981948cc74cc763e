/*
 * Copies values out of a Fragment's argument Bundle into that Fragment's fields, with one
 * hand-written branch per supported class. The single entry point, inject, compares the runtime
 * class name of the target against each known class in turn and runs only the first matching
 * branch. A branch casts the target, reads its Bundle, checks each required key with containsKey,
 * throws IllegalStateException if one is absent, and then assigns the typed value. Optional keys
 * are copied only when present. Classes with an empty branch, and classes that match no branch,
 * pass through untouched without any check.
 */
package com.hannesdorfmann.fragmentargs;

import android.os.Bundle;

import com.drarafen.core.network.model.common.ContentType;

import unnamed.AlbumDetailsFragment;
import unnamed.ChannelDetailsFragment;
import unnamed.ChannelFragment;
import unnamed.ChangePasswordFragment;
import unnamed.ContentDetail;
import unnamed.ChannelInfo;
import unnamed.CastDeviceDialog;
import unnamed.CastPlayerFragment;
import unnamed.CreatePlaylistDialog;
import unnamed.DialogFragmentBase;
import unnamed.HomeFragment;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LanguagePickerDialog;
import unnamed.MyLibraryFilterDialog;
import unnamed.LoadingFragment;
import unnamed.LoginFragment;
import unnamed.MessageDialogFragment;
import unnamed.MovieDetailsFragment;
import unnamed.MovieDetails;
import unnamed.MovieFragment;
import unnamed.MusicFragment;
import unnamed.MyLibraryFragment;
import unnamed.NotificationSettingsFragment;
import unnamed.PlayerFragment;
import unnamed.Playlist;
import unnamed.PlaylistAddSongDialog;
import unnamed.PlaylistConfirmDialog;
import unnamed.PlaylistCreateDialog;
import unnamed.PlaylistDetailFragment;
import unnamed.PlaylistOptionsDialog;
import unnamed.QuickDiscoveryFragment;
import unnamed.RecoveryEmailFragment;
import unnamed.RelatedContentFragment;
import unnamed.ReportFragment;
import unnamed.ReviewDialogFragment;
import unnamed.ReviewEditFragment;
import unnamed.ReviewSummary;
import unnamed.ReviewSummaryFragment;
import unnamed.ResetCodeFragment;
import unnamed.SearchFilterDialog;
import unnamed.SearchFragment;
import unnamed.Section;
import unnamed.SectionFragment;
import unnamed.ContentDetails;
import unnamed.SeriesDetailsFragment;
import unnamed.SeriesFragment;
import unnamed.SettingsFragment;
import unnamed.ShareReportFragment;
import unnamed.SignUpFragment;
import unnamed.Subtitle;
import unnamed.SubtitlePickerFragment;
import unnamed.TrailerListFragment;
import unnamed.TutorialDialogFragment;
import unnamed.WarningDialogFragment;
import unnamed.WishlistFragment;
import unnamed.ActivationFragment;

/**
 * Injects the arguments of a Fragment's argument Bundle into the fields of that Fragment,
 * choosing the fields by the Fragment's class name. Required arguments that are missing
 * cause an IllegalStateException.
 */
public final class AutoFragmentArgInjector implements FragmentArgsInjector {

  /**
   * Runs one branch at most, because the tests form a single if/else-if chain. The comparison is
   * an exact string match, so a subclass of a listed Fragment has a different name and falls
   * through every branch, and nothing is injected into it. Fields are written directly, so the
   * target's fields must be reachable from this package. Call it after the Fragment's arguments
   * have been set, or the Bundle read in each branch is null.
   */
  @Override
  @SuppressWarnings("ConstantConditions")
  public final void inject(Object target) {
    // Computed once and reused by every comparison in the chain. For a top-level class the
    // canonical name equals Class.getName(), which is what each branch compares against.
    String className = target.getClass().getCanonicalName();

    // AlbumDetailsFragment
    if (AlbumDetailsFragment.class.getName().equals(className)) {
        // The name match means target is exactly this class, so the cast succeeds. Every non-empty
        // branch below starts with the same cast-then-read pattern.
        final AlbumDetailsFragment f = (AlbumDetailsFragment)target;

        // Returns the Bundle the caller attached to the Fragment. Without one, none of the
        // required keys can be checked.
        Bundle args = f.getArguments();
        // A missing Bundle is reported with a hint about the builder rather than as a
        // NullPointerException on the first containsKey call.
        if (args == null) {
            throw new IllegalStateException(
                            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }

        // containsKey is tested before reading because getParcelable returns null for an absent
        // key. Without the check, a missing argument would silently leave the field null.
        if (!args.containsKey("albumDetails")) {
            throw new IllegalStateException("required argument albumDetails is not set");
        }

         // The stored Parcelable must really be a ContentDetail. Any other Parcelable type under
         // this key fails here with a ClassCastException.
         f.albumDetails = (ContentDetail) args.getParcelable("albumDetails");
    } // ChannelDetailsFragment
    else if (ChannelDetailsFragment.class.getName().equals(className)) {
        final ChannelDetailsFragment f = (ChannelDetailsFragment)target;

        Bundle args = f.getArguments();
        if (args == null) {
            throw new IllegalStateException(
                            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }

        if (!args.containsKey("channelDetails")) {
            throw new IllegalStateException("required argument channelDetails is not set");
        }

         // Same single-required-Parcelable pattern as AlbumDetailsFragment, with a ChannelInfo
         // read under the key channelDetails.
         f.channelDetails = (ChannelInfo) args.getParcelable("channelDetails");
    } // MusicFragment
    else if (MusicFragment.class.getName().equals(className)) {

    } // PlaylistAddSongDialog
    else if (PlaylistAddSongDialog.class.getName().equals(className)) {
        // This branch has two required keys, and the key names differ from the field names they
        // fill. playlistAddSongUIList goes to playlist, and playlistAddSongId goes to songId.
        // Whatever builds the Bundle must use the key strings, not the field names.
        final PlaylistAddSongDialog f = (PlaylistAddSongDialog)target;

        Bundle args = f.getArguments();
        if (args == null) {
            throw new IllegalStateException(
                            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }

        if (!args.containsKey("playlistAddSongUIList")) {
            throw new IllegalStateException("required argument playlistAddSongUIList is not set");
        }

         // This assignment happens before the second key is checked. If playlistAddSongId is
         // missing, the method throws but f.playlist is already set, so a failed inject can leave
         // some fields written.
         f.playlist = (Playlist) args.getParcelable("playlistAddSongUIList");

        if (!args.containsKey("playlistAddSongId")) {
            throw new IllegalStateException("required argument playlistAddSongId is not set");
        }

         // The containsKey check only proves the key exists. If the value was stored as an int
         // rather than a long, Bundle.getLong returns its default of 0 instead of the stored
         // number, and songId becomes 0.
         f.songId = (long) args.getLong("playlistAddSongId");
    } // ActivationFragment
    else if (ActivationFragment.class.getName().equals(className)) {

    } // SettingsFragment
    else if (SettingsFragment.class.getName().equals(className)) {

    } // SubtitlePickerFragment
    else if (SubtitlePickerFragment.class.getName().equals(className)) {
        final SubtitlePickerFragment f = (SubtitlePickerFragment)target;

        Bundle args = f.getArguments();
        if (args == null) {
            throw new IllegalStateException(
                            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }

        if (!args.containsKey("subtitleList")) {
            throw new IllegalStateException("required argument subtitleList is not set");
        }

         // getParcelableArrayList takes its element type from the field's declared type. The
         // Bundle does not verify the elements, so a list of another Parcelable type fails only
         // later, when an element is used.
         f.subtitleList = args.getParcelableArrayList("subtitleList");
        // selectedSubtitle is optional. When the key is absent, the field keeps whatever value the
        // Fragment initialised it with. The args != null test is always true here because a null
        // Bundle already threw above.
        if (args != null && args.containsKey("selectedSubtitle")) {
        

         f.selectedSubtitle = (Subtitle) args.getParcelable("selectedSubtitle");
    
        }
        
    } // PlaylistCreateDialog
    else if (PlaylistCreateDialog.class.getName().equals(className)) {
        final PlaylistCreateDialog f = (PlaylistCreateDialog)target;

        Bundle args = f.getArguments();
        if (args == null) {
            throw new IllegalStateException(
                            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }

        if (!args.containsKey("newPlaylistName")) {
            throw new IllegalStateException("required argument newPlaylistName is not set");
        }

         // The value is first read into a local so it can be null-checked before it reaches the
         // field. A key that is present but mapped to null passes containsKey and then fails at
         // the next line.
         java.lang.String playlistName = (java.lang.String) args.getString("newPlaylistName");
        // This is Kotlin's non-null guard for a property setter. It throws if playlistName is
        // null, so a null String never reaches the non-null field.
        Intrinsics.checkNotNullParameter(playlistName, "<set-?>");
        f.playlistName = playlistName;
    } // QuickDiscoveryFragment
    else if (QuickDiscoveryFragment.class.getName().equals(className)) {

    } // CastDeviceDialog
    else if (CastDeviceDialog.class.getName().equals(className)) {
        final CastDeviceDialog f = (CastDeviceDialog)target;

        Bundle args = f.getArguments();
        // Unlike most branches, a missing Bundle is not an error here. Both a null Bundle and an
        // absent info key leave statusText at its initial value.
        if (args != null && args.containsKey("info")) {
        

         // The key info fills statusText. A present key holding null stores null, because this
         // branch has no non-null check.
         f.statusText = (java.lang.String) args.getString("info");
    
        }
        
    } // TutorialDialogFragment
    else if (TutorialDialogFragment.class.getName().equals(className)) {

    } // SignUpFragment
    else if (SignUpFragment.class.getName().equals(className)) {

    } // RecoveryEmailFragment
    else if (RecoveryEmailFragment.class.getName().equals(className)) {

    } // HomeFragment
    else if (HomeFragment.class.getName().equals(className)) {

    } // LanguagePickerDialog
    else if (LanguagePickerDialog.class.getName().equals(className)) {
        // Three required Strings, each run through a Kotlin non-null check. The keys type and
        // startingLanguage fill listType and selectedLanguage.
        final LanguagePickerDialog f = (LanguagePickerDialog)target;

        Bundle args = f.getArguments();
        if (args == null) {
            throw new IllegalStateException(
                            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }

        if (!args.containsKey("languages")) {
            throw new IllegalStateException("required argument languages is not set");
        }

         // getStringArray returns null if the value under the key is not a String[]. That null is
         // then rejected by the check on the next line.
         java.lang.String[] languages = (java.lang.String[]) args.getStringArray("languages");
        Intrinsics.checkNotNullParameter(languages, "<set-?>");
        f.languages = languages;
        if (!args.containsKey("type")) {
            throw new IllegalStateException("required argument type is not set");
        }

         // The key type holds a plain String here. In SearchFilterDialog the same key name holds a
         // ContentType, so the two builders are not interchangeable.
         java.lang.String listType = (java.lang.String) args.getString("type");
        Intrinsics.checkNotNullParameter(listType, "<set-?>");
        f.listType = listType;
        if (!args.containsKey("startingLanguage")) {
            throw new IllegalStateException("required argument startingLanguage is not set");
        }

         // This is the last required key. If it is missing, languages and listType have already
         // been assigned when the exception is thrown.
         java.lang.String startingLanguage = (java.lang.String) args.getString("startingLanguage");
        Intrinsics.checkNotNullParameter(startingLanguage, "<set-?>");
        f.selectedLanguage = startingLanguage;
    } // SearchFragment
    else if (SearchFragment.class.getName().equals(className)) {
        final SearchFragment f = (SearchFragment)target;

        Bundle args = f.getArguments();
        if (args == null) {
            throw new IllegalStateException(
                            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }

        if (!args.containsKey("categoryUIModelList")) {
            throw new IllegalStateException("required argument categoryUIModelList is not set");
        }

         // This key is the only argument for this class. The list elements are typed by the field
         // and are not checked when read.
         f.categoryUIModelList = args.getParcelableArrayList("categoryUIModelList");
    } // ReviewDialogFragment
    else if (ReviewDialogFragment.class.getName().equals(className)) {
        // Four required keys, in order: imageUrl, userReview, contentType and content. Checking
        // stops at the first missing one, and any fields read before it stay assigned.
        final ReviewDialogFragment f = (ReviewDialogFragment)target;

        Bundle args = f.getArguments();
        if (args == null) {
            throw new IllegalStateException(
                            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }

        if (!args.containsKey("imageUrl")) {
            throw new IllegalStateException("required argument imageUrl is not set");
        }

         // The Kotlin check rejects a present-but-null URL. This differs from ReviewEditFragment,
         // which copies its artworkImageUrl with no null check.
         java.lang.String imageUrl = (java.lang.String) args.getString("imageUrl");
        Intrinsics.checkNotNullParameter(imageUrl, "<set-?>");
        f.imageUrl = imageUrl;
        if (!args.containsKey("userReview")) {
            throw new IllegalStateException("required argument userReview is not set");
        }

         // userReview is required here but optional in ReviewEditFragment. A present key with a
         // null value still passes, because getParcelable's result is not null-checked.
         f.userReview = (ReviewSummary) args.getParcelable("userReview");
        if (!args.containsKey("contentType")) {
            throw new IllegalStateException("required argument contentType is not set");
        }

         // contentType is stored as a Serializable ContentType, not a String. The cast fails if
         // the builder put a String under this key, as ReviewEditFragment's does.
         ContentType contentType = (ContentType) args.getSerializable("contentType");
        Intrinsics.checkNotNullParameter(contentType, "<set-?>");
        f.contentType = contentType;
        if (!args.containsKey("content")) {
            throw new IllegalStateException("required argument content is not set");
        }

         // The key content fills contentId. As with other longs, a value stored under another
         // numeric type reads back as 0.
         f.contentId = (long) args.getLong("content");
    } // LoginFragment
    else if (LoginFragment.class.getName().equals(className)) {

    } // ReviewEditFragment
    else if (ReviewEditFragment.class.getName().equals(className)) {
        // artworkImageUrl, contentId and contentType are required, and userReview is optional. The
        // optional check sits between required ones, so its position does not change which missing
        // key is reported first.
        final ReviewEditFragment f = (ReviewEditFragment)target;

        Bundle args = f.getArguments();
        if (args == null) {
            throw new IllegalStateException(
                            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }

        if (!args.containsKey("artworkImageUrl")) {
            throw new IllegalStateException("required argument artworkImageUrl is not set");
        }

         // Copied without a non-null check, so a null stored under the key ends up in the field.
         f.artworkImageUrl = (java.lang.String) args.getString("artworkImageUrl");
        if (!args.containsKey("contentId")) {
            throw new IllegalStateException("required argument contentId is not set");
        }

         // contentId is required here, so a missing key throws rather than leaving the field at 0.
         f.contentId = (long) args.getLong("contentId");
        // When userReview is absent, the field keeps its initial value. No exception is thrown.
        if (args != null && args.containsKey("userReview")) {
        

         f.userReview = (ReviewSummary) args.getParcelable("userReview");
    
        }
        if (!args.containsKey("contentType")) {
            throw new IllegalStateException("required argument contentType is not set");
        }

         // Here contentType is a String. A ContentType enum stored under this key would make
         // getString return null, and that null is assigned.
         java.lang.String contentType = (java.lang.String) args.getString("contentType");
        f.contentType = contentType;
    } // ReportFragment
    else if (ReportFragment.class.getName().equals(className)) {
        // Two required keys, entityType and entityId, both copied without null checks.
        final ReportFragment f = (ReportFragment)target;

        Bundle args = f.getArguments();
        if (args == null) {
            throw new IllegalStateException(
                            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }

        if (!args.containsKey("entityType")) {
            throw new IllegalStateException("required argument entityType is not set");
        }

         // If entityId is then missing, entityType is already set when the exception is thrown.
         f.entityType = (java.lang.String) args.getString("entityType");
        if (!args.containsKey("entityId")) {
            throw new IllegalStateException("required argument entityId is not set");
        }

         // This is the same getLong pattern. A key present with a non-long value yields 0.
         f.entityId = (long) args.getLong("entityId");
    } // CreatePlaylistDialog
    else if (CreatePlaylistDialog.class.getName().equals(className)) {

    } // MessageDialogFragment
    else if (MessageDialogFragment.class.getName().equals(className)) {
        // A Bundle must exist, but only messageText is required. actionLeft, listenerTag and
        // actionRight are optional and leave their fields unchanged when absent.
        final MessageDialogFragment f = (MessageDialogFragment)target;

        Bundle args = f.getArguments();
        if (args == null) {
            throw new IllegalStateException(
                            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }

        // The key actionLeft fills actionLeftText. When it is absent, the field's initial value is
        // kept.
        if (args != null && args.containsKey("actionLeft")) {
        

         f.actionLeftText = (java.lang.String) args.getString("actionLeft");
    
        }
        // This is the only required key in this branch. A Bundle holding just messageText is
        // enough for inject to succeed.
        if (!args.containsKey("messageText")) {
            throw new IllegalStateException("required argument messageText is not set");
        }

         f.messageText = (java.lang.String) args.getString("messageText");
        if (args != null && args.containsKey("listenerTag")) {
        

         // The key listenerTag fills the field callback as a String. Nothing here resolves it to a
         // listener object.
         f.callback = (java.lang.String) args.getString("listenerTag");
    
        }
        if (args != null && args.containsKey("actionRight")) {
        

         // The key actionRight fills actionRightText, with the same keep-if-absent rule as
         // actionLeft.
         f.actionRightText = (java.lang.String) args.getString("actionRight");
    
        }
        
    } // SeriesFragment
    else if (SeriesFragment.class.getName().equals(className)) {

    } // MyLibraryFragment
    else if (MyLibraryFragment.class.getName().equals(className)) {

    } // SeriesDetailsFragment
    else if (SeriesDetailsFragment.class.getName().equals(className)) {
        // A single required Parcelable, cast to ContentDetails, which is distinct from the
        // ContentDetail type used by AlbumDetailsFragment.
        final SeriesDetailsFragment f = (SeriesDetailsFragment)target;

        Bundle args = f.getArguments();
        if (args == null) {
            throw new IllegalStateException(
                            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }

        if (!args.containsKey("seriesDetails")) {
            throw new IllegalStateException("required argument seriesDetails is not set");
        }

         // The cast fails with ClassCastException if a different Parcelable was stored under
         // seriesDetails.
         f.seriesDetails = (ContentDetails) args.getParcelable("seriesDetails");
    } // PlaylistOptionsDialog
    else if (PlaylistOptionsDialog.class.getName().equals(className)) {

    } // WarningDialogFragment
    else if (WarningDialogFragment.class.getName().equals(className)) {
        // Only warningType is required. It is read as a Serializable and cast to the nested enum
        // type.
        final WarningDialogFragment f = (WarningDialogFragment)target;

        Bundle args = f.getArguments();
        if (args == null) {
            throw new IllegalStateException(
                            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }

        if (!args.containsKey("warningType")) {
            throw new IllegalStateException("required argument warningType is not set");
        }

         // An absent key throws before this line. A present key whose value is not a WarningType
         // fails on the cast.
         f.warningType = (WarningDialogFragment.WarningType) args.getSerializable("warningType");
    } // WishlistFragment
    else if (WishlistFragment.class.getName().equals(className)) {

    } // ChannelFragment
    else if (ChannelFragment.class.getName().equals(className)) {

    } // CastPlayerFragment
    else if (CastPlayerFragment.class.getName().equals(className)) {

    } // PlaylistDetailFragment
    else if (PlaylistDetailFragment.class.getName().equals(className)) {
        // A single required key, playlistUI, read as a Playlist Parcelable.
        final PlaylistDetailFragment f = (PlaylistDetailFragment)target;

        Bundle args = f.getArguments();
        if (args == null) {
            throw new IllegalStateException(
                            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }

        if (!args.containsKey("playlistUI")) {
            throw new IllegalStateException("required argument playlistUI is not set");
        }

         // The same Playlist type is used by PlaylistAddSongDialog, but under a different key, so
         // the two Bundles are not interchangeable.
         f.playlistUI = (Playlist) args.getParcelable("playlistUI");
    } // ShareReportFragment
    else if (ShareReportFragment.class.getName().equals(className)) {

    } // MovieDetailsFragment
    else if (MovieDetailsFragment.class.getName().equals(className)) {
        // A single required key, movieDetails, read as a MovieDetails Parcelable.
        final MovieDetailsFragment f = (MovieDetailsFragment)target;

        Bundle args = f.getArguments();
        if (args == null) {
            throw new IllegalStateException(
                            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }

        if (!args.containsKey("movieDetails")) {
            throw new IllegalStateException("required argument movieDetails is not set");
        }

         // A present key mapped to null is accepted and assigns null.
         f.movieDetails = (MovieDetails) args.getParcelable("movieDetails");
    } // TrailerListFragment
    else if (TrailerListFragment.class.getName().equals(className)) {
        // Two required keys, title and trailerUrlList, checked in that order.
        final TrailerListFragment f = (TrailerListFragment)target;

        Bundle args = f.getArguments();
        if (args == null) {
            throw new IllegalStateException(
                            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }

        if (!args.containsKey("title")) {
            throw new IllegalStateException("required argument title is not set");
        }

         // Copied without a null check. If trailerUrlList is then missing, title stays set when
         // the exception is thrown.
         f.title = (java.lang.String) args.getString("title");
        if (!args.containsKey("trailerUrlList")) {
            throw new IllegalStateException("required argument trailerUrlList is not set");
        }

         // getStringArrayList returns null if the stored value is not a string list. The cast does
         // not change that.
         f.trailerUrlList = (java.util.ArrayList<java.lang.String>) args.getStringArrayList("trailerUrlList");
    } // SectionFragment
    else if (SectionFragment.class.getName().equals(className)) {
        // A single required key, section, read as a Section Parcelable.
        final SectionFragment f = (SectionFragment)target;

        Bundle args = f.getArguments();
        if (args == null) {
            throw new IllegalStateException(
                            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }

        if (!args.containsKey("section")) {
            throw new IllegalStateException("required argument section is not set");
        }

         // A wrong Parcelable type under section fails on this cast.
         f.section = (Section) args.getParcelable("section");
    } // ResetCodeFragment
    else if (ResetCodeFragment.class.getName().equals(className)) {
        // A single required String, recoveryEmail, with no non-null check.
        final ResetCodeFragment f = (ResetCodeFragment)target;

        Bundle args = f.getArguments();
        if (args == null) {
            throw new IllegalStateException(
                            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }

        if (!args.containsKey("recoveryEmail")) {
            throw new IllegalStateException("required argument recoveryEmail is not set");
        }

         // ChangePasswordFragment reads this same key name as its second argument, so one Bundle
         // can carry it into both screens.
         f.recoveryEmail = (java.lang.String) args.getString("recoveryEmail");
    } // ChangePasswordFragment
    else if (ChangePasswordFragment.class.getName().equals(className)) {
        // Two required Strings, checked in order: recoveryCode first, then recoveryEmail.
        final ChangePasswordFragment f = (ChangePasswordFragment)target;

        Bundle args = f.getArguments();
        if (args == null) {
            throw new IllegalStateException(
                            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }

        if (!args.containsKey("recoveryCode")) {
            throw new IllegalStateException("required argument recoveryCode is not set");
        }

         // If recoveryEmail is missing, recoveryCode is already set when the exception is thrown.
         f.recoveryCode = (java.lang.String) args.getString("recoveryCode");
        if (!args.containsKey("recoveryEmail")) {
            throw new IllegalStateException("required argument recoveryEmail is not set");
        }

         f.recoveryEmail = (java.lang.String) args.getString("recoveryEmail");
    } // LibraryFilterFragment
    else if (MyLibraryFilterDialog.class.getName().equals(className)) {
        // Five required booleans, each under a key ending in Selected that fills a field ending in
        // Checked. followedChannelSelected goes to followingsChecked.
        final MyLibraryFilterDialog f = (MyLibraryFilterDialog)target;

        Bundle args = f.getArguments();
        if (args == null) {
            throw new IllegalStateException(
                            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }

        if (!args.containsKey("movieSelected")) {
            throw new IllegalStateException("required argument movieSelected is not set");
        }

         // containsKey is required because getBoolean returns false for an absent key, which would
         // be indistinguishable from an explicit false.
         f.movieChecked = (boolean) args.getBoolean("movieSelected");
        if (!args.containsKey("seriesSelected")) {
            throw new IllegalStateException("required argument seriesSelected is not set");
        }

         f.seriesChecked = (boolean) args.getBoolean("seriesSelected");
        if (!args.containsKey("followedChannelSelected")) {
            throw new IllegalStateException("required argument followedChannelSelected is not set");
        }

         // Note the naming here. followedChannelSelected fills followingsChecked, not a field
         // named after channels.
         f.followingsChecked = (boolean) args.getBoolean("followedChannelSelected");
        if (!args.containsKey("playlistSelected")) {
            throw new IllegalStateException("required argument playlistSelected is not set");
        }

         f.playlistChecked = (boolean) args.getBoolean("playlistSelected");
        if (!args.containsKey("musicSelected")) {
            throw new IllegalStateException("required argument musicSelected is not set");
        }

         // This is the last of the five. Any earlier missing key throws before this line, with the
         // preceding flags already written.
         f.musicChecked = (boolean) args.getBoolean("musicSelected");
    } // DialogFragmentBase
    else if (DialogFragmentBase.class.getName().equals(className)) {
        // This matches only objects whose class is exactly DialogFragmentBase. Subclasses such as
        // other dialogs get no injection from this branch, because the name comparison is exact.
        final DialogFragmentBase f = (DialogFragmentBase)target;

        Bundle args = f.getArguments();
        if (args == null) {
            throw new IllegalStateException(
                            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }

        if (!args.containsKey("messageText")) {
            throw new IllegalStateException("required argument messageText is not set");
        }

         // messageText is read before titleText. A Bundle missing only titleText still sets
         // messageText before the exception.
         f.messageText = (java.lang.String) args.getString("messageText");
        if (!args.containsKey("titleText")) {
            throw new IllegalStateException("required argument titleText is not set");
        }

         f.titleText = (java.lang.String) args.getString("titleText");
    } // LoadingFragment
    else if (LoadingFragment.class.getName().equals(className)) {

    } // PlaylistConfirmDialog
    else if (PlaylistConfirmDialog.class.getName().equals(className)) {

    } // ReviewSummaryFragment
    else if (ReviewSummaryFragment.class.getName().equals(className)) {
        // A Bundle must exist. artworkImageUrl, contentId and contentType are required, while
        // imdbUrl, rtUrl, imdbRating, rtRating and userRating are optional.
        final ReviewSummaryFragment f = (ReviewSummaryFragment)target;

        Bundle args = f.getArguments();
        if (args == null) {
            throw new IllegalStateException(
                            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }

        // Absent optional URLs leave their fields at their initial values. No exception is raised
        // for them.
        if (args != null && args.containsKey("imdbUrl")) {
        

         f.imdbUrl = (java.lang.String) args.getString("imdbUrl");
    
        }
        if (args != null && args.containsKey("rtUrl")) {
        

         f.rtUrl = (java.lang.String) args.getString("rtUrl");
    
        }
        // This is the first required key in this branch. The optional URLs above may already be
        // assigned when it throws.
        if (!args.containsKey("artworkImageUrl")) {
            throw new IllegalStateException("required argument artworkImageUrl is not set");
        }

         f.artworkImageUrl = (java.lang.String) args.getString("artworkImageUrl");
        if (!args.containsKey("contentId")) {
            throw new IllegalStateException("required argument contentId is not set");
        }

         // contentId must be present. A value stored as an int would read back as 0.
         f.contentId = (long) args.getLong("contentId");
        if (args != null && args.containsKey("imdbRating")) {
        

         // getDouble returns 0.0 for a value of another type. An absent key skips the assignment,
         // so the field keeps its initial value rather than becoming 0.0.
         f.imdbRating = (double) args.getDouble("imdbRating");
    
        }
        if (args != null && args.containsKey("rtRating")) {
        

         f.rtRating = (double) args.getDouble("rtRating");
    
        }
        if (!args.containsKey("contentType")) {
            throw new IllegalStateException("required argument contentType is not set");
        }

         // contentType is read as a String here, matching ReviewEditFragment and not
         // ReviewDialogFragment.
         java.lang.String contentType = (java.lang.String) args.getString("contentType");
        f.contentType = contentType;
        if (args != null && args.containsKey("userRating")) {
        

         // userRating is the last optional read. Its absence leaves the field at its initial
         // value.
         f.userRating = (double) args.getDouble("userRating");
    
        }
        
    } // SearchFilterFragment
    else if (SearchFilterDialog.class.getName().equals(className)) {
        // Eleven required keys, ten booleans and one ContentType, read in a fixed order. The first
        // missing one throws, and every field read before it stays assigned.
        final SearchFilterDialog f = (SearchFilterDialog)target;

        Bundle args = f.getArguments();
        if (args == null) {
            throw new IllegalStateException(
                            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }

        if (!args.containsKey("movieSelected")) {
            throw new IllegalStateException("required argument movieSelected is not set");
        }

         // containsKey separates an absent flag from an explicit false, which getBoolean alone
         // cannot do.
         f.movieChecked = (boolean) args.getBoolean("movieSelected");
        if (!args.containsKey("seriesSelected")) {
            throw new IllegalStateException("required argument seriesSelected is not set");
        }

         f.seriesChecked = (boolean) args.getBoolean("seriesSelected");
        if (!args.containsKey("channelSelected")) {
            throw new IllegalStateException("required argument channelSelected is not set");
        }

         f.channelChecked = (boolean) args.getBoolean("channelSelected");
        if (!args.containsKey("comingSoonContentSelected")) {
            throw new IllegalStateException("required argument comingSoonContentSelected is not set");
        }

         f.comingSoonChecked = (boolean) args.getBoolean("comingSoonContentSelected");
        if (!args.containsKey("breakersPicksSelected")) {
            throw new IllegalStateException("required argument breakersPicksSelected is not set");
        }

         f.breakerPicksChecked = (boolean) args.getBoolean("breakersPicksSelected");
        if (!args.containsKey("drmFreeContentSelected")) {
            throw new IllegalStateException("required argument drmFreeContentSelected is not set");
        }

         f.drmFreeChecked = (boolean) args.getBoolean("drmFreeContentSelected");
        if (!args.containsKey("exclusiveAccessSelected")) {
            throw new IllegalStateException("required argument exclusiveAccessSelected is not set");
        }

         f.exclusiveAccessChecked = (boolean) args.getBoolean("exclusiveAccessSelected");
        if (!args.containsKey("tikTokOriginalSelected")) {
            throw new IllegalStateException("required argument tikTokOriginalSelected is not set");
        }

         f.tikTokOriginalChecked = (boolean) args.getBoolean("tikTokOriginalSelected");
        if (!args.containsKey("type")) {
            throw new IllegalStateException("required argument type is not set");
        }

         // The key type holds a ContentType enum here and fills contentType, with no Kotlin
         // non-null check. A present key mapped to null assigns null.
         f.contentType = (ContentType) args.getSerializable("type");
        if (!args.containsKey("musicSelected")) {
            throw new IllegalStateException("required argument musicSelected is not set");
        }

         f.musicChecked = (boolean) args.getBoolean("musicSelected");
        if (!args.containsKey("singularOriginalSelected")) {
            throw new IllegalStateException("required argument singularOriginalSelected is not set");
        }

         // This is the last of the eleven. Reaching it means every required key was present.
         f.singularOriginalChecked = (boolean) args.getBoolean("singularOriginalSelected");
    } // MovieFragment
    else if (MovieFragment.class.getName().equals(className)) {

    } // RelatedContentFragment
    else if (RelatedContentFragment.class.getName().equals(className)) {
        // Two required keys, contentType as a String and relatedContentList as a Parcelable list.
        final RelatedContentFragment f = (RelatedContentFragment)target;

        Bundle args = f.getArguments();
        if (args == null) {
            throw new IllegalStateException(
                            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }

        if (!args.containsKey("contentType")) {
            throw new IllegalStateException("required argument contentType is not set");
        }

         // contentType is stored as a String for this class. A ContentType enum under this key
         // would read as null.
         f.contentType = (java.lang.String) args.getString("contentType");
        if (!args.containsKey("relatedContentList")) {
            throw new IllegalStateException("required argument relatedContentList is not set");
        }

         // This is the final assignment in the whole method. Unlisted classes and the empty
         // branches after this one leave the target unchanged.
         f.relatedContentList = args.getParcelableArrayList("relatedContentList");
    } // PlayerFragment
    else if (PlayerFragment.class.getName().equals(className)) {

    } // NotificationSettingsFragment
    else if (NotificationSettingsFragment.class.getName().equals(className)) {

    }
  }
}
