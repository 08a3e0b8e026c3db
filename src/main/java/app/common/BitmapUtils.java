/*
 * Resizes and recompresses Android bitmaps. It offers fixed-size scaling through a Matrix or
 * createScaledBitmap, a two-pass decode that picks a power-of-two sample size, a quality loop that
 * re-encodes as JPEG until the bytes fit a size limit, and a thumbnail path that scales to 146 px
 * and then decodes again with a sample size. All methods are static and keep no state.
 */
package app.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    /**
     * First encodes losslessly as PNG, and loops only if that exceeds maxSizeKB. The loop
     * re-encodes as JPEG at quality 95, 90 and so on down to 5, stopping once the size is within
     * the limit or after the pass at 5. Size is measured with integer division, so 2047 bytes
     * counts as 1 KB. Example: maxSizeKB 100 and a 300 KB PNG tries JPEG 95, then 90 if still
     * over, and so on. The result is decoded from the last encoded bytes.
     */
    public static Bitmap compressToSize(Bitmap src, int maxSizeKB) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 95;
        while (baos.toByteArray().length / 1024 > maxSizeKB) {
            baos.reset();
            boolean success = src.compress(Bitmap.CompressFormat.JPEG, options, baos);
            Log.e("BitmapCompress", success + "   " + options + "  :  " + baos.toByteArray().length);
            if (options > 5) {
                options -= 5;
            } else {
                break;
            }
        }
        return BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length);
    }

    public static Bitmap scaleBitmap(Bitmap bm, int widthNew, int heightNew) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        // The x and y factors are independent, so aspect ratio is not kept. Example: 400x200 to
        // 100x100 scales by 0.25 and 0.5.
        float scaleWidth = (float) widthNew / width;
        float scaleHeight = (float) heightNew / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

    public static Bitmap scaleBitmapTo(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Precondition: bytes must hold an encoded image that BitmapFactory can read.
     */
    public static Bitmap decodeSampledBitmap(byte[] bytes, int width, int height) {
        // 首次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight and returns no
        // pixels, so its return value is ignored.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        // 再次解析将inJustDecodeBounds设置为false,获取bitmap
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        return bitmap;
    }

    public static Bitmap scaleBitmapByFactor(Bitmap bm, float factor) {
        Matrix matrix = new Matrix();
        matrix.postScale(factor, factor);
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }

    /**
     * Starts at 1 and keeps doubling while half of each dimension, divided by the current factor,
     * stays at or above the request. Example: 4000x3000 with a request of 1000x750 has halves of
     * 2000 and 1500. Factor 1 passes, factor 2 passes (1000 >= 1000 and 750 >= 750), then the
     * check at 4 fails, so the result is 4 and the image decodes at 1000x750.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqHeight) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and
            // keeps both
            // height and width larger than the requested height and width.
            while ((halfWidth / inSampleSize) >= reqWidth && (halfHeight / inSampleSize) >= reqHeight) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static Bitmap shrinkToThumbnail(Bitmap bitmap) {
        // Fixed target of 146 px per side; this first pass stretches a non-square image to a
        // square.
        float widthNew = 146f;
        float heightNew = 146f;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = widthNew / width;
        float scaleHeight = heightNew / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap dstbmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        dstbmp.compress(Bitmap.CompressFormat.PNG, 100, baos);

        final BitmapFactory.Options options = new BitmapFactory.Options();
        int col = 1;
        int row = 1;
        // col and row count whole multiples of 146 in each dimension, with a minimum of 1, and the
        // larger one becomes the sample size. Example: a 300x146 bitmap gives col 2 and row 1, so
        // it is sampled by 2.
        if( dstbmp.getWidth() > 146){
            col = dstbmp.getWidth()/146;
        }
        if (dstbmp.getHeight() > 146){
            row = dstbmp.getHeight()/146;
        }
        int depth = Math.max(col, row);
        options.inSampleSize = depth;
        Bitmap dstbmp2 = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length, options);
        return dstbmp2;
    }
}
