/*
 * Stand-in for the SDK's native subtitle library "subtitlesplugin" (the parser and renderer behind
 * com.branovex.sdk.subtitles.SubtitleParserHelper). It is NOT the real subtitle engine: it keeps
 * one native instance per helper with its type and render settings, remembers the last sample
 * handed to it and its time, and reports a render-model change once the player reaches that time.
 * It parses no subtitle format and draws nothing: render does no work.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
    int type;
    int autoFlow, drawOnCanvasArea, debugRendering;
    int backgroundColor, edgeColor, edgeBlurRadius, edgeThickness, edgeType;
    int fontSize, foregroundColor, regionColor, windowColor, imageScalingMode;
    int marginBottom, marginLeft, marginRight, marginTop;
    float fontScale;
    char *text;          /* last sample received */
    long long timeUs;    /* its decoding time */
    int pending;         /* received but not yet reached by the player */
} Parser;

static jfieldID handleField;

#define FN(name) Java_com_branovex_sdk_subtitles_SubtitleParserHelper_##name

static Parser *get(JNIEnv *env, jobject self) {
    return (Parser *) (intptr_t) (*env)->GetLongField(env, self, handleField);
}

static void set_sample(Parser *p, const char *data, size_t length, jlong timeUs) {
    free(p->text);
    p->text = malloc(length + 1);
    memcpy(p->text, data, length);
    p->text[length] = 0;
    p->timeUs = timeUs;
    p->pending = 1;
}

JNIEXPORT void JNICALL FN(nativeInit)(JNIEnv *env, jclass cls) {
    handleField = (*env)->GetFieldID(env, cls, "handle", "J");
}
JNIEXPORT void JNICALL FN(createInstance)(JNIEnv *env, jobject self) {
    Parser *p = calloc(1, sizeof(Parser));
    p->type = -1;
    p->fontScale = 1.0f;
    (*env)->SetLongField(env, self, handleField, (jlong) (intptr_t) p);
}
JNIEXPORT void JNICALL FN(disposeInstance)(JNIEnv *env, jobject self) {
    Parser *p = get(env, self);
    if (p != NULL) {
        free(p->text);
        free(p);
    }
    (*env)->SetLongField(env, self, handleField, 0);
}
JNIEXPORT void JNICALL FN(clearPool)(JNIEnv *env, jobject self) {
    Parser *p = get(env, self);
    if (p != NULL) {
        free(p->text);
        p->text = NULL;
        p->pending = 0;
    }
}
JNIEXPORT void JNICALL FN(setType)(JNIEnv *env, jobject self, jint type) {
    Parser *p = get(env, self);
    if (p != NULL) p->type = type;
}

#define SET_INT(name, field) \
    JNIEXPORT void JNICALL FN(name)(JNIEnv *env, jobject self, jint v) { Parser *p = get(env, self); if (p != NULL) p->field = v; }
#define SET_INT_FLAG(name, field) \
    JNIEXPORT void JNICALL FN(name)(JNIEnv *env, jobject self, jint v, jboolean flag) { Parser *p = get(env, self); if (p != NULL) p->field = v; }
#define SET_BOOL(name, field) \
    JNIEXPORT void JNICALL FN(name)(JNIEnv *env, jobject self, jboolean v) { Parser *p = get(env, self); if (p != NULL) p->field = v; }

SET_BOOL(enableRenderAutoFlowText, autoFlow)
SET_BOOL(enableRenderDrawOnCanvasArea, drawOnCanvasArea)
SET_BOOL(enableDebugRendering, debugRendering)
SET_INT_FLAG(setRenderBackgroundColor, backgroundColor)
SET_INT_FLAG(setRenderEdgeColor, edgeColor)
SET_INT_FLAG(setRenderEdgeBlurRadius, edgeBlurRadius)
SET_INT_FLAG(setRenderEdgeThickness, edgeThickness)
SET_INT(setRenderEdgeType, edgeType)
SET_INT_FLAG(setRenderFontSize, fontSize)
SET_INT_FLAG(setRenderForegroundColor, foregroundColor)
SET_INT(setRenderBottomMargin, marginBottom)
SET_INT(setRenderLeftMargin, marginLeft)
SET_INT(setRenderRightMargin, marginRight)
SET_INT(setRenderTopMargin, marginTop)
SET_INT_FLAG(setRenderRegionColor, regionColor)
SET_INT_FLAG(setRenderWindowColor, windowColor)
SET_INT(setImageScalingMode, imageScalingMode)

JNIEXPORT void JNICALL FN(setRenderFontScale)(JNIEnv *env, jobject self, jfloat scale) {
    Parser *p = get(env, self);
    if (p != NULL) p->fontScale = scale;
}
JNIEXPORT void JNICALL FN(parseString)(JNIEnv *env, jobject self, jstring data, jstring baseUrl, jlong timeUs) {
    Parser *p = get(env, self);
    if (p == NULL || data == NULL) return;
    const char *chars = (*env)->GetStringUTFChars(env, data, NULL);
    set_sample(p, chars, strlen(chars), timeUs);
    (*env)->ReleaseStringUTFChars(env, data, chars);
}
JNIEXPORT void JNICALL FN(parseByteArray)(JNIEnv *env, jobject self, jbyteArray data, jlong timeUs) {
    Parser *p = get(env, self);
    if (p == NULL || data == NULL) return;
    jsize length = (*env)->GetArrayLength(env, data);
    jbyte *bytes = (*env)->GetByteArrayElements(env, data, NULL);
    set_sample(p, (const char *) bytes, (size_t) length, timeUs);
    (*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
}
/* True once, when the player position reaches the last sample's time. */
JNIEXPORT jboolean JNICALL FN(updateRenderModel)(JNIEnv *env, jobject self, jlong timeUs) {
    Parser *p = get(env, self);
    if (p == NULL || !p->pending || timeUs < p->timeUs) return JNI_FALSE;
    p->pending = 0;
    return JNI_TRUE;
}
JNIEXPORT void JNICALL FN(render)(JNIEnv *env, jobject self, jobject context, jobject images) {
}
