package com.evbevo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

import com.d.a.b.d_2;
import com.d.a.b.f_2;
import com.d.a.b.g_2;
import com.xmyj_4399.devtool.utils.file.FileUtil;

import java.io.InputStream;

/**
 * One displayOptions builder is shared by every call and changed in place. Placeholder and
 * rounding settings persist into later calls unless those calls set them again.
 */
public class ImageLoaderManager {

    // placeholder styles
    public static final int STYLE_1 = 100;
    /**
     * Only these four values change the placeholder in displayImageWithStyle. Any other value
     * keeps whatever placeholder the builder last held.
     */
    public static final int STYLE_2 = 101;
    public static final int STYLE_3 = 102;
    public static final int STYLE_4 = 103;

    private f_2 displayOptions;
    private com.d.a.b.f.a_2 imageListener;
    private Context appContext;


    public ImageLoaderManager(Context context) {
        appContext = context;
        initImageLoader(context);
    }

    private void initImageLoader(Context context) {
        // With a null context, displayOptions and imageListener stay null, so the constructor
        // needs a non-null context.
        if (context == null) {
            return;
        }
        int threads = 3;

        com.d.a.b.j config = new com.d.a.b.l(context)
                .b(threads)
                .a()
                .b(new com.d.a.a.a.b.c())
                // FIFO task order
                .a(com.d.a.b.a.h.FIFO)
                .b()
                .a(new com.d.a.a.b.a.h())
                .c();

        g_2 loader = g_2.a();

        loader.a(config);

        displayOptions = new f_2()
                .b(2130837621)
                .c(2130837621)
                .d(2130837621)
                .b(true)
                .d(true)
                .e(true).a(Bitmap.Config.RGB_565);

        // fade in only the first time a url is shown
        imageListener = new ImageShownListener(this);
    }

    /**
     * Decode bitmap.
     *
     * @param context Context
     * @param resId   raw resource ID
     * @return decoded bitmap
     */
    public Bitmap decodeResource(Context context, int resId) {
        Bitmap bitmap = null;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel with no alpha. A 100×100 bitmap takes 20,000 bytes
        // instead of 40,000 with ARGB_8888.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(resId);
        // decodeStream returns null when the resource data cannot be decoded.
        bitmap = BitmapFactory.decodeStream(is, null, opt);
        return bitmap;
    }

    /**
     * Generate a rounded bitmap.<br>
     *
     * @param bmp    source bitmap
     * @param radius corner radius
     * @return rounded bitmap
     */
    public Bitmap roundCorners(Bitmap bmp, int radius) {
        // Null input, or any failure while drawing, returns the source bitmap unchanged. The
        // output is ARGB_8888, so the corners outside the rounded rectangle stay transparent.
        if (bmp != null) {
            try {
                Bitmap roundBmp = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(roundBmp);

                Paint paint = new Paint();
                Rect rect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
                RectF rectF = new RectF(rect);

                paint.setAntiAlias(true);
                canvas.drawRoundRect(rectF, radius, radius, paint);

                // SRC_IN keeps source pixels only where the rounded rectangle was already drawn.
                // Drawing the bitmap before setting the mode would leave square corners.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(bmp, null, rect, paint);
                return roundBmp;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bmp;
    }

    /**
     * Load bitmap.<br>
     *
     * @param rootPath image uri
     * @param radius   round corner radius, 0 = no rounding
     * @return Bitmap
     */
    public Bitmap loadBitmap(String rootPath, int radius) {
        // Radius 0 or less is passed as 0 here, whereas displayImage switches to a different
        // object for that case.
        if (radius > 0) {
            displayOptions.a(new com.d.a.b.c.c(radius));
        } else {
            displayOptions.a(new com.d.a.b.c.c(0));
        }

        d_2 op = displayOptions.d();
        // initImageLoader also replaces displayOptions and imageListener. op was taken before this
        // point, so this call keeps its settings, but later calls start from the fresh builder.
        if (!g_2.a().b()) {
            initImageLoader(appContext);
        }

        return g_2.a().a(rootPath, op);
    }


    public Bitmap loadBitmapSized(String rootPath, int width, int height) {
        if (!g_2.a().b()) {
            initImageLoader(appContext);
        }
        return g_2.a().a(rootPath, new com.d.a.b.a.f(width, height));
    }

    /**
     * Get image loader instance.
     */
    public g_2 getImageLoader() {
        return g_2.a();
    }

    /**
     * Get cached image file path.<br>
     * Returns "" if the file does not exist.<br>
     *
     * @param url image URL
     * @return image file path
     */
    public String getCachedFilePath(String url) {
        // An uncached URL still maps to a path, and the existence check turns that into "".
        String filePath = g_2.a().f().a(url).getAbsolutePath();
        if (!FileUtil.isExists(filePath)) {
            filePath = "";
        }
        return filePath;
    }


    /**
     * Display network image.<br>
     *
     * @param url    target image URL
     * @param imgv   ImageView
     * @param radius round corner radius, no rounding when radius <= 0
     */
    public void displayImage(String url, ImageView imgv, int radius) {
        // default placeholder
        displayOptions.b(2130837621).c(2130837621).d(2130837621);
        // set round corner
        if (radius > 0) {
            // The default placeholder was restored just above, so a style set by
            // displayImageWithStyle does not carry into this call.
            displayOptions.a(new com.d.a.b.c.c(radius));
        } else {
            displayOptions.a(new com.d.a.b.c.g());
        }
        d_2 op = displayOptions.d();
        if (!g_2.a().b()) {
            initImageLoader(appContext);
        }

        g_2.a().a(url, imgv, op, imageListener);
    }


    /**
     * Display network image with placeholder style.<br>
     *
     * @param url    target image URL
     * @param imgv   ImageView
     * @param radius round corner radius, no rounding when radius <= 0
     * @param style  placeholder image style
     */
    public void displayImageWithStyle(String url, ImageView imgv, int radius, int style) {
        // The default branch leaves whichever placeholder the shared builder last held, possibly
        // one from an earlier styled call.
        switch (style) {
            case STYLE_1:
                displayOptions
                        .b(2130837623)
                        .c(2130837623)
                        .d(2130837623);
                break;
            case STYLE_2:
                displayOptions
                        .b(2130837624)
                        .c(2130837624)
                        .d(2130837624);
                break;
            case STYLE_3:
                displayOptions
                        .b(2130837622)
                        .c(2130837622)
                        .d(2130837622);
                break;
            case STYLE_4:
                displayOptions
                        .b(2130837625)
                        .c(2130837625)
                        .d(2130837625);
                break;
            default:
                break;
        }

        // set round corner
        if (radius > 0) {
            displayOptions.a(new com.d.a.b.c.c(radius));
        } else {
            displayOptions.a(new com.d.a.b.c.g());
        }
        d_2 op = displayOptions.d();
        if (!g_2.a().b()) {
            initImageLoader(appContext);
        }

        g_2.a().a(url, imgv, op, imageListener);
    }

    /**
     * Get bitmap for the given url.<br>
     *
     * @param url image URL
     * @return Bitmap
     */
    public Bitmap getCachedBitmap(String url) {
        if (!g_2.a().b()) {
            initImageLoader(appContext);
        }
        return g_2.a().a(url);
    }


    /** Clear ImageLoader in-memory cache. */
    public void clearMemoryCache() {
        if (!g_2.a().b()) {
            initImageLoader(appContext);
        }
        g_2.a().h();

    }

    /** Delete ImageLoader disk cache. */
    public void clearDiskCache() {
        if (!g_2.a().b()) {
            initImageLoader(appContext);
        }
        g_2.a().d();
    }

    /**
     * Get ImageLoader disk cache size.<br>
     */
    public long getDiskCacheSize() {
        long size = 0;
        try {
            if (!g_2.a().b()) {
                initImageLoader(appContext);
            }
            // Stays 0 if anything above throws.
            size = FileUtil.getFileSize(g_2.a().f().a());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Clear all cache.<br>
     */
    public void clearAllCache() {
        if (!g_2.a().b()) {
            initImageLoader(appContext);
        }

        g_2.a().k();
        g_2.a().l();
    }

}
