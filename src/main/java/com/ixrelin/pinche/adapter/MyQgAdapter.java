/*
 * Renders QiuGouListBean.Data rows for DefaultBaseAdapter: name, a price range or a fixed text,
 * location, image, participant text and a live countdown to the row's time. getView parses the row
 * time and subtracts the current clock. It then either starts the CountdownView with the remaining
 * milliseconds or shows the ended text, and the countdown's end listener switches the same two
 * views when it reaches zero. Views are recycled through a ViewHolder in the row tag, so each bind
 * must set both visibility states.
 */
package com.ixrelin.pinche.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.QiuGouListBean;
import com.ixrelin.pinche.utils.TimeUtils;
import com.ixrelin.pinche.view.RoundImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @desc : 求购发布
 */
public class MyQgAdapter extends DefaultBaseAdapter {
    public MyQgAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView =View.inflate(context,R.layout.item_myqiugou,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyQgAdapter.ViewHolder) convertView.getTag();
        }
        final QiuGouListBean.Data qginfo = (QiuGouListBean.Data) getItem(position);
        // A null getMoney selects the fixed text; otherwise both bounds are shown, so 10 and 20
        // give ¥10 - 20元.
        if(qginfo.getMoney()==null){
            viewHolder.tvQglistPrice.setText("议价");
        }else {
            viewHolder.tvQglistPrice.setText("¥" + qginfo.getMoney() + " - " + qginfo.getMoney1() + "元");
        }
        viewHolder.tvQglistName.setText(qginfo.getName());
        // The three location parts are joined with no separator between them.
        viewHolder.tvQglistAddress.setText(qginfo.getProvince()+qginfo.getCity()+qginfo.getXian());
        // The launcher icon is shown while the image loads and again if the load fails.
        Glide.with(this.context).load(qginfo.getImg())
                .fitCenter()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(viewHolder.ivQiugoupicList);

        // Html.fromHtml applies the two font tags, colouring the participant count and the second
        // number.
        viewHolder.tvQglistCypeople.setText(Html.fromHtml("参与" + "<font color='#3E9439'>" + qginfo.getCypeople() + "</font>" + "人/" + "需要" + "<font color='#FF6068'>"+"8"+"</font>"+"人"));
        // The row time is parsed with the pattern yyyy-MM-dd HH:mm:ss, and its epoch value is
        // compared with the current clock.
        Date date= TimeUtils.string2Date(qginfo.getTime(),"yyyy-MM-dd HH:mm:ss");
        long ztime=date.getTime();
        long timeMillis = System.currentTimeMillis();
        // The result is the remaining milliseconds. A row time 90 s ahead gives 90000, which
        // starts the countdown at 1 min 30 s; zero or a negative value means the time has passed.
        long timestamp =ztime-timeMillis ;
        if (timestamp > 0) {
            // a recycled row may have been switched to the ended state
            viewHolder.llCv.setVisibility(View.VISIBLE);
            viewHolder.tvEnd.setVisibility(View.GONE);
            viewHolder.time.start(timestamp);
        } else {
            // The time has already passed, so the countdown container is hidden and the ended text
            // shown without starting the view.
            viewHolder.llCv.setVisibility(View.GONE);
            viewHolder.tvEnd.setVisibility(View.VISIBLE);
        }
       // Formats the current time only for the log line below.
       String ss= transferLongToDate("yyyy-MM-dd HH:mm:ss", timeMillis);
        Logger.e("shijain===="+ztime+"xianzai"+timeMillis+"shijiancha"+timestamp+"ssss"+ss);
        // The listener is reassigned on every bind so that it closes over this row's holder. When
        // the count reaches zero it switches the row to the ended state, just as the else branch
        // does.
        viewHolder.time.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener(){
            @Override
            public void onEnd(CountdownView cv) {
                viewHolder.llCv.setVisibility(View.GONE);
                viewHolder.tvEnd.setVisibility(View.VISIBLE);
            }
        });
        return convertView;
    }

    /**
     * Formats epoch milliseconds with the given SimpleDateFormat pattern in the default locale and
     * time zone, using a new formatter on each call. A null millSec throws when it is unboxed.
     */
    public String transferLongToDate(String dateFormat,Long millSec){
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date date = new Date(millSec);
        return sdf.format(date);
    }
    static class ViewHolder {
        @BindView(R.id.iv_qiugoupic_list)
        RoundImageView ivQiugoupicList;
        @BindView(R.id.tv_qglist_name)
        TextView tvQglistName;
        @BindView(R.id.tv_qglist_price)
        TextView tvQglistPrice;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.time)
        CountdownView time;
        @BindView(R.id.ll_cv)
        LinearLayout llCv;
        @BindView(R.id.tv_end)
        TextView tvEnd;
        @BindView(R.id.tv_qglist_address)
        TextView tvQglistAddress;
        @BindView(R.id.tv_qglist_cypeople)
        TextView tvQglistCypeople;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
