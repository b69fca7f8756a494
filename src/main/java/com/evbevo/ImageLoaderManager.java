/*
 * Wraps the process-wide Universal Image Loader: the constructor configures and initializes it,
 * and later calls load, display, size or clear images through ImageLoader.getInstance(). Display
 * and load calls share one mutable options builder, setting placeholders and a displayer on it
 * before each build. Every call that uses the loader first re-initializes it if it is not inited,
 * for example after clearAllCache has destroyed it. ImageShownListener fades each url in once, and
 * two helpers decode or round bitmaps without the loader.
 */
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

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.xmyj_4399.devtool.utils.file.FileUtil;

import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderManager {

    // placeholder styles
    public static final int STYLE_BANNER = 100;
    /**
     * Style codes 100 to 103 select the placeholder drawable in displayImageWithStyle; any other
     * value leaves the builder's current placeholders in place.
     */
    public static final int STYLE_CARD = 101;
    public static final int STYLE_LIST_BANNER = 102;
    public static final int STYLE_4 = 103;

    /**
     * One builder shared by every display and load call; each call changes the displayer, and
     * sometimes the placeholders, then builds, so a setting made in one call persists into the
     * next unless overwritten.
     */
    private DisplayImageOptions.Builder displayOptions;
    /**
     * Passed to every displayImage call so that a fade happens once per url.
     */
    private ImageLoadingListener imageListener;
    /**
     * Kept so that initImageLoader can run again when ImageLoader reports it is not inited.
     */
    private Context appContext;


    public ImageLoaderManager(Context context) {
        appContext = context;
        initImageLoader(context);
    }

    private void initImageLoader(Context context) {
        // The constructor needs a non-null context, since with null neither displayOptions nor
        // imageListener is ever created.
        if (context == null) {
            return;
        }
        int threads = 3;

        // Three loader threads, FIFO task order, MD5-named disk cache files, a weak-reference
        // memory cache, and one cached size per image in memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(threads)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                // FIFO task order
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .writeDebugLogs()
                .memoryCache(new WeakMemoryCache())
                .build();

        ImageLoader loader = ImageLoader.getInstance();

        // ImageLoader is a singleton, so this configuration applies to every caller of
        // ImageLoader.getInstance().
        loader.init(config);

        // RGB_565 uses two bytes per pixel instead of four and has no alpha; the default
        // placeholder covers loading, an empty uri and failure.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.placeholder_default)
                .showImageForEmptyUri(R.drawable.placeholder_default)
                .showImageOnFail(R.drawable.placeholder_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565);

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
        // Decodes purgeable, input-shareable RGB_565 bitmaps from the raw resource, closing the
        // stream afterwards.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(resId);
        bitmap = BitmapFactory.decodeStream(is, null, opt);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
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
        if (bmp != null) {
            try {
                // Draws an anti-aliased rounded rectangle on a transparent ARGB_8888 bitmap, then
                // draws bmp with SRC_IN so that only pixels inside that shape are kept and the
                // corners stay transparent.
                Bitmap roundBmp = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(roundBmp);

                Paint paint = new Paint();
                Rect rect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
                RectF rectF = new RectF(rect);

                paint.setAntiAlias(true);
                canvas.drawRoundRect(rectF, radius, radius, paint);

                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(bmp, null, rect, paint);
                return roundBmp;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // On null input or any drawing error the original bitmap is returned unchanged.
        return bmp;
    }

    /**
     * Load bitmap.<br>
     *
     * @param uri      image uri
     * @param radius   round corner radius, 0 = no rounding
     * @return Bitmap
     */
    public Bitmap loadBitmap(String uri, int radius) {
        // Both branches use RoundedBitmapDisplayer; a radius of 0 or less becomes
        // RoundedBitmapDisplayer(0).
        if (radius > 0) {
            displayOptions.displayer(new RoundedBitmapDisplayer(radius));
        } else {
            displayOptions.displayer(new RoundedBitmapDisplayer(0));
        }

        DisplayImageOptions op = displayOptions.build();
        if (!ImageLoader.getInstance().isInited()) {
            initImageLoader(appContext);
        }

        // loadImageSync blocks the calling thread until the image is loaded or fails.
        return ImageLoader.getInstance().loadImageSync(uri, op);
    }


    public Bitmap loadBitmapSized(String uri, int width, int height) {
        if (!ImageLoader.getInstance().isInited()) {
            initImageLoader(appContext);
        }
        // Decodes for a target size of width by height using the loader's default options, not the
        // shared builder.
        return ImageLoader.getInstance().loadImageSync(uri, new ImageSize(width, height));
    }

    /**
     * Get image loader instance.
     */
    public ImageLoader getImageLoader() {
        return ImageLoader.getInstance();
    }

    /**
     * Get cached image file path.<br>
     * Returns "" if the file does not exist.<br>
     *
     * @param url image URL
     * @return image file path
     */
    public String getCachedFilePath(String url) {
        // The path comes from the loader's disk cache entry for this url, and FileUtil checks
        // whether a file exists there.
        String filePath = ImageLoader.getInstance().getDiskCache().get(url).getAbsolutePath();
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
        displayOptions.showImageOnLoading(R.drawable.placeholder_default).showImageForEmptyUri(R.drawable.placeholder_default).showImageOnFail(R.drawable.placeholder_default);
        // set round corner
        if (radius > 0) {
            displayOptions.displayer(new RoundedBitmapDisplayer(radius));
        } else {
            displayOptions.displayer(new SimpleBitmapDisplayer());
        }
        // Placeholders were reset to the default first, because displayImageWithStyle may have
        // left style placeholders in the shared builder; a radius of 0 or less selects
        // SimpleBitmapDisplayer.
        DisplayImageOptions op = displayOptions.build();
        if (!ImageLoader.getInstance().isInited()) {
            initImageLoader(appContext);
        }

        // imageListener fades the view only on the first successful load of each url.
        ImageLoader.getInstance().displayImage(url, imgv, op, imageListener);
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
        // An unknown style falls to default and keeps whatever placeholders the builder last held,
        // for example the banner ones if the previous call used STYLE_BANNER.
        switch (style) {
            case STYLE_BANNER:
                displayOptions
                        .showImageOnLoading(R.drawable.placeholder_banner)
                        .showImageForEmptyUri(R.drawable.placeholder_banner)
                        .showImageOnFail(R.drawable.placeholder_banner);
                break;
            case STYLE_CARD:
                displayOptions
                        .showImageOnLoading(R.drawable.placeholder_card)
                        .showImageForEmptyUri(R.drawable.placeholder_card)
                        .showImageOnFail(R.drawable.placeholder_card);
                break;
            case STYLE_LIST_BANNER:
                displayOptions
                        .showImageOnLoading(R.drawable.placeholder_list_banner)
                        .showImageForEmptyUri(R.drawable.placeholder_list_banner)
                        .showImageOnFail(R.drawable.placeholder_list_banner);
                break;
            case STYLE_4:
                displayOptions
                        .showImageOnLoading(R.drawable.placeholder_style_4)
                        .showImageForEmptyUri(R.drawable.placeholder_style_4)
                        .showImageOnFail(R.drawable.placeholder_style_4);
                break;
            default:
                break;
        }

        // set round corner
        if (radius > 0) {
            displayOptions.displayer(new RoundedBitmapDisplayer(radius));
        } else {
            displayOptions.displayer(new SimpleBitmapDisplayer());
        }
        DisplayImageOptions op = displayOptions.build();
        if (!ImageLoader.getInstance().isInited()) {
            initImageLoader(appContext);
        }

        ImageLoader.getInstance().displayImage(url, imgv, op, imageListener);
    }

    /**
     * Get bitmap for the given url.<br>
     *
     * @param url image URL
     * @return Bitmap
     */
    public Bitmap getCachedBitmap(String url) {
        if (!ImageLoader.getInstance().isInited()) {
            initImageLoader(appContext);
        }
        // Synchronous load with the loader's default options; it blocks until the image is decoded
        // or fails.
        return ImageLoader.getInstance().loadImageSync(url);
    }


    /** Delete ImageLoader disk cache. */
    public void clearDiskCache() {
        if (!ImageLoader.getInstance().isInited()) {
            initImageLoader(appContext);
        }
        // The isInited check before this call rebuilds the loader if clearAllCache destroyed it.
        ImageLoader.getInstance().clearDiskCache();

    }

    /** Clear ImageLoader in-memory cache. */
    public void clearMemoryCache() {
        if (!ImageLoader.getInstance().isInited()) {
            initImageLoader(appContext);
        }
        ImageLoader.getInstance().clearMemoryCache();
    }

    /**
     * Get ImageLoader disk cache size.<br>
     */
    public long getDiskCacheSize() {
        long size = 0;
        try {
            if (!ImageLoader.getInstance().isInited()) {
                initImageLoader(appContext);
            }
            // Size of the disk cache directory as computed by FileUtil; any failure, including a
            // failed initialization, returns 0.
            size = FileUtil.getFileSize(ImageLoader.getInstance().getDiskCache().getDirectory());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Clear all cache.<br>
     */
    public void clearAllCache() {
        if (!ImageLoader.getInstance().isInited()) {
            initImageLoader(appContext);
        }

        // stop then destroy shuts the loader down and drops its configuration, so isInited turns
        // false and the next call on this manager runs initImageLoader again.
        ImageLoader.getInstance().stop();
        ImageLoader.getInstance().destroy();
    }

}
