/*
 * Lists the routes a route search returned, one simple_list_item_1 row per route, for the user to
 * pick one.
 */
package com.ixrelin.pinche.baidumap;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.RouteLine;

import java.util.List;

/** The planned routes to choose from: each row its number, length and duration. */
public class RouteLineAdapter extends BaseAdapter {
    public enum Type { TRANSIT_ROUTE, DRIVING_ROUTE, WALKING_ROUTE }

    private final Context context;
    private final List<? extends RouteLine> routeLines;
    private final Type type;

    public RouteLineAdapter(Context context, List<? extends RouteLine> routeLines, Type type) {
        this.context = context;
        this.routeLines = routeLines;
        this.type = type;
    }

    @Override
    public int getCount() {
        return routeLines.size();
    }

    @Override
    public Object getItem(int position) {
        return routeLines.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of simple_list_item_1 is a TextView, which is why the row view is cast
            // directly.
            convertView = View.inflate(context, android.R.layout.simple_list_item_1, null);
        }
        RouteLine line = routeLines.get(position);
        ((TextView) convertView).setText("路线" + (position + 1) + "  " + line.getDistance() / 1000.0 + "公里  " + line.getDuration() / 60 + "分钟");
        return convertView;
    }
}
