/*
 * Exercises JcImageSdkApi's static helpers with JUnit, covering unit conversions, setup, label
 * JSON, print data, image files and code checks. Label and file tests rely on call order: board
 * before line and JSON, and written file before crop.
 */
package com.jingchen.jcimagesdk;

import static com.jingchen.jcimagesdk.JcImageSdkApi.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class JcImageSdkApiTest {

    @Test
    public void convertsUnits() {
        // 25.4 mm is one inch, so at 203 dpi it should give 203 pixels.
        assertEquals(203, mmToPixel(25.4f, 203));
        assertArrayEquals(new float[] {25.4f, 2, 50.8f, 2},
                new float[] {pixelToMm(8, 8), mmToInch(50.8f), inchToMm(2), getDisplayMultiple(8, 4)}, 1e-5f);
    }

    @Test
    public void setsUp() {
        getVersion();
        isLogInfo(true);
        assertEquals(0, initImageProcessingDefault("pom.xml", ""));
    }

    @Test
    public void composesLabel() {
        InitDrawingBoard(5, 3, 8, "");
        DrawLableLine(1, 2, 4, 2, 1, 0, null);
        // A line from (1,2) to (4,2) is expected as width 3 and height 0.
        assertEquals("{\"width\":5,\"height\":3,\"dpi\":8,\"elements\":[{\"type\":\"line\",\"x\":1,\"y\":2,"
                + "\"width\":3,\"height\":0,\"value\":\"\"}]}", new String(GenerateLableJson()));
    }

    @Test
    public void rendersImages() {
        assertEquals(200, generatePrintData("{\"width\":1,\"height\":2,\"dpi\":127}", "").data.length);
    }

    @Test
    public void processesFiles() {
        createImg(new byte[8], 2, 1, 4, "target/a.png");
        byte[] png = imageCrop("target/a.png", 0, 0, 0, 0);
        // The preview is expected to keep the width of 2 passed to createImg.
        assertEquals(2, generateImagePreviewImage("", png, png.length, 1).width);
    }

    @Test
    public void checksCodes() {
        assertEquals(-1, barcodeFormatCheck(28, "1a"));
        assertEquals(0, qrcodeFormatCheck(3, "1a"));
    }
}
