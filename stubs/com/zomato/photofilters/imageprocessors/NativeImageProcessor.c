/*
 * Stand-in for the photo filter library's native pixel code: a small replacement written for this
 * app. Each function changes an array of ARGB pixels in place, clamping channels to 0..255 and
 * keeping alpha.
 */
#include <jni.h>

/* One colour change: c holds r, g, b as floats, k the function's parameters. */
typedef void (*op)(float *c, const float *k);

static int clamp(float v) {
    return v <= 0 ? 0 : v >= 255 ? 255 : (int) (v + 0.5f);
}

static void run(JNIEnv *env, jintArray pixels, jint width, jint height, op f, const float *k) {
    jint *p = (*env)->GetIntArrayElements(env, pixels, NULL);
    int i;
    for (i = 0; i < width * height; i++) {
        unsigned u = (unsigned) p[i];
        float c[3] = { (u >> 16) & 255, (u >> 8) & 255, u & 255 };
        f(c, k);
        p[i] = (jint) ((u & 0xFF000000u) | clamp(c[0]) << 16 | clamp(c[1]) << 8 | clamp(c[2]));
    }
    (*env)->ReleaseIntArrayElements(env, pixels, p, 0);
}

static void brightness(float *c, const float *k) {
    int j;
    for (j = 0; j < 3; j++) c[j] += k[0];
}

/* Stretches each channel away from (k > 1) or towards (k < 1) mid-grey. */
static void contrast(float *c, const float *k) {
    int j;
    for (j = 0; j < 3; j++) c[j] = (c[j] - 128) * k[0] + 128;
}

/* Moves each channel away from (k > 1) or towards (k < 1) the pixel's luminance. */
static void saturation(float *c, const float *k) {
    float l = 0.299f * c[0] + 0.587f * c[1] + 0.114f * c[2];
    int j;
    for (j = 0; j < 3; j++) c[j] = l + (c[j] - l) * k[0];
}

/* Blends the colour k[1..3] over the pixel with opacity k[0] / 255. */
static void overlay(float *c, const float *k) {
    int j;
    for (j = 0; j < 3; j++) c[j] += (k[j + 1] - c[j]) * k[0] / 255;
}

JNIEXPORT void JNICALL Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_doBrightness(
        JNIEnv *env, jclass cls, jintArray pixels, jint width, jint height, jint value) {
    float k[1] = { value };
    run(env, pixels, width, height, brightness, k);
}

JNIEXPORT void JNICALL Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_doContrast(
        JNIEnv *env, jclass cls, jintArray pixels, jint width, jint height, jfloat value) {
    float k[1] = { value };
    run(env, pixels, width, height, contrast, k);
}

JNIEXPORT void JNICALL Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_doSaturation(
        JNIEnv *env, jclass cls, jintArray pixels, jint width, jint height, jfloat value) {
    float k[1] = { value };
    run(env, pixels, width, height, saturation, k);
}

JNIEXPORT void JNICALL Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_doColorOverlay(
        JNIEnv *env, jclass cls, jintArray pixels, jint width, jint height, jint depth,
        jint red, jint green, jint blue) {
    float k[4] = { depth, red, green, blue };
    run(env, pixels, width, height, overlay, k);
}
