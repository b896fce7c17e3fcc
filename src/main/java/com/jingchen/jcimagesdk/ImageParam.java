package com.jingchen.jcimagesdk;

/**
 * 图像数据结构, 包含基本的图像参数和数据
 */
public class ImageParam {
    /**
     * 图像数据
     */
    public byte[] data;

    /**
     * X 坐标
     */

    public int x = 0;
    /**
     * Y 坐标
     */
    public int y = 0;

    /**
     * 图像高度
     */
    public int height;

    /**
     * 图像宽度
     */
    public int width;

    /**
     * 图像通道
     */
    public int channels;

    /**
     * 实际输出字体大小
     */
    public int efontSize = 0;

    /**
     * 错误码
     */
    public int errorCode = 0;

    /**
     * 错误详情
     */
    public String errorInfo = "No error!";
}
