/*
 * Caches an episode cell's title view and its badge so that recycled cells skip the lookup and the
 * badge setup.
 */
package com.ui.list;

import android.widget.TextView;

import com.cyveza.BadgeView;

public class PlayNumViewHolder {

    final PlayNumAdapter adapter;

    public PlayNumViewHolder(PlayNumAdapter playNumAdapter) {
        this.adapter = playNumAdapter;
    }

    TextView titleView;
    BadgeView badgeView;
}
