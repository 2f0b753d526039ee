/*
 * List adapter for CyuserlxInfo.Data rows showing a start point, an end point and a publish time,
 * with a delete control on each row. Rows reuse views through a ViewHolder kept in the view's tag.
 * Taps on delete go through onClick to the CallBack passed in. The tapped row's position is the
 * Integer tag that getView sets on that view.
 */
package com.ixrelin.pinche.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.CyuserlxInfo;

import java.util.List;

public class DefaultlxAdapter extends BaseAdapter implements View.OnClickListener{
    private Context context;
    List<CyuserlxInfo.Data> datas;
    private DefaultlxAdapter.CallBack mCallBack;

    /**
     * Every delete tap is forwarded unchanged; the receiver finds the row from the Integer tag on
     * the view.
     */
    @Override
    public void onClick(View view) {
        mCallBack.click(view);
    }


    public interface CallBack{
        public void click(View view);
    }

    /**
     * The raw List is stored as List<CyuserlxInfo.Data> without a check, so an element of the
     * wrong type fails only at the cast in getView.
     */
    public DefaultlxAdapter(Context context, List datas,DefaultlxAdapter.CallBack cb) {
        this.context=context;
        this.datas=datas;
        mCallBack=cb;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DefaultlxAdapter.ViewHolder viewHolder;

        // A new row is inflated and bound once; a recycled view already carries its holder in its
        // tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_defaultlx,null);
            viewHolder = new DefaultlxAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DefaultlxAdapter.ViewHolder) convertView.getTag();
        }
        CyuserlxInfo.Data cylx = (CyuserlxInfo.Data) getItem(position);
        // The listener and tag are reset on every call because a recycled view may still hold the
        // position of the row it showed before.
        viewHolder.tvdelete.setOnClickListener(this);
        viewHolder.tvdelete.setTag(position);
        viewHolder.tvQiDian.setText(cylx.getBdian());
        viewHolder.tvZhongDian.setText(cylx.getOdian());
        viewHolder.tvtime.setText("添加时间 ："+cylx.getPublishTime());
        return convertView;
    }
    static class ViewHolder {
        @BindView(R.id.tv_qi_dian)
        TextView tvQiDian;
        @BindView(R.id.tv_zhong_dian)
        TextView tvZhongDian;
        @BindView(R.id.tv_timepub)
        TextView tvtime;
        @BindView(R.id.tv_delete)
        TextView tvdelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
