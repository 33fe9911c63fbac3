/*
 * Encodes a string as a square QR bitmap, pastes a scaled logo over its centre, then crops most of
 * the white margin. The logo size is kept in a static field that each call rewrites.
 */
package com.garlenia.bjnews.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public class QrCodeGenerator {
    /**
     * 缩略图大小
     */
    private static int logoSize = 50;

    /**
     * 生成带logo的二维码
     *
     * @param logoBitmap 二维码中间的图案
     * @param muchSize   二维码的尺寸
     * @return 二维码
     */
    public static Bitmap encodeQrWithLogo(String jumpUrl, int muchSize, Bitmap logoBitmap) {
        try {
            // The logo box spans 2 × logoSize, so a 500-pixel code gets a 100×100 logo area. That
            // is about 4% of the area, well within what error-correction level H can recover.
            logoSize = muchSize / 10;
            Hashtable<com.google.zxing.EncodeHintType, Object> hints = new Hashtable<com.google.zxing.EncodeHintType, Object>();
            /* 配置参数 */
            hints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, "utf-8");
            /* 容错级别 */
            hints.put(com.google.zxing.EncodeHintType.ERROR_CORRECTION, com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.H);
            /* 设置空白边距的宽度 */
            hints.put(com.google.zxing.EncodeHintType.MARGIN, 1);
            /* 生成二维矩阵 */
            BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(jumpUrl, BarcodeFormat.QR_CODE, muchSize, muchSize, hints);
            //logo放大缩小
            int logoW = logoSize;
            int logoH = logoSize;

            int matrixWidth = matrix.getWidth();
            int matrixHeight = matrix.getHeight();

            //取得图片中间点坐标x
            int halfW = matrixWidth / 2;
            //取得图片中间点坐标y
            int halfH = matrixHeight / 2;
            Matrix m = new Matrix();
            // Scales the logo to 2·logoW by 2·logoH. For example, a 200×200 logo with logoSize 50
            // is scaled by 0.5.
            m.setScale(logoW * 2f / logoBitmap.getWidth(), logoH * 2f / logoBitmap.getHeight());
            //设置缩放logoBitmap
            Bitmap scaleBitmap = Bitmap.createBitmap(logoBitmap, 0, 0, logoBitmap.getWidth(), logoBitmap.getHeight(), m, false);


            int[] pixels = new int[muchSize * muchSize];
            int minY = -1, minX = -1;
            boolean hadFound = false;
            for (int y = 0; y < muchSize; y++) {
                for (int x = 0; x < muchSize; x++) {
                    // The bounds are strict. With halfW 250 and logoW 50, x runs from 201 to 299,
                    // so pixX runs from 1 to 99, inside the 100-wide scaled logo.
                    if (x > halfW - logoW && x < halfW + logoW && y > halfH - logoH && y < halfH + logoH) {
                        //取得logo中的pix坐标
                        int pixX = x - halfW + logoW;
                        int pixY = y - halfH + logoH;
                        pixels[y * muchSize + x] = scaleBitmap.getPixel(pixX, pixY);
                    } else {
                        if (matrix.get(x, y)) {
                            pixels[y * muchSize + x] = 0xff000000;
                            // The first dark pixel in row-major order is the top-left corner of
                            // the finder pattern, and it marks where the quiet margin ends.
                            if (!hadFound) {
                                minY = y;
                                minX = x;
                                hadFound = true;
                            }
                        } else {
                            pixels[y * muchSize + x] = 0xffffffff;
                        }
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(muchSize, muchSize, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, muchSize, 0, 0, muchSize, muchSize);

            // Crops symmetrically and keeps one white pixel. A first dark pixel at (20,20) in a
            // 500 code gives a crop from (19,19) that is 462×462. No crop happens when minX or
            // minY is 0.
            if (minX > 0 && minY > 0) {
                bitmap = Bitmap.createBitmap(bitmap, minX - 1, minY - 1, muchSize - (minX - 1) * 2, muchSize - (minY - 1) * 2);
            }
            return bitmap;
        } catch (com.google.zxing.WriterException e) {
            //打印日志
            e.printStackTrace();
            // Encoding failures of type WriterException end here with null. Other exceptions propagate.
            return null;
        }
    }
}
