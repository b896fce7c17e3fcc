// Stand-in for the maker's jcImageSdk: converts units, checks codes, keeps the label JSON; images blank, files as they are.
#include <jni.h>
#include <cmath>
#include <cstdio>
#include <cstring>
#include <fstream>
#include <string>
#include <stb/stb_image.h>
#include <stb/stb_image_write.h>

using std::string;

#define API(type, name, ...) extern "C" JNIEXPORT type JNICALL \
    Java_com_jingchen_jcimagesdk_JcImageSdkApi_##name(JNIEnv *env, jclass, ##__VA_ARGS__)

static string raw(JNIEnv *env, jbyteArray array) {
    string data(env->GetArrayLength(array), 0);
    env->GetByteArrayRegion(array, 0, data.size(), (jbyte *) &data[0]);
    return data;
}

static string str(JNIEnv *env, jstring s) {
    return raw(env, (jbyteArray) env->CallObjectMethod(s, env->GetMethodID(env->FindClass("java/lang/String"),
            "getBytes", "(Ljava/lang/String;)[B"), env->NewStringUTF("UTF-8")));
}

static jbyteArray bytes(JNIEnv *env, const string &data) {
    jbyteArray array = env->NewByteArray(data.size());
    env->SetByteArrayRegion(array, 0, data.size(), (const jbyte *) data.data());
    return array;
}

static jobject blank(JNIEnv *env, double width, double height) {
    jclass image = env->FindClass("com/jingchen/jcimagesdk/ImageParam");
    jobject param = env->NewObject(image, env->GetMethodID(image, "<init>", "()V"));
    int w = lround(width), h = lround(height);
    auto set = [&](const char *field, int value) { env->SetIntField(param, env->GetFieldID(image, field, "I"), value); };
    set("width", w), set("height", h), set("channels", 4);
    env->SetObjectField(param, env->GetFieldID(image, "data", "[B"), bytes(env, string(w * h * 4, '\xff')));
    return param;
}

API(jint, mmToPixel, jfloat mm, jfloat dpi) { return lround(mm * dpi / 25.4); }
API(jfloat, pixelToMm, jint pixel, jfloat dpi) { return pixel * 25.4 / dpi; }
API(jfloat, mmToInch, jfloat mm) { return mm / 25.4; }
API(jfloat, inchToMm, jfloat inch) { return inch * 25.4; }
API(jfloat, getDisplayMultiple, jfloat screenWidth, jint imgWidth) { return screenWidth / imgWidth; }

static bool logInfo;
API(void, isLogInfo, jboolean print) { logInfo = print; }
API(void, getVersion) { puts("jcImageSdk stand-in 1.0"); fflush(stdout); }
API(jint, initImageProcessingDefault, jstring fontPath, jstring) { return std::ifstream(str(env, fontPath)) ? 0 : -1; }

// The label so far, less its closing "]}".
static string label = "{\"elements\":[";

API(void, InitDrawingBoard, jfloat width, jfloat height, jint dpi, jstring) {
    char head[96];
    snprintf(head, sizeof head, "{\"width\":%g,\"height\":%g,\"dpi\":%d,\"elements\":[", width, height, dpi);
    label = head;
}

static void add(const char *type, double x, double y, double width, double height, const string &value) {
    char head[160];
    snprintf(head, sizeof head, "%s{\"type\":\"%s\",\"x\":%g,\"y\":%g,\"width\":%g,\"height\":%g,\"value\":\"",
            label.back() == '[' ? "" : ",", type, x, y, width, height);
    label += head;
    for (char c : value) label += c == '"' || c == '\\' ? string("\\") + c : string(1, c);
    label += "\"}";
    if (logInfo) { puts((label + "]}").c_str()); fflush(stdout); }
}

API(void, DrawLableText, jfloat x, jfloat y, jfloat width, jfloat height, jstring text, jstring, jfloat, jint, jint,
        jint, jint, jfloat, jfloat, jbooleanArray) { add("text", x, y, width, height, str(env, text)); }
API(void, DrawLableBarCode, jfloat x, jfloat y, jfloat width, jfloat height, jint, jstring content, jfloat, jint,
        jfloat, jint) { add("barCode", x, y, width, height, str(env, content)); }
API(void, DrawLableQrCode, jfloat x, jfloat y, jfloat width, jfloat height, jstring content, jint, jint) {
    add("qrCode", x, y, width, height, str(env, content));
}
API(void, DrawLableLine, jfloat startX, jfloat startY, jfloat endX, jfloat endY, jint, jint, jfloatArray) {
    add("line", startX, startY, endX - startX, endY - startY, "");
}
API(void, DrawLableGraph, jfloat x, jfloat y, jfloat width, jfloat height, jint, jint, jfloat, jfloat, jint,
        jfloatArray) { add("graph", x, y, width, height, ""); }
API(void, DrawLableImage, jstring imageName, jfloat x, jfloat y, jfloat width, jfloat height, jint, jint, jfloat) {
    add("image", x, y, width, height, str(env, imageName));
}
API(jbyteArray, GenerateLableJson) { return bytes(env, label + "]}"); }

API(jint, barcodeFormatCheck, jint formatType, jstring content) {
    string value = str(env, content);
    bool digits = (formatType >= 21 && formatType <= 24) || formatType == 28;
    return value.empty() || (digits && value.find_first_not_of("0123456789") != string::npos) ? -1 : 0;
}
API(jint, qrcodeFormatCheck, jint errorLevel, jstring content) {
    static const size_t capacity[] = {2953, 2331, 1663, 1273};
    size_t size = str(env, content).size();
    return (unsigned) errorLevel < 4 && size > 0 && size <= capacity[errorLevel] ? 0 : -1;
}

#define TEXT_PREVIEW(name) API(jobject, name, jstring text, jfloat height, jfloat dpiMultiple) { \
    return blank(env, env->GetStringLength(text) * height * dpiMultiple, height * dpiMultiple); }
TEXT_PREVIEW(generateTextPreviewImage)
TEXT_PREVIEW(generateTimePreviewImage)
TEXT_PREVIEW(generateSerialNumberPreviewImage)

API(jobject, generateBarcodePreviewImage, jstring text, jfloat height) { return blank(env, env->GetStringLength(text) * height, height); }
API(jobject, generateQrCodePreviewImage, jstring, jfloat height) { return blank(env, height, height); }
API(jobject, generateTablePreviewImage, jstring, jfloat codeHeight, jfloat maxWidth) { return blank(env, maxWidth, codeHeight); }

static double number(const char *json, const char *key) {
    const char *at = strstr(json, key);
    return at ? atof(at + strlen(key)) : 0;
}
static jobject sized(JNIEnv *env, const char *json, double scale) {
    return blank(env, number(json, "\"width\":") * scale, number(json, "\"height\":") * scale);
}

#define SHAPE_PREVIEW(name) API(jobject, name, jstring format, jfloat dpiMultiple) { \
    return sized(env, str(env, format).c_str(), dpiMultiple); }
SHAPE_PREVIEW(generateLinePreviewImage)
SHAPE_PREVIEW(generateGraphPreviewImage)

API(jobject, generateImagePreviewImage, jstring, jbyteArray rgbData, jlong dataSize, jfloat dpiMultiple) {
    int width, height, channels;
    if (!stbi_info_from_memory((stbi_uc *) raw(env, rgbData).data(), dataSize, &width, &height, &channels)) width = height = 0;
    return blank(env, width * dpiMultiple, height * dpiMultiple);
}

API(jobject, generatePrintData, jstring dataJson, jstring) {
    string json = str(env, dataJson);
    return sized(env, json.c_str(), number(json.c_str(), "\"dpi\":") / 25.4);
}
API(jobject, generatePrintPreviewImage, jstring, jfloat screenWidth, jfloat imgWidth, jint imgHeight) {
    return blank(env, screenWidth, imgHeight * screenWidth / imgWidth);
}
API(jbyteArray, drawBitmap, jstring, jint imgWidth, jint imgHeight, jint, jint, jint) {
    return bytes(env, string(imgWidth * imgHeight * 4, '\xff'));
}
API(void, createImg, jbyteArray imageData, jlong width, jlong height, jint channels, jstring file) {
    stbi_write_png(str(env, file).c_str(), width, height, channels, raw(env, imageData).data(), width * channels);
}

static jbyteArray readFile(JNIEnv *env, jstring imagePath) {
    std::ifstream in(str(env, imagePath));
    return in ? bytes(env, string(std::istreambuf_iterator<char>(in), {})) : nullptr;
}

#define FILE_PROCESS(name, ...) API(jbyteArray, name, jstring imagePath, __VA_ARGS__) { return readFile(env, imagePath); }
FILE_PROCESS(imageMarginPro, jint, jint, jint, jint)
FILE_PROCESS(imageCrop, jint, jint, jint, jint)
FILE_PROCESS(thresholdImageProcess, jboolean, jdouble, jint, jboolean)
FILE_PROCESS(gradientImageProcess, jdouble, jboolean)
