/*
 * Stores and restores the track selection of a downloaded item. fromUriString reads a
 * download.info JSON file that sits next to a local media file and fills four independent fields:
 * three int arrays of track ids and one list of sideloaded subtitle entries. intArrayToJson and
 * subtitlesToJson build the JSON arrays that file holds, and toTrackIds packs track infos into ids
 * with TrackIdCodec. intsToTrackList unpacks those ids again for the getters.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;

import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadTracks {

	private DownloadTracks(int[] videoTracks, int[] audioTracks, int[] textTracks, List<BaseTrackInfo> sideloadedTracks) {
		this.videoTracks = videoTracks;
		this.audioTracks = audioTracks;
		this.textTracks = textTracks;
		this.sideloadedTracks = sideloadedTracks;
	}

	/**
	 * Each array is null when download.info or its key is missing or unreadable, and empty when
	 * the key holds an empty JSON array.
	 */
	public final int[] videoTracks;
	public final int[] audioTracks;
	public final int[] textTracks;
	public final List<BaseTrackInfo> sideloadedTracks;

	public List<Dimensions> getAudioTracks() {
		return intsToTrackList(audioTracks);
	}

	public List<Dimensions> getTextTracks() {
		return intsToTrackList(textTracks);
	}

	public static DownloadTracks fromUriString(String downloadUri) {
		int[] videoTracks = null;
		int[] audioTracks = null;
		int[] textTracks = null;
		List<BaseTrackInfo> sideloadedTracks = null;
		// Every early exit returns an instance whose four fields are all null: a null or empty
		// string, a parse failure, or a URI that is not a local file.
		if (downloadUri == null || downloadUri.isEmpty()) {
			return new DownloadTracks(null, null, null, null);
		}
		Uri uri;
		try {
			uri = Uri.parse(downloadUri);
		} catch (Exception e) {
			return new DownloadTracks(null, null, null, null);
		}
		if (!Util.isLocalFileUri(uri)) {
			return new DownloadTracks(null, null, null, null);
		}
		// The info file is looked up in the directory of the media file, e.g. a path ending
		// /dl/7/video.mp4 gives /dl/7/download.info.
		File file = new File(new File(uri.getPath()).getParentFile(), "download.info");

		if (file.exists()) {
			JSONObject infoJSON = null;
			try {
				InputStream in = new BufferedInputStream(new FileInputStream(file));
				infoJSON = new JSONObject(StreamUtil.readString(in));
			} catch (Exception e) {
				SubtitleLog.error("ContentValues", "Unable to parse download.info: " + e.getMessage());
			}

			// Each key is parsed in its own try, so a missing or malformed key leaves only its own
			// field null and the others are still read.
			if (infoJSON != null) {
				try {
					videoTracks = jsonToIntArray(infoJSON.getJSONArray("videoTracks"));
				} catch (Exception e) {
					SubtitleLog.warn("ContentValues", "Unable to parse download.info video tracks: " + e.getMessage());
				}
				try {
					audioTracks = jsonToIntArray(infoJSON.getJSONArray("audioTracks"));
				} catch (Exception e) {
					SubtitleLog.warn("ContentValues", "Unable to parse download.info audio tracks: " + e.getMessage());
				}
				try {
					textTracks = jsonToIntArray(infoJSON.getJSONArray("textTracks"));
				} catch (Exception e) {
					SubtitleLog.warn("ContentValues", "Unable to parse download.info text tracks: " + e.getMessage());
				}
				try {
					sideloadedTracks = jsonToSideloadedTracks(infoJSON.getJSONArray("sideloadedTracks"));
				} catch (Exception e) {
					SubtitleLog.warn("ContentValues", "Unable to parse download.info sideloaded tracks: " + e.getMessage());
				}
			}
		}
		return new DownloadTracks(videoTracks, audioTracks, textTracks, sideloadedTracks);
	}

	/**
	 * Only TrackLanguage entries are written, each tagged with type 2, the one type
	 * jsonToSideloadedTracks reads back; null and other entries are dropped. The label goes under
	 * SUBTITLE_URL and codecs under SUBTITLE_MIME, matching the reverse mapping. A JSONException
	 * stops the loop, and the entries written so far are returned.
	 */
	public static JSONArray subtitlesToJson(BaseTrackInfo[] subtitles) {
		JSONArray sideloadedTracks = new JSONArray();
		try {
			if (subtitles != null) {
				for (BaseTrackInfo subtitle : subtitles) {
					if (subtitle != null) {
						JSONObject resultObject = new JSONObject();
						if (subtitle instanceof TrackLanguage) {
							TrackLanguage s = (TrackLanguage) subtitle;
							resultObject.put("SUBTITLE_URL", s.label);
							resultObject.put("SUBTITLE_MIME", s.codecs);
							resultObject.put("SUBTITLE_LANGUAGE", s.languageCode);
							resultObject.put("SUBTITLE_NAME", s.name);
							resultObject.put("type", 2);
							sideloadedTracks.put(resultObject);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return sideloadedTracks;
	}

	/**
	 * Null and empty input both give an empty JSON array, so the stored key always holds an array.
	 */
	public static JSONArray intArrayToJson(int[] intTracks) {
		JSONArray resultArray = new JSONArray();
		if (intTracks != null && intTracks.length > 0) {
			for (int track : intTracks) {
				resultArray.put(track);
			}
		}
		return resultArray;
	}

	/**
	 * A non-numeric element makes getInt throw, which the caller catches, so the whole field
	 * becomes null rather than partly filled.
	 */
	private static int[] jsonToIntArray(JSONArray jsonTracks) throws JSONException {
		if (jsonTracks == null || jsonTracks.length() == 0) {
			return new int[0];
		}
		int[] result = new int[jsonTracks.length()];
		for (int i = 0; i < result.length; i++) {
			result[i] = jsonTracks.getInt(i);
		}
		return result;
	}

	/**
	 * Each entry is read in its own try. trackInfo is set only after all four strings are read, so
	 * a malformed or unsupported entry is logged and skipped while the rest are kept.
	 */
	private static List<BaseTrackInfo> jsonToSideloadedTracks(JSONArray downloadedTracks) {
		if (downloadedTracks == null || downloadedTracks.length() == 0) {
			return Collections.emptyList();
		}

		List<BaseTrackInfo> result = new ArrayList<>(downloadedTracks.length());
		for (int index = 0; index < downloadedTracks.length(); index++) {
			BaseTrackInfo trackInfo = null;
			try {
				JSONObject currentInfo = downloadedTracks.getJSONObject(index);
				int type = currentInfo.getInt("type");
				switch (type) {
				case 2:
					TrackLanguage subtitle = new TrackLanguage();
					subtitle.label = currentInfo.getString("SUBTITLE_URL");
					subtitle.languageCode = currentInfo.getString("SUBTITLE_LANGUAGE");
					subtitle.name = currentInfo.getString("SUBTITLE_NAME");
					subtitle.codecs = currentInfo.getString("SUBTITLE_MIME");
					trackInfo = subtitle;
					break;
				default:
						SubtitleLog.error("ContentValues", "Unsupported track type: " + type);
				}
			} catch (JSONException e) {
				SubtitleLog.error("ContentValues", "Exception while reading sideloaded track.");
				e.printStackTrace();
			} finally {
				if (trackInfo != null) {
					result.add(trackInfo);
				}
			}
		}
		return result;
	}

	/**
	 * Null input gives null. An id without the TrackIdCodec marker makes both decoders return -1
	 * and is kept raw with 0 as the second value, e.g. 5 becomes (5, 0), while the marked id
	 * 0x2F003 becomes (3, 2).
	 */
	public static List<Dimensions> intsToTrackList(int[] tracks) {
		List<Dimensions> result = null;
		if (tracks != null) {
			result = new ArrayList<>();
			for (int i : tracks) {
				int groupIndex = TrackIdCodec.getGroupIndex(i);
				int trackIndex = TrackIdCodec.getIndex(i);
				boolean invalidTrackIndex = groupIndex == -1 && trackIndex == -1;
				if (invalidTrackIndex) {
					Dimensions trackInfo = new Dimensions(i, 0);
					result.add(trackInfo);
				} else {
					Dimensions trackInfo = new Dimensions(trackIndex, groupIndex);
					result.add(trackInfo);
				}
			}
		}
		return result;
	}

	/**
	 * Counts the non-null entries first so the array is sized exactly, then packs them in order,
	 * e.g. [a, null, b] gives two ids; null input gives null.
	 */
	public static int[] toTrackIds(BaseTrackInfo[] trackInfos) {
		int[] result = null;
		if (trackInfos != null) {
			int size = 0;
			for (BaseTrackInfo info : trackInfos) {
				if (info != null) {
					size++;
				}
			}
			result = new int[size];

			int index = 0;
			for (int i = 0; i < trackInfos.length; i++) {
				if (trackInfos[i] != null) {
					result[index] = TrackIdCodec.encode(trackInfos[i].streamIndex, trackInfos[i].trackIndex);
					index++;
				}
			}
		}
		return result;
	}

}
