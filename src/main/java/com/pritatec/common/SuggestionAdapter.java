/*
 * List adapter for map search suggestions in SearchNearbyActivity. setSuggestions swaps in a new
 * list and refreshes. getView recycles rows through SuggestionViewHolder, highlights the
 * activity's current keyword in each key, and builds a detail line from the city and district.
 */
package com.pritatec.common;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.pritatec.R;
import com.pritatec.frame.util.RegexUtils;
import com.pritatec.frame.util.AppInitializer;

import java.util.ArrayList;
import java.util.List;

class SuggestionAdapter extends BaseAdapter {

    final SearchNearbyActivity activity;
    /**
     * Starts empty so getCount is 0 before the first result arrives.
     */
    private List<SuggestionInfo> suggestions = new ArrayList<>();

    SuggestionAdapter(SearchNearbyActivity activity) {
        super();
        this.activity = activity;
    }

    public void setSuggestions(List<SuggestionInfo> suggestions) {
        // The list is held by reference, not copied; SearchSuggestionResultListener passes the
        // same list it stores in activity.suggestions.
        this.suggestions = suggestions;
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public Object getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SuggestionViewHolder holder;
        // A new row is inflated and its three views are looked up once; recycled rows reuse the
        // holder kept in the view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suggestion, parent, false);
            holder = new SuggestionViewHolder(this);
            holder.keyView = (TextView) convertView.findViewById(R.id.tv_key);
            holder.detailView = (TextView) convertView.findViewById(R.id.tv_detail);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv);
            convertView.setTag(holder);
        } else {
            holder = (SuggestionViewHolder) convertView.getTag();
        }

        SuggestionInfo suggestioninfo = suggestions.get(position);

        // Highlighting applies only when the keyword is non-empty and the key contains it;
        // otherwise the plain key is shown.
        if (TextUtils.isEmpty(activity.keyword)) {
            holder.keyView.setText(suggestioninfo.key);
        } else if (suggestioninfo.key.contains(activity.keyword)) {
            holder.keyView.setText(AppInitializer.highlightKey(suggestioninfo.key, activity.keyword));
        } else {
            holder.keyView.setText(suggestioninfo.key);
        }
        // City and district are joined with no separator, and a blank part adds nothing. For
        // example, city "A" with a blank district gives "A".
        String detail = (RegexUtils.isBlank(suggestioninfo.city)? "" : suggestioninfo.city) +
                (RegexUtils.isBlank(suggestioninfo.district) ? "" : suggestioninfo.district);
        // When both parts are blank the detail line is hidden and the magnifier icon is used;
        // otherwise the line is shown with the other icon.
        if (TextUtils.isEmpty(detail)) {
            holder.detailView.setVisibility(View.GONE);
            holder.iconView.setImageResource(R.drawable.common_icon_searchbox_magnifier_new);
        } else {
            holder.detailView.setVisibility(View.VISIBLE);
            holder.detailView.setText(detail);
            holder.iconView.setImageResource(R.drawable.icon_menzhi);
        }

        return convertView;
    }
}
