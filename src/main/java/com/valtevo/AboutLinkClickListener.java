/*
 * Opens WebActivity when the about link is tapped, passing a fixed page address under the
 * "web_url" extra.
 */
package com.valtevo;

import android.content.Intent;
import android.view.View;

import com.elbeno.WebActivity;

class AboutLinkClickListener implements View.OnClickListener {

    final AboutFragment fragment;

    AboutLinkClickListener(AboutFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The fragment's activity serves as the intent context, and the fragment itself starts the
        // activity.
        Intent intent = new Intent(fragment.getActivity(), WebActivity.class);
        intent.putExtra("web_url", "http://www.animation-portal.example/mobile/donghua/");
        fragment.startActivity(intent);
    }
}
