/*
 * Converts a Download, together with its chunks, tracks, per-track states and DRM settings, to and
 * from MessageTypes records. Writing uses toProtoRequest and reading uses fromProtoRequest, and
 * each nested kind has a to/from pair that mirrors the other's field mapping. Two rules hold on
 * both sides. A null or empty model array becomes null, and a null element keeps its position as
 * null. A null model string is left unset on the message, and an empty message string is read back
 * as null. Paired track and group indices are packed into a single int with TrackIdCodec. Enum
 * values are stored by ordinal.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.Format;

import java.io.File;

/**
 * Converts {@link Download} models and their parts to and from the {@link MessageTypes} message form.
 */
final class RequestMapper {
    /**
     * Copies each chunk field one to one; the URI is stored in its string form and parsed again in
     * fromProtoLinks.
     */
    private static MessageTypes.Record toProtoLink(DownloadChunk chunk) {
        if (chunk == null) return null;

        MessageTypes.Record request = new MessageTypes.Record();
        request.label = chunk.uri.toString();
        request.kind = chunk.mediaType;
        request.flags = chunk.chunkType;
        request.first = chunk.startOffset;
        request.second = chunk.endOffset;
        request.third = chunk.position;
        request.fourth = chunk.length;
        request.fifth = chunk.downloadedBytes;
        request.detail = chunk.localFilePath;
        request.low = chunk.sequenceNumber;
        request.high = chunk.trackIndex;
        request.closed = chunk.completed;

        return request;
    }

    static Download fromProtoRequest(MessageTypes.Snapshot request) {
        if (request == null) return null;

        // thirdName holds the base folder's absolute path, as written by toProtoRequest.
        Download download = new Download(request.firstName, request.secondName, new File(request.thirdName), request.enabled);
        download.setVideoTrackIndex(request.mode);
        // Empty index arrays are restored as null rather than as empty arrays.
        download.setAudioTrackIndices(request.primaryIds.length == 0 ? null : request.primaryIds);
        download.setTextTrackIndices(request.secondaryIds.length == 0 ? null : request.secondaryIds);
        download.audioAdaptationSets = fromProtoTracks(request.attributes);
        download.textAdaptationSets = fromProtoAttachments(request.labels);
        download.setChunks(fromProtoLinks(request.tags));
        // description carries the local file URI, and an empty value means there is none.
        download.localFilePath = request.description.isEmpty() ? null : request.description;
        download.videoAdaptationSets = fromProtoCaptions(request.settings);
        download.videoTrackStates = fromProtoChapters(request.startCounters);
        download.audioTrackStates = fromProtoChapters(request.endCounters);
        download.textTrackStates = fromProtoChapters(request.midCounters);
        // header is checked first, so it wins if both are set; toProtoRequest only ever fills one
        // of them.
        if (request.header != null) {
            download.drmConfiguration = fromProtoRange(request.header);
        } else if (request.footer != null) {
            download.drmConfiguration = fromProtoRecord(request.footer);
        }
        download.state = request.flags;
        download.stopReason = request.priority;
        // timestamp carries the total size, which toProtoRequest writes from getTotalBytes().
        download.setEstimatedSize(request.timestamp);
        download.setRequestHeaders(fromProtoParams(request.extras));
        download.setLicenseHeaders(fromProtoHeaders(request.links));

        return download;
    }

    private static Bundle fromProtoHeaders(MessageTypes.Snapshot.Link[] headers) {
        // A null or empty array gives null, and entries missing either a key or a value are
        // dropped.
        if (headers == null || headers.length == 0) return null;

        Bundle bundle = new Bundle();
        for (MessageTypes.Snapshot.Link header : headers) {
            if (header.url == null || header.title == null) continue;
            bundle.putString(header.url, header.title);
        }
        return bundle;
    }

    private static Bundle fromProtoParams(MessageTypes.Snapshot.Tag[] params) {
        if (params == null || params.length == 0) return null;

        Bundle bundle = new Bundle();
        for (MessageTypes.Snapshot.Tag param : params) {
            if (param.key == null || param.value == null) continue;
            bundle.putString(param.key, param.value);
        }
        return bundle;
    }

    private static MediaTrack2[] fromProtoTracks(MessageTypes.Attribute[] tracks) {
        if (tracks == null) return null;
        if (tracks.length == 0) return null;

        // The output keeps the input's length and order, and a null entry stays null at its index.
        MediaTrack2[] out = new MediaTrack2[tracks.length];
        for (int i = 0, length = tracks.length; i < length; i++) {
            MessageTypes.Attribute trackInfo = tracks[i];
            MediaTrack2 model = null;
            if (trackInfo != null) {
                // Empty strings become null before they reach Format, and the cast truncates
                // ratio, so 1.78 becomes 1.
                Format format = Format.createAudioSampleFormat(
                        trackInfo.fifth,
                        trackInfo.third.isEmpty() ? null : trackInfo.third,
                        trackInfo.second.isEmpty() ? null : trackInfo.second,
                        trackInfo.weight,
                        -1,
                        trackInfo.rank,
                        (int) trackInfo.ratio,
                        null,
                        null,
                        1,
                        trackInfo.first.isEmpty() ? null : trackInfo.first
                );
                // stamp carries the track duration written by toProtoTrack.
                model = new MediaTrack2(trackInfo.stamp, format);
                model.displayName = trackInfo.fourth;
                model.streamIndex = trackInfo.index;
                // score holds the packed index pair that toProtoTrack wrote with
                // TrackIdCodec.encode.
                applyFlags(model, trackInfo.score);
            }
            out[i] = model;
        }
        return out;
    }

    private static TrackLanguage[] fromProtoAttachments(MessageTypes.Label[] attachments) {
        if (attachments == null) return null;
        if (attachments.length == 0) return null;

        TrackLanguage[] out = new TrackLanguage[attachments.length];
        for (int i = 0, length = attachments.length; i < length; i++) {
            MessageTypes.Label attachment = attachments[i];
            TrackLanguage model = null;

            if (attachment != null) {
                Format format = Format.createTextSampleFormat(
                        attachment.description.isEmpty() ? null : attachment.description,
                        attachment.alias.isEmpty() ? null : attachment.alias,
                        1,
                        attachment.text.isEmpty() ? null : attachment.text
                );
                model = new TrackLanguage(format);
                model.streamIndex = attachment.code;
                // Only non-empty prefix and suffix values are applied, so empty ones leave the
                // model's own values in place.
                if (!attachment.prefix.isEmpty()) model.name = attachment.prefix;
                if (!attachment.suffix.isEmpty()) model.label = attachment.suffix;
                applyFlags(model, attachment.priority);
            }
            out[i] = model;
        }
        return out;
    }

    private static DownloadChunk[] fromProtoLinks(MessageTypes.Record[] chunks) {
        if (chunks == null) return null;
        if (chunks.length == 0) return null;

        DownloadChunk[] out = new DownloadChunk[chunks.length];
        for (int i = 0, length = chunks.length; i < length; i++) {
            MessageTypes.Record chunk = chunks[i];
            DownloadChunk downloadChunk = null;
            if (chunk != null) {
                downloadChunk = new DownloadChunk(
                        Uri.parse(chunk.label),
                        chunk.kind,
                        chunk.flags,
                        chunk.first,
                        chunk.second,
                        chunk.third,
                        chunk.fourth
                );
                // These fields are not constructor arguments, so they are set afterwards,
                // mirroring toProtoLink.
                downloadChunk.downloadedBytes = chunk.fifth;
                downloadChunk.localFilePath = chunk.detail;
                downloadChunk.sequenceNumber = chunk.low;
                downloadChunk.trackIndex = chunk.high;
                downloadChunk.completed = chunk.closed;
            }
            out[i] = downloadChunk;
        }
        return out;
    }

    static MessageTypes.Snapshot toProtoRequest(Download download) {
        if (download == null) return null;

        MessageTypes.Snapshot request = new MessageTypes.Snapshot();
        request.firstName = download.downloadId;
        request.secondName = download.remoteUrl;
        request.thirdName = download.localBaseFolder.getAbsolutePath();
        // Left unset when there is no local URI, so fromProtoRequest reads the message's empty
        // default and turns it into null.
        if (download.getLocalFileUri() != null) request.description = download.getLocalFileUri();
        request.attributes = toProtoTracks(download.audioAdaptationSets);
        request.labels = toProtoAttachments(download.textAdaptationSets);
        request.settings = toProtoCaptions(download.videoAdaptationSets);
        request.startCounters = toProtoChapters(download.videoTrackStates);
        request.endCounters = toProtoChapters(download.audioTrackStates);
        request.midCounters = toProtoChapters(download.textTrackStates);
        request.primaryIds = download.audioTrackIndices;
        request.secondaryIds = download.textTrackIndices;
        request.mode = download.videoTrackIndex;
        request.tags = toProtoLinks(download.chunks);
        request.flags = download.state;
        request.priority = download.stopReason;
        request.timestamp = download.getTotalBytes();
        request.enabled = download.cacheEnabled;
        // A DrmRequest goes to footer and any other DrmConfig goes to header, so at most one of
        // the two is filled.
        if (download.drmConfiguration != null) {
            if (download.drmConfiguration instanceof DrmRequest) {
                request.footer = toProtoRecord((DrmRequest) download.drmConfiguration);
            } else {
                request.header = toProtoRange(download.drmConfiguration);
            }
        }
        request.extras = toProtoParams(download.requestHeaders);
        request.links = toProtoHeaders(download.licenseHeaders);

        return request;
    }

    private static MessageTypes.Snapshot.Tag[] toProtoParams(Bundle params) {
        // The array is sized to the bundle. Keys whose getString value is null are skipped, and
        // because j advances only on written entries, skipped keys leave null slots at the end:
        // three keys with one skipped give two entries and then one null.
        MessageTypes.Snapshot.Tag[] out = new MessageTypes.Snapshot.Tag[params.size()];
        int j = 0;
        for (String key : params.keySet()) {
            String value = params.getString(key);
            if (value == null) continue;

            MessageTypes.Snapshot.Tag param = new MessageTypes.Snapshot.Tag();
            param.key = key;
            param.value = value;
            out[j++] = param;

        }
        return out;
    }

    private static MessageTypes.Snapshot.Link[] toProtoHeaders(Bundle headers) {
        // Uses the same sizing and skipping as toProtoParams, storing each key as url and each
        // value as title.
        MessageTypes.Snapshot.Link[] out = new MessageTypes.Snapshot.Link[headers.size()];
        int j = 0;
        for (String key : headers.keySet()) {
            String value = headers.getString(key);
            if (value == null) continue;

            MessageTypes.Snapshot.Link header = new MessageTypes.Snapshot.Link();
            header.url = key;
            header.title = value;
            out[j++] = header;

        }
        return out;
    }

    private static MessageTypes.Record[] toProtoLinks(DownloadChunk[] downloadChunks) {
        if (downloadChunks == null) return null;
        if (downloadChunks.length == 0) return null;

        MessageTypes.Record[] out = new MessageTypes.Record[downloadChunks.length];
        for (int i = 0, length = downloadChunks.length; i < length; i++) {
            DownloadChunk downloadChunk = downloadChunks[i];
            // toProtoLink maps a null chunk to null, so positions are preserved.
            out[i] = toProtoLink(downloadChunk);
        }
        return out;
    }

    private static MessageTypes.Attribute[] toProtoTracks(MediaTrack2[] tracks) {
        if (tracks == null) return null;
        if (tracks.length == 0) return null;

        MessageTypes.Attribute[] out = new MessageTypes.Attribute[tracks.length];
        for (int i = 0, length = tracks.length; i < length; i++) {
            final MediaTrack2 track = tracks[i];
            out[i] = toProtoTrack(track);
        }
        return out;
    }

    private static MessageTypes.Label[] toProtoAttachments(TrackLanguage[] attachments) {
        if (attachments == null) return null;
        if (attachments.length == 0) return null;

        MessageTypes.Label[] out = new MessageTypes.Label[attachments.length];
        for (int i = 0, length = attachments.length; i < length; i++) {
            final TrackLanguage attachment = attachments[i];
            out[i] = toProtoAttachment(attachment);
        }
        return out;
    }

    private static MessageTypes.Setting[] toProtoCaptions(VideoTrackQuality[] settings) {
        if (settings == null) return null;
        if (settings.length == 0) return null;

        MessageTypes.Setting[] out = new MessageTypes.Setting[settings.length];
        for (int i = 0, length = settings.length; i < length; i++) {
            final VideoTrackQuality setting = settings[i];
            out[i] = toProtoCaption(setting);
        }
        return out;
    }

    private static MessageTypes.Setting toProtoCaption(VideoTrackQuality setting) {
        if (setting == null) return null;

        MessageTypes.Setting request = new MessageTypes.Setting();
        // Numeric fields are copied directly: major is the bitrate, minor and patch are the width
        // and height, scale is the frame rate. The codecs and MIME type are written only when they
        // are non-null.
        request.major = setting.bitrate;
        request.minor = setting.width;
        request.patch = setting.height;
        request.scale = setting.frameRate;
        request.option = setting.index;
        request.precision = setting.flags;
        if (setting.codecs != null) request.key = setting.codecs;
        if (setting.mimeType != null) request.value = setting.mimeType;

        return request;
    }

    private static MessageTypes.Attribute toProtoTrack(MediaTrack2 track) {
        if (track == null) return null;

        MessageTypes.Attribute request = new MessageTypes.Attribute();
        request.index = track.streamIndex;
        request.weight = track.bitrate;
        request.stamp = track.duration;
        request.rank = track.channels;
        request.ratio = track.aspectRatio;
        if (track.language != null) request.first = track.language;
        if (track.mimeType != null) request.second = track.mimeType;
        if (track.codecs != null) request.third = track.codecs;
        if (track.displayName != null) request.fourth = track.displayName;
        if (track.trackId != null) request.fifth = track.trackId;
        // Packs groupIndex and trackIndex into one int, which applyFlags unpacks when reading.
        request.score = TrackIdCodec.encode(track.groupIndex, track.trackIndex);

        return request;
    }

    private static MessageTypes.Label toProtoAttachment(TrackLanguage attachment) {
        if (attachment == null) return null;

        MessageTypes.Label request = new MessageTypes.Label();
        request.code = attachment.streamIndex;
        if (attachment.languageCode != null) request.text = attachment.languageCode;
        if (attachment.codecs != null) request.alias = attachment.codecs;
        if (attachment.name != null) request.prefix = attachment.name;
        if (attachment.label != null) request.suffix = attachment.label;
        if (attachment.trackId != null) request.description = attachment.trackId;
        // Uses the same packing as toProtoTrack, stored in priority.
        request.priority = TrackIdCodec.encode(attachment.groupIndex, attachment.trackIndex);

        return request;
    }

    /**
     * Unpacks a value written by TrackIdCodec.encode. A value that does not decode is stored whole
     * in groupIndex with trackIndex 0; otherwise the two decoded parts fill trackIndex and
     * groupIndex as assigned below.
     */
    private static void applyFlags(BaseTrackInfo out, int encoded) {
        int decodedGroup = TrackIdCodec.getGroupIndex(encoded);
        int decodedIndex = TrackIdCodec.getIndex(encoded);
        // Both parts decoding to -1 is how a value that was not packed is recognised.
        boolean unknownEncoding = decodedGroup == -1 && decodedIndex == -1;

        if (unknownEncoding) {
            // not a packed value: keep it whole
            out.trackIndex = 0;
            out.groupIndex = encoded;
        } else {
            out.trackIndex = decodedGroup;
            out.groupIndex = decodedIndex;
        }
    }

    private static MessageTypes.Info toProtoRecord(DrmRequest request) {
        if (request == null) return null;

        MessageTypes.Info out = new MessageTypes.Info();
        // An empty assetId is not written, and fromProtoRecord reads an empty or null title back
        // as null.
        if (request.assetId != null && !request.assetId.isEmpty()) out.title = request.assetId;
        out.author = request.licenseUrl;
        out.summary = request.merchant;
        // Stored as an ordinal that fromProtoRecord uses to index DrmScheme.values(), so
        // reordering that enum changes what stored values mean.
        out.version = request.scheme.ordinal();
        out.source = request.userId;
        out.url = request.sessionId;
        out.verified = request.directLicense;
        if (request.variantId != null) out.notes = request.variantId;
        out.extra = request.offlineId;
        return out;
    }

    private static DrmRequest fromProtoRecord(MessageTypes.Info info) {
        if (info == null) return null;
        String title = info.title == null || info.title.isEmpty() ? null : info.title;
        String notes = info.notes == null || info.notes.isEmpty() ? null : info.notes;
        // The arguments, in order, are the license URL, user id, session id, merchant, asset id
        // and scheme, taken from author, source, url, summary, title and version.
        DrmRequest.Builder builder = new DrmRequest.Builder(
                info.author, info.source, info.url, info.summary, title, DrmScheme.values()[info.version]
        );
        builder.setDirectLicense(info.verified);
        builder.setVariantId(notes);
        builder.setOfflineId(info.extra);
        return builder.build();
    }

    private static MessageTypes.Header toProtoRange(DrmConfig configuration) {
        if (configuration == null) return null;

        MessageTypes.Header out = new MessageTypes.Header();
        out.name = configuration.licenseUrl;
        out.required = configuration.playClearSamplesWithoutKeys;
        // Both schemes are stored as ordinals, but fromProtoRange reads back only minCount.
        out.minCount = configuration.scheme.ordinal();
        out.maxCount = configuration.videoScheme.ordinal();
        out.value = configuration.offlineId;
        return out;
    }

    private static DrmConfig fromProtoRange(MessageTypes.Header block) {
        if (block == null) return null;

        DrmConfig configuration = new DrmConfig(
                DrmScheme.values()[block.minCount],
                block.name,
                null,
                block.value
        );
        configuration.playClearSamplesWithoutKeys = block.required;
        return configuration;
    }

    private static VideoTrackQuality[] fromProtoCaptions(MessageTypes.Setting[] settings) {
        if (settings == null) return null;
        if (settings.length == 0) return null;

        VideoTrackQuality[] out = new VideoTrackQuality[settings.length];
        for (int i = 0, length = settings.length; i < length; i++) {
            MessageTypes.Setting setting = settings[i];
            VideoTrackQuality model = null;

            if (setting != null) {
                // value holds the MIME type and key the codecs, as written by toProtoCaption; -1
                // leaves the maximum input size unset, and minor, patch and scale supply the
                // width, height and frame rate.
                Format format = Format.createVideoSampleFormat(
                        "",
                        setting.value.isEmpty() ? null : setting.value,
                        setting.key.isEmpty() ? null : setting.key,
                        setting.major,
                        -1,
                        setting.minor,
                        setting.patch,
                        setting.scale,
                        null,
                        null
                );
                model = new VideoTrackQuality(format);
                model.index = setting.option;
                model.flags = setting.precision;
            }
            out[i] = model;
        }
        return out;
    }

    private static TrackDownload[] fromProtoChapters(MessageTypes.Counters[] chapters) {
        if (chapters == null) return null;
        if (chapters.length == 0) return null;

        TrackDownload[] out = new TrackDownload[chapters.length];
        for (int i = 0, length = chapters.length; i < length; i++) {
            MessageTypes.Counters chapter = chapters[i];

            TrackDownload downloadState = null;
            if (chapter != null) {
                // level is split back into its two packed parts with TrackIdCodec, mirroring the
                // encode in toProtoChapter; the other fields map one to one.
                downloadState = new TrackDownload(
                        chapter.startTime,
                        chapter.count,
                        TrackIdCodec.getIndex(chapter.level),
                        TrackIdCodec.getGroupIndex(chapter.level),
                        chapter.mode,
                        chapter.enabled,
                        chapter.total,
                        chapter.active,
                        chapter.state,
                        chapter.deadline
                );
            }
            out[i] = downloadState;
        }
        return out;
    }

    private static MessageTypes.Counters[] toProtoChapters(TrackDownload[] states) {
        if (states == null) return null;
        if (states.length == 0) return null;

        MessageTypes.Counters[] out = new MessageTypes.Counters[states.length];
        for (int i = 0, length = states.length; i < length; i++) {
            TrackDownload state = states[i];
            out[i] = toProtoChapter(state);
        }
        return out;
    }

    private static MessageTypes.Counters toProtoChapter(TrackDownload state) {
        if (state == null) return null;

        MessageTypes.Counters out = new MessageTypes.Counters();
        out.enabled = state.cacheEnabled;
        // Derived rather than copied: true only when the end of the stream is reached and no
        // chunks are active, so endOfStream true with activeChunks 2 gives false.
        out.active = state.endOfStream && state.activeChunks == 0;
        out.startTime = state.startPositionUs;
        out.count = state.trackType;
        // Packs groupIndex and trackIndex the same way the track mappers do, and fromProtoChapters
        // unpacks it again.
        out.level = TrackIdCodec.encode(state.groupIndex, state.trackIndex);
        out.mode = state.trackId;
        out.total = state.chunkDurationUs;
        out.state = state.manifestType;
        out.deadline = state.bufferedUs;
        return out;
    }
}
