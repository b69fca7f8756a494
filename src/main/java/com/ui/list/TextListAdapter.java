/*
 * Adapter that shows a list of strings, one line each, parsing each string as HTML with
 * Html.fromHtml before setting it on the row's TextView. The TextView is stored as the row view's
 * tag on inflate, so recycled rows skip findViewById. The count is zero for a null list.
 */
package com.ui.list;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class TextListAdapter extends BaseAdapter {

  private Context context;

  private ArrayList<String> items;

  public TextListAdapter(Context context, ArrayList<String> items) {
    this.context = context;
    this.items = items;
  }

  @Override
  public int getCount() {
    return items != null ? items.size() : 0;
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view;
    TextView textView;
    if (null == convertView) {
      view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
          .inflate(R.layout.search_history_listview_item, null);
      textView = (TextView) view.findViewById(R.id.text_line_content);
      // The tag holds the TextView itself rather than a holder object, because it is the only view
      // each row needs.
      view.setTag(textView);
    } else {
      view = convertView;
      textView = (TextView) view.getTag();
    }
    String str = items.get(position);
    // Tags in the string, such as bold markup, are rendered as styled text, and entities are
    // decoded instead of being shown literally.
    Spanned spanned = Html.fromHtml(str);
    textView.setText(spanned);
    return view;
  }

}
