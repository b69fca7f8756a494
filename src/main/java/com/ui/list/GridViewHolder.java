package com.ui.list;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveza.BadgeView;

/**
 * Caches the views of a three-cell grid row: a container, cover, badge, title and subtitle for
 * each of the left, middle and right positions. getView fills them once on inflate and reads them
 * on reuse.
 */
class GridViewHolder {
    LinearLayout leftCell;
    LinearLayout middleCell;
    LinearLayout rightCell;

    ImageView leftCover;
    ImageView middleCover;
    ImageView rightCover;

    BadgeView leftBadge;
    BadgeView middleBadge;
    BadgeView rightBadge;

    TextView leftTitle;
    TextView middleTitle;
    TextView rightTitle;
    TextView leftSubtitle;
    TextView middleSubtitle;
    TextView rightSubtitle;

    final ComicListAdapter adapter;

    GridViewHolder(ComicListAdapter comicListAdapter) {
        adapter = comicListAdapter;
    }
}
