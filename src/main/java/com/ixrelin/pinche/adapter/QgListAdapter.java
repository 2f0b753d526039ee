/*
 * Fills rows of a list of QiuGouListBean.Data items using layout item_qiugou_list, and reuses row
 * views through a ViewHolder kept in each row's tag. For every row getView writes the price range
 * (or a fixed label when no money is set), the name, the joined province, city and xian, an image
 * loaded by Glide, and a participant count rendered from HTML. It then compares the item's time
 * with the current clock. A future time starts the CountdownView with the remaining milliseconds.
 * Otherwise the ended label is shown, and a listener switches to that label when a running
 * countdown reaches zero.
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
 * Uses the inherited context and getItem. Every item must be a QiuGouListBean.Data, or the cast in
 * getView throws.
 */
public class QgListAdapter extends DefaultBaseAdapter {

    public QgListAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Only a fresh row is inflated and bound. A recycled convertView brings its holder in its
        // tag, so every view below is rewritten on each call.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_qiugou_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        QiuGouListBean.Data qginfo= (QiuGouListBean.Data) getItem(position);
        // A null money shows fixed text. Otherwise both bounds are joined, for example money 10
        // and money1 20 give "¥ 10 ~ 20元".
        if (qginfo.getMoney()==null){
            viewHolder.tvQglistPrice.setText("议价");
        }else {
            viewHolder.tvQglistPrice.setText("¥ "+qginfo.getMoney()+" ~ "+qginfo.getMoney1() + "元");
        }
        viewHolder.tvQglistName.setText(qginfo.getName());
        viewHolder.tvQglistAddress.setText(qginfo.getProvince()+qginfo.getCity()+qginfo.getXian());
        Glide.with((Context) context).load(qginfo.getImg()).fitCenter().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(viewHolder.ivQiugoupicList);
        // The participant count sits inside font tags so Html.fromHtml colours it. The required
        // count of 8 is fixed text, not item data.
        viewHolder.tvQglistCypeople.setText(Html.fromHtml("参与<font color='#3E9439'>" + qginfo.getCypeople() + "</font>人/需要<font color='#FF6068'>8</font>人"));

        // The item time must be in the form yyyy-MM-dd HH:mm:ss. If the end is 90000 ms after now,
        // shijiancha is 90000 and a 90-second countdown starts. Zero or a negative value takes the
        // ended branch instead.
        Date date = TimeUtils.string2Date(qginfo.getTime(), "yyyy-MM-dd HH:mm:ss");
        long ztime = date.getTime();
        long time = System.currentTimeMillis();
        long shijiancha = ztime - time;
        if (shijiancha > 0) {
            // Recycled rows may still show the "ended" state of a previous item
            viewHolder.llCv.setVisibility(View.VISIBLE);
            viewHolder.tvEnd.setVisibility(View.GONE);
            viewHolder.time.start(shijiancha);
        } else {
            viewHolder.llCv.setVisibility(View.GONE);
            viewHolder.tvEnd.setVisibility(View.VISIBLE);
        }
        // ss is the current time formatted only for the log line below.
        String ss = transferLongToDate("yyyy-MM-dd HH:mm:ss", time);
        Logger.e("shijain====" + ztime + "xianzai" + time + "shijiancha" + shijiancha + "ssss" + ss);
        // Switch to the ended label once the countdown finishes
        viewHolder.time.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                // Runs when the countdown reaches zero and produces the same visible state as the
                // else branch above.
                viewHolder.llCv.setVisibility(View.GONE);
                viewHolder.tvEnd.setVisibility(View.VISIBLE);
            }
        });
        return convertView;
    }

    /**
     * Formats millSec as epoch milliseconds with the given pattern, in the default locale and time
     * zone. A new formatter is built on each call, so the method keeps no state between calls. A
     * null millSec throws when it is unboxed.
     */
    public String transferLongToDate(String dateFormat, Long millSec) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date date = new Date(millSec);
        return sdf.format(date);
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the annotated fields once, through
     * QgListAdapter$ViewHolder_ViewBinding, when the row is first inflated.
     */
    static class ViewHolder {
        @BindView(R.id.iv_qiugoupic_list)
        RoundImageView ivQiugoupicList;
        @BindView(R.id.tv_qglist_name)
        TextView tvQglistName;
        @BindView(R.id.tv_qglist_price)
        TextView tvQglistPrice;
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
