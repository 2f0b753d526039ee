/*
 * Recycles item_city rows through a ViewHolder and fills each row from one Citys.City. An initial
 * header is shown only where the initial differs from the row above, so the list is expected to
 * arrive grouped by initial.
 */
package com.ixrelin.pinche.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.Citys;

import java.util.List;

/** Rows of item_city: the city's name, under its initial where a new initial starts. */
public class CityListAdapter extends DefaultBaseAdapter<Citys.City> {
    public CityListAdapter(Context context, List<Citys.City> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and bound only when there is nothing to recycle; otherwise the
        // holder kept in the tag is reused.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_city, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Citys.City city = datas.get(position);
        // For initials A, A, B, headers show at positions 0 and 2. An unsorted list would repeat a
        // header for each new run.
        boolean first = position == 0 || !datas.get(position - 1).getInitial().equals(city.getInitial());
        // GONE, so rows without a header take no space. It is set every time because recycled rows
        // keep their old visibility.
        viewHolder.tvInitial.setVisibility(first ? View.VISIBLE : View.GONE);
        viewHolder.tvInitial.setText(city.getInitial());
        viewHolder.tvName.setText(city.getName());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_initial)
        TextView tvInitial;
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
