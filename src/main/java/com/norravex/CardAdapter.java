/*
 * Shows a list whose rows each hold up to two cards, one group of cards per row. getView inflates
 * a row once, caches its views in a CardViewHolder tag, and then rebinds the cover image, hot/new
 * badge, title and click listener for each card in the current group. Both card slots' listeners
 * call back into openCardDetail, which reports the click, logs an analytics event and opens the
 * card detail screen. The cover height is computed on the first inflation and shared by every
 * later row.
 */
package com.norravex;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbevo.AppUtils;
import com.evbevo.CApplication;
import com.evbevo.ImageLoaderManager;
import com.evbevo.UrlBuilder;
import com.cyveza.BadgeView;
import com.jaltarel.CardInfos;
import com.tallanex.CardDetailActivity;

import java.util.List;

public class CardAdapter extends BaseAdapter {

    private Context context;
    private ImageLoaderManager imageLoader;
    private Drawable newDrawable;
    private Drawable hotDrawable;

    /**
     * The context must be an Activity backed by a CApplication: this constructor casts its
     * application context, and openCardDetail casts the context itself to set the transition.
     */
    public CardAdapter(Context context, List<List<CardInfos.CardInfo>> cardGroups) {
        this.context = context;
        this.cardGroups = cardGroups;
        this.imageLoader = ((CApplication) context.getApplicationContext()).getImageManager();
        // Both badge drawables are loaded once here and reused on every bind.
        newDrawable = context.getResources().getDrawable(R.drawable.main_new);
        hotDrawable = context.getResources().getDrawable(R.drawable.main_hot);
    }

    /**
     * Each inner list is one row; getView reads index 0 without a size check, so every inner list
     * must hold at least one card.
     */
    private List<List<CardInfos.CardInfo>> cardGroups;

    // 卡片cover的高度
    private int mPicHeight = 0;

    /**
     * Sends a stat request of type 4 with the card id, fires the analytics event, then starts
     * CardDetailActivity with card_id and card_title extras. overridePendingTransition is called
     * after startActivity so that it applies to this transition.
     */
    protected void openCardDetail(String id, String title) {
        // 上报卡片点击量
        AppUtils.addStringRequest(
                ((CApplication) context.getApplicationContext()).getRequestQueue(), UrlBuilder
                        .typeIdUrl("stat", "4", id));
        // 友盟页面看点击量
        com.umeng.analytics.MobclickAgent.onEvent(context, "piandan_total");

        Intent intent = new Intent(context, CardDetailActivity.class);
        intent.putExtra("card_id", id);
        intent.putExtra("card_title", title);
        context.startActivity(intent);

        ((Activity) context).overridePendingTransition(R.anim.porprety_in,
                R.anim.porprety_out);
    }

    @Override
    public int getCount() {
        if (cardGroups != null) {
            return cardGroups.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return cardGroups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public View getView(int position, View convertView, ViewGroup parent) {
        CardInfos.CardInfo firstCardInfo = null;
        CardInfos.CardInfo secondCardInfo = null;
        CardViewHolder holder;
        if (convertView == null) {

            holder = new CardViewHolder();
            convertView = View.inflate(context, R.layout.main_fragment_card_item, null);
            // Runs only while mPicHeight is still 0, so the first inflated row fixes the height
            // for the adapter's lifetime. Example: on a 1080 px wide screen where dpToPx(30) gives
            // 90, 990 * 55 / 168 = 324 px, with integer division dropping the fraction.
            if (mPicHeight == 0) {
                int contentWidth = AppUtils.getScreenWidth(context)
                        - AppUtils.dpToPx(context, 30.0F);
                int contentHeight = contentWidth * 55 / 168;
                mPicHeight = contentHeight;
            }
            // 定义卡片容器
            holder.firstContainer = (LinearLayout) convertView
                    .findViewById(R.id.index_card_item_first_card_container);
            holder.secondContainer = (LinearLayout) convertView
                    .findViewById(R.id.index_card_item_second_card_container);
            // 定义卡片封面
            holder.firstCover = (ImageView) convertView
                    .findViewById(R.id.index_card_item_first_card_cover);
            holder.firstCover.getLayoutParams().height = mPicHeight;
            holder.secondCover = (ImageView) convertView
                    .findViewById(R.id.index_card_item_second_card_cover);
            holder.secondCover.getLayoutParams().height = mPicHeight;

            // 定义卡片标题
            holder.firstTitle = (TextView) convertView
                    .findViewById(R.id.index_card_item_first_card_title);
            holder.secondTitle = (TextView) convertView
                    .findViewById(R.id.index_card_item_second_card_title);

            // Each badge is shown and then hidden right away, so it starts invisible with its
            // position and margin already set on its cover.
            holder.firstBadge = new BadgeView(context, holder.firstCover);
            holder.firstBadge.setBadgePosition(1);
            holder.firstBadge.setBadgeMargin(0, 0);// 控制位置的微调
            holder.firstBadge.show();
            holder.firstBadge.hide();
            holder.secondBadge = new BadgeView(context, holder.secondCover);
            holder.secondBadge.setBadgePosition(1);
            holder.secondBadge.setBadgeMargin(0, 0);// 控制位置的微调
            holder.secondBadge.show();
            holder.secondBadge.hide();

            convertView.setTag(holder);
        } else {
            holder = (CardViewHolder) convertView.getTag();
        }

        List<CardInfos.CardInfo> current = cardGroups.get(position);
        if (cardGroups != null) {
            firstCardInfo = current.get(0);
            // A group of one card leaves secondCardInfo null and hides the second slot; any size
            // other than two shows only the first card.
            if (current.size() == 2) {
                secondCardInfo = current.get(1);
            }
        }
        // 获取卡片封面图片
        imageLoader.displayImageWithStyle(firstCardInfo.getPic(),
                holder.firstCover, 0, ImageLoaderManager.STYLE_CARD);
        // The flags are compared as the strings "1" and "0". The new check runs after the hot
        // check, so a card flagged as both shows the new drawable. The badge is hidden only when
        // both flags are "0".
        if (firstCardInfo.getIshot().equals("1")) {
            holder.firstBadge.setBackgroundDrawable(hotDrawable);
            holder.firstBadge.setVisibility(View.VISIBLE);
        }
        if (firstCardInfo.getIsnew().equals("1")) {
            holder.firstBadge.setBackgroundDrawable(newDrawable);
            holder.firstBadge.setVisibility(View.VISIBLE);
        }
        if (firstCardInfo.getIshot().equals("0") && firstCardInfo.getIsnew().equals("0")) {
            holder.firstBadge.setVisibility(View.GONE);
        }
        // Tagging the cover keeps the bound card reachable from the view itself.
        holder.firstCover.setTag(firstCardInfo);
        // 获取卡片标题
        holder.firstTitle.setText(firstCardInfo.getTitle());
        // A new listener is made on every bind, so a recycled row opens the card it now shows and
        // not the one it was built for.
        holder.firstContainer.setOnClickListener(new CardClickListener(this, firstCardInfo.getId(),
                firstCardInfo.getTitle()));
        if (secondCardInfo != null) {


            // 获取卡片封面图片
            imageLoader.displayImageWithStyle(secondCardInfo.getPic(),
                    holder.secondCover, 0, ImageLoaderManager.STYLE_CARD);
            if (secondCardInfo.getIshot().equals("1")) {
                holder.secondBadge.setBackgroundDrawable(hotDrawable);
                holder.secondBadge.setVisibility(View.VISIBLE);
            }
            if (secondCardInfo.getIsnew().equals("1")) {
                holder.secondBadge.setBackgroundDrawable(newDrawable);
                holder.secondBadge.setVisibility(View.VISIBLE);
            }
            if (secondCardInfo.getIshot().equals("0") && secondCardInfo.getIsnew().equals("0")) {
                holder.secondBadge.setVisibility(View.GONE);
            }

            // Visibility is reset here because a recycled row may have had this slot hidden by an
            // earlier one-card group.
            holder.secondContainer.setVisibility(View.VISIBLE);
            holder.secondCover.setTag(secondCardInfo);
            // 获取卡片标题
            holder.secondTitle.setText(secondCardInfo.getTitle());


            holder.secondContainer
                    .setOnClickListener(new SecondCardClickListener(this, secondCardInfo.getId(),
                            secondCardInfo.getTitle()));

        } else {
            // INVISIBLE rather than GONE keeps the empty slot's space in the row's layout.
            holder.secondContainer.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
