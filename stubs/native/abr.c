/*
 * Stand-in for the SDK's native ABR library "abr" (the C-ABR engine behind
 * com.branovex.abr.gen.abrJNI, a SWIG binding). It is NOT the real ABR engine: it keeps the
 * objects the Java side creates (configuration, formats, playback state, bandwidth meter) and
 * answers with plain rules - the bandwidth estimate is the byte-weighted average of the pushed
 * samples, evaluate picks the highest format whose bitrate fits a fraction of that estimate, and
 * no download is ever aborted.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define MAX_FORMATS 64
#define MAX_ENTRIES 32

typedef struct { char *key; char *value; } Entry;
typedef struct { Entry entries[MAX_ENTRIES]; int count; } Configuration;
typedef struct { long long width, height, bitrate; } Format;
typedef struct { long long bitrate; int isDefault; } BitrateInfo;
typedef struct {
    long long totalBytes, totalMs, defaultBitrate;
} Meter;
typedef struct {
    long long nowMs, playheadMs, maxBufferSizeMs, currentBufferSizeMs, lastBufferSizeMs;
    long long seekRangeEndMs, chunkLengthMs, evaluationCounter, lastSegmentDownloadMs, safeBufferSizeMs;
    double playbackSpeed, downloadTimeFactor;
    int isPlaying, isSeeking, currentBitrateIdx, previousBitrateIdx, qualitySwitchCount, abortedDownloadCount;
    Format formats[MAX_FORMATS];
    int formatCount;
} State;
typedef struct { double fraction; } CommonAbr;

#define P(type, x) ((type *) (intptr_t) (x))
#define J(x) ((jlong) (intptr_t) (x))
#define FN(name) Java_com_branovex_abr_gen_abrJNI_##name

static const char *config_get(Configuration *c, const char *key) {
    if (c == NULL) return NULL;
    for (int i = 0; i < c->count; i++) {
        if (strcmp(c->entries[i].key, key) == 0) return c->entries[i].value;
    }
    return NULL;
}

/* Configuration */
JNIEXPORT jlong JNICALL FN(new_1Configuration)(JNIEnv *env, jclass cls) {
    return J(calloc(1, sizeof(Configuration)));
}
JNIEXPORT void JNICALL FN(delete_1Configuration)(JNIEnv *env, jclass cls, jlong p) {
    Configuration *c = P(Configuration, p);
    if (c == NULL) return;
    for (int i = 0; i < c->count; i++) { free(c->entries[i].key); free(c->entries[i].value); }
    free(c);
}
JNIEXPORT void JNICALL FN(Configuration_1put)(JNIEnv *env, jclass cls, jlong p, jobject self, jstring key, jstring value) {
    Configuration *c = P(Configuration, p);
    if (c == NULL || key == NULL) return;
    const char *k = (*env)->GetStringUTFChars(env, key, NULL);
    const char *v = value != NULL ? (*env)->GetStringUTFChars(env, value, NULL) : "";
    int i;
    for (i = 0; i < c->count && strcmp(c->entries[i].key, k) != 0; i++);
    if (i == c->count && c->count < MAX_ENTRIES) { c->entries[i].key = strdup(k); c->entries[i].value = NULL; c->count++; }
    if (i < c->count) { free(c->entries[i].value); c->entries[i].value = strdup(v); }
    (*env)->ReleaseStringUTFChars(env, key, k);
    if (value != NULL) (*env)->ReleaseStringUTFChars(env, value, v);
}

/* Format */
JNIEXPORT jlong JNICALL FN(new_1Format)(JNIEnv *env, jclass cls) { return J(calloc(1, sizeof(Format))); }
JNIEXPORT void JNICALL FN(delete_1Format)(JNIEnv *env, jclass cls, jlong p) { free(P(Format, p)); }
JNIEXPORT void JNICALL FN(Format_1width_1set)(JNIEnv *env, jclass cls, jlong p, jobject o, jlong v) { if (p) P(Format, p)->width = v; }
JNIEXPORT void JNICALL FN(Format_1height_1set)(JNIEnv *env, jclass cls, jlong p, jobject o, jlong v) { if (p) P(Format, p)->height = v; }
JNIEXPORT void JNICALL FN(Format_1bitrate_1set)(JNIEnv *env, jclass cls, jlong p, jobject o, jlong v) { if (p) P(Format, p)->bitrate = v; }

/* Bandwidth meters: DefaultBandwidthMeter and its BandwidthMeter base are the same object. */
static long long meter_estimate(Meter *m, int *isDefault) {
    if (m == NULL) { *isDefault = 1; return 0; }
    if (m->totalMs <= 0 || m->totalBytes <= 0) { *isDefault = 1; return m->defaultBitrate; }
    *isDefault = 0;
    return m->totalBytes * 8000LL / m->totalMs;
}
JNIEXPORT jlong JNICALL FN(new_1DefaultBandwidthMeter)(JNIEnv *env, jclass cls, jlong config, jobject o) {
    Meter *m = calloc(1, sizeof(Meter));
    const char *def = config_get(P(Configuration, config), "defaultBitrateEstimate");
    m->defaultBitrate = def != NULL ? atoll(def) : 1000000LL;
    return J(m);
}
JNIEXPORT void JNICALL FN(delete_1DefaultBandwidthMeter)(JNIEnv *env, jclass cls, jlong p) { free(P(Meter, p)); }
JNIEXPORT void JNICALL FN(delete_1BandwidthMeter)(JNIEnv *env, jclass cls, jlong p) { free(P(Meter, p)); }
JNIEXPORT jlong JNICALL FN(DefaultBandwidthMeter_1SWIGUpcast)(JNIEnv *env, jclass cls, jlong p) { return p; }
static void meter_push(jlong p, jlong bytes, jlong durationMs, jboolean cached) {
    Meter *m = P(Meter, p);
    if (m == NULL || cached || durationMs <= 0) return;
    m->totalBytes += bytes;
    m->totalMs += durationMs;
}
JNIEXPORT void JNICALL FN(DefaultBandwidthMeter_1push)(JNIEnv *env, jclass cls, jlong p, jobject o, jlong b, jlong d, jboolean c) { meter_push(p, b, d, c); }
JNIEXPORT void JNICALL FN(BandwidthMeter_1push)(JNIEnv *env, jclass cls, jlong p, jobject o, jlong b, jlong d, jboolean c) { meter_push(p, b, d, c); }
static jlong meter_bps(jlong p) { int d; return meter_estimate(P(Meter, p), &d); }
JNIEXPORT jlong JNICALL FN(DefaultBandwidthMeter_1getEstimateBps)(JNIEnv *env, jclass cls, jlong p, jobject o) { return meter_bps(p); }
JNIEXPORT jlong JNICALL FN(BandwidthMeter_1getEstimateBps)(JNIEnv *env, jclass cls, jlong p, jobject o) { return meter_bps(p); }
static jlong meter_info(jlong p) {
    BitrateInfo *info = calloc(1, sizeof(BitrateInfo));
    info->bitrate = meter_estimate(P(Meter, p), &info->isDefault);
    return J(info);
}
JNIEXPORT jlong JNICALL FN(DefaultBandwidthMeter_1getEstimateBitrateInfo)(JNIEnv *env, jclass cls, jlong p, jobject o) { return meter_info(p); }
JNIEXPORT jlong JNICALL FN(BandwidthMeter_1getEstimateBitrateInfo)(JNIEnv *env, jclass cls, jlong p, jobject o) { return meter_info(p); }

/* BitrateInfo */
JNIEXPORT void JNICALL FN(delete_1BitrateInfo)(JNIEnv *env, jclass cls, jlong p) { free(P(BitrateInfo, p)); }
JNIEXPORT jlong JNICALL FN(BitrateInfo_1bitrate_1get)(JNIEnv *env, jclass cls, jlong p, jobject o) { return p ? P(BitrateInfo, p)->bitrate : 0; }
JNIEXPORT jboolean JNICALL FN(BitrateInfo_1isDefault_1get)(JNIEnv *env, jclass cls, jlong p, jobject o) { return p ? (jboolean) P(BitrateInfo, p)->isDefault : JNI_TRUE; }

/* State */
JNIEXPORT jlong JNICALL FN(new_1State)(JNIEnv *env, jclass cls) { return J(calloc(1, sizeof(State))); }
JNIEXPORT void JNICALL FN(delete_1State)(JNIEnv *env, jclass cls, jlong p) { free(P(State, p)); }
#define STATE_SET(name, field, jtype) \
    JNIEXPORT void JNICALL FN(State_1##name##_1set)(JNIEnv *env, jclass cls, jlong p, jobject o, jtype v) { if (p) P(State, p)->field = v; }
#define STATE_GET(name, field, jtype) \
    JNIEXPORT jtype JNICALL FN(State_1##name##_1get)(JNIEnv *env, jclass cls, jlong p, jobject o) { return p ? (jtype) P(State, p)->field : 0; }
STATE_SET(nowMs, nowMs, jlong)
STATE_SET(playheadMs, playheadMs, jlong)
STATE_SET(maxBufferSizeMs, maxBufferSizeMs, jlong)
STATE_SET(currentBufferSizeMs, currentBufferSizeMs, jlong)
STATE_GET(currentBufferSizeMs, currentBufferSizeMs, jlong)
STATE_SET(lastBufferSizeMs, lastBufferSizeMs, jlong)
STATE_SET(playbackSpeed, playbackSpeed, jdouble)
STATE_SET(seekRangeEndMs, seekRangeEndMs, jlong)
STATE_SET(chunkLengthMs, chunkLengthMs, jlong)
STATE_SET(isPlaying, isPlaying, jboolean)
STATE_SET(currentBitrateIdx, currentBitrateIdx, jint)
STATE_GET(currentBitrateIdx, currentBitrateIdx, jint)
STATE_SET(previousBitrateIdx, previousBitrateIdx, jint)
STATE_SET(qualitySwitchCount, qualitySwitchCount, jint)
STATE_GET(qualitySwitchCount, qualitySwitchCount, jint)
STATE_SET(downloadTimeFactor, downloadTimeFactor, jdouble)
STATE_SET(abortedDownloadCount, abortedDownloadCount, jint)
STATE_SET(evaluationCounter, evaluationCounter, jlong)
STATE_SET(lastSegmentDownloadMs, lastSegmentDownloadMs, jlong)
STATE_SET(safeBufferSizeMs, safeBufferSizeMs, jlong)
STATE_SET(isSeeking, isSeeking, jboolean)
JNIEXPORT void JNICALL FN(State_1addFormat)(JNIEnv *env, jclass cls, jlong p, jobject o, jlong f, jobject fo) {
    State *s = P(State, p);
    if (s == NULL || f == 0 || s->formatCount >= MAX_FORMATS) return;
    s->formats[s->formatCount++] = *P(Format, f);
}
/* The stand-in never triggers a switch on its own, so there is no trigger reason. */
JNIEXPORT jstring JNICALL FN(State_1triggerReason_1get)(JNIEnv *env, jclass cls, jlong p, jobject o) { return NULL; }

/* CommonAbr: formats are indexed from lowest (0) to highest quality, as the Java side adds them. */
JNIEXPORT jlong JNICALL FN(new_1CommonAbr)(JNIEnv *env, jclass cls) {
    CommonAbr *a = calloc(1, sizeof(CommonAbr));
    a->fraction = 1.0;
    return J(a);
}
JNIEXPORT void JNICALL FN(delete_1CommonAbr)(JNIEnv *env, jclass cls, jlong p) { free(P(CommonAbr, p)); }
JNIEXPORT jboolean JNICALL FN(CommonAbr_1create)(JNIEnv *env, jclass cls, jlong p, jobject o, jstring name, jlong config, jobject co) {
    CommonAbr *a = P(CommonAbr, p);
    if (a == NULL) return JNI_FALSE;
    const char *fraction = config_get(P(Configuration, config), "bandwidthFractionWhenBelowMinDuration");
    a->fraction = fraction != NULL ? atof(fraction) : 1.0;
    return JNI_TRUE;
}
JNIEXPORT jlong JNICALL FN(CommonAbr_1evaluate)(JNIEnv *env, jclass cls, jlong p, jobject o, jlong state, jobject so, jlong meter, jobject mo) {
    CommonAbr *a = P(CommonAbr, p);
    State *s = P(State, state);
    if (a == NULL || s == NULL || s->formatCount == 0) return 0;
    int isDefault;
    long long budget = (long long) (meter_estimate(P(Meter, meter), &isDefault) * a->fraction);
    if (s->playbackSpeed > 0) budget = (long long) (budget / s->playbackSpeed);
    int best = 0;
    for (int i = 0; i < s->formatCount; i++) {
        if (s->formats[i].bitrate <= budget && s->formats[i].bitrate >= s->formats[best].bitrate) best = i;
    }
    return best;
}
JNIEXPORT jlong JNICALL FN(CommonAbr_1abortDownload)(JNIEnv *env, jclass cls, jlong p, jobject o, jlong state, jobject so, jlong meter, jobject mo,
                                                     jlong positionMs, jlong totalMs, jlong qualityPixels) {
    State *s = P(State, state);
    return s != NULL ? s->currentBitrateIdx : 0;
}
