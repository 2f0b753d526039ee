/*
 * Feeds a suggestion drop-down with places from the map search. Filtering passes the list through
 * unchanged and only refreshes the view. Choosing a row puts the place's key text into the field.
 */
package com.ixrelin.pinche.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;

import java.util.List;

/**
 * The places the suggestion search found, as the drop-down of the address fields. The search
 * already matched the typed text, so the filter keeps every place.
 */
public class SugAdapter extends DefaultBaseAdapter<SuggestionResult.SuggestionInfo> implements Filterable {
    public SugAdapter(Context context, List<SuggestionResult.SuggestionInfo> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // simple_list_item_2 provides text1 and text2, used for the place name and its area.
            convertView = View.inflate(context, android.R.layout.simple_list_item_2, null);
        }
        SuggestionResult.SuggestionInfo info = datas.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(info.key);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(info.city + info.district);
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // A new Filter object is made on each call. It holds no state of its own and reads the
        // adapter's current datas.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // Returns the whole list, whatever was typed, so every found place stays in the
                // drop-down.
                results.values = datas;
                results.count = datas.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The list was never narrowed, so publishing just redraws the current rows.
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // This text is what gets put into the field when a row is chosen.
                return ((SuggestionResult.SuggestionInfo) resultValue).key;
            }
        };
    }
}
