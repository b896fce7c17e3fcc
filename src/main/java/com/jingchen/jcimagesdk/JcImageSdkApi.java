/*
 * Declares the Java side of the jcImageSdk native library as static native methods, so every call
 * crosses JNI into code loaded by the static initializer. Raster operations take image paths or
 * JSON and return byte arrays, preview and print generators return ImageParam objects, and unit
 * helpers convert between millimetres, inches and pixels at a given dpi. The Draw methods and
 * GenerateLableJson pass no board handle, so any drawing-board state they share is held inside the
 * native library rather than in this class.
 */
package com.jingchen.jcimagesdk;

public class JcImageSdkApi {

    // Loads the native image library when the class is first used.
    static {
        // The name is mapped to a platform file such as libjcImageSdk.so; if it cannot be found,
        // UnsatisfiedLinkError escapes class initialization and later uses of the class fail with
        // NoClassDefFoundError.
        System.loadLibrary("jcImageSdk");
    }

    public static native void isLogInfo(boolean print);

    /*
    图像处理API
     */

    public static native byte[] drawBitmap(String dataJson, int imgWidth, int imgHeight, int dpi, int threshold, int mode);

    public static native byte[] imageMarginPro(String imagePath,int dpi, int margin, int useThreshold, int threshold);

    public static native byte[] imageCrop(String imagePath, int dpi, int angle, int mirrorMode, int invmode);

    public static native byte[] thresholdImageProcess(String imagePath, boolean imageProcessMode, double highCut, int threshold, boolean middleGrayMask);

    public static native byte[] gradientImageProcess(String imagePath, double grayThreshold, boolean encoderTest);


    public static native int initImageProcessingDefault(String fontPath, String emojiImagePath);

    /**
     * Being void, it hands nothing back to Java, so any version output can only be a side effect
     * of the native call.
     */
    public static native void getVersion();

    /**
     * ImageParam bundles pixel data, size, channels and error fields; if the native side leaves
     * them untouched, errorCode stays 0 and errorInfo stays "No error!".
     */
    public static native ImageParam generateTextPreviewImage(String text, float height, float dpiMultiple);

    public static native ImageParam generateTimePreviewImage(String format, float height, float dpiMultiple);

    public static native ImageParam generateSerialNumberPreviewImage(String formatParam, float length, float dpiMultiple);

    public static native ImageParam generateBarcodePreviewImage(String text, float height);
    public static native ImageParam generateQrCodePreviewImage(String text, float height);



    /**
     * The byte count is passed separately from rgbData, so it need not equal rgbData.length.
     */
    public static native ImageParam generateImagePreviewImage(String imageName, byte[] rgbData, long dataSize, float dpiMultiple);

    public static native ImageParam generateTablePreviewImage(String text, float codeHeight, float maxWidth);

    public static native ImageParam generateLinePreviewImage(String format, float dpiMultiple);

    public static native ImageParam generateGraphPreviewImage(String format, float dpiMultiple);

    public static native float getDisplayMultiple(float screenWidth,int imgWidth);

    public static native ImageParam generatePrintPreviewImage(String text, float screenWidth,float imgWidth,int imgHeight);

    public static native ImageParam generatePrintData(String dataJson, String cfgJson);

    public static native int mmToPixel(float mm,float dpi);

    public static native float pixelToMm(int pixel,float dpi);

    public static native float mmToInch(float mm);

    public static native float inchToMm(float inch);

    public static native void InitDrawingBoard(float width, float height, int dpi, String defFontPath);

    /**
     * changeLine is passed as an array reference, so the native side can write into its elements
     * for the caller to read after the call returns.
     */
    public static native void DrawLableText(float x, float y, float width, float height, String text, String fontName, float fontHeight,
          int wrapStyle, int wrapModel, int fontStyle, int fontWeight, float rotateAngle, float lineSpacingMulti, boolean[] changeLine) ;

    public static native void DrawLableBarCode(float x, float y, float width, float height, int type, String content,
            float barHeight, int textPosition, float fontHeight, int rotateAngle);

    public static native void DrawLableQrCode(float x, float y, float width, float height, String content, int useAscii, int rotateAngle);

    public static native void DrawLableLine(float startX, float startY, float endX, float endY, int lineWidth, int lineStyle, float[] dashLengths);

    public static native void DrawLableGraph(float x, float y, float width, float height, int graphType, int rotateAngle,
            float lineWidth, float cornerRadius, int lineStyle, float[] dashLengths);

    public static native void DrawLableImage(String imageName, float x, float y, float width, float height, int rotateAngle, int processType, float threshold);

    public static native byte[] GenerateLableJson();


    public static native int barcodeFormatCheck(int formatType, String content);
    public static native int qrcodeFormatCheck(int errorLevel, String content);

    /**
     * 生成图像文件
     * @param imageData 图像内容
     * @param width 宽度
     * @param height 高度
     * @param channels 通道数
     * @param file 生成文件的路径和名称
     */
    public static native void createImg(byte[] imageData, long width, long height, int channels, String file);


}
