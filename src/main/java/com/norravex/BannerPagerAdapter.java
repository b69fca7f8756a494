/*
 * Pages a list of banners in a ViewPager, inflating one image layout per page and loading each
 * banner's picture through the application's image loader. instantiateItem adds the inflated view
 * to the container and returns that same view as the page key. That is why isViewFromObject
 * compares by equality and destroyItem casts the key back to a View to remove it.
 */
package com.norravex;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evbevo.CApplication;
import com.evbevo.ImageLoaderManager;
import com.jaltarel.BannerAndWordInfos;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    private Context context;
    private List<BannerAndWordInfos.BannersInfo> banners;
    private ImageLoaderManager imageLoader;

    public BannerPagerAdapter(Context context, List<BannerAndWordInfos.BannersInfo> banners) {
        this.context = context;
        this.banners = banners;
        // The application context must be a CApplication, or this cast throws ClassCastException
        // at construction.
        imageLoader = ((CApplication) context.getApplicationContext())
                .getImageManager();
    }

    @Override
    public int getCount() {
        // A null list is treated as zero pages rather than failing.
        if (banners != null) {
            return banners.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view.equals(object);
    }

    /**
     * POSITION_NONE makes ViewPager destroy and re-instantiate every page on notifyDataSetChanged,
     * so a replaced banner list shows at once, at the cost of reloading each image.
     */
    @Override
    public int getItemPosition(Object object) {
        // 不缓存,刷新
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.lib_common_banner_layout,
                null);
        assert view != null;
        ImageView iv = (ImageView) view.findViewById(R.id.main_banner_imageview);
        // ViewPager only asks for positions below getCount, so get(position) stays in range while
        // the list is non-null.
        imageLoader.displayImageWithStyle(banners.get(position).getPic(), iv, 0,
                ImageLoaderManager.STYLE_BANNER);
        // The adapter attaches the page itself; ViewPager keeps only the returned key.
        container.addView(view);
        return view;
    }

    /**
     * View-typed overload; ViewPager calls the ViewGroup overload below, which removes the same
     * view from the container directly.
     */
    @Override
    public void destroyItem(View container, int position,
                                     Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
