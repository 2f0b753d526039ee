/*
 * List adapter that renders ProductList.Data rows with a name, a price, detail text and an image
 * loaded through Glide. Three action views on each row (tvXiajia, tvBianji, tvguanli) share this
 * adapter as their click listener, and each carries its row position as an Integer tag. The single
 * CallBack therefore receives the tapped view and tells the action and the row apart by view id
 * and tag. Views are recycled through a ViewHolder stored in the row's tag.
 */
package com.ixrelin.pinche.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.ProductList;
import com.ixrelin.pinche.view.RoundImageView;

import java.util.List;

public class MyProductListAdapter extends BaseAdapter implements View.OnClickListener{
    private Context context;
    private List<ProductList.Data> datas;
    private CallBack mCallBack;
    /**
     * datas is kept by reference and read on every getCount and getItem call. The raw List is
     * treated as ProductList.Data elements without a check, so a wrong type fails at the cast in
     * getView.
     */
    public MyProductListAdapter(Context context, List datas,CallBack cb) {
        this.context=context;
        this.datas=datas;
        this.mCallBack=cb;
    }

    /**
     * Only the three action views are given this listener, so every view passed to the callback is
     * one of them.
     */
    @Override
    public void onClick(View view) {
        mCallBack.click(view);
    }

    public interface CallBack{
         void click(View view);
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
        MyProductListAdapter.ViewHolder viewHolder;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_productlist,null);
            viewHolder = new MyProductListAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyProductListAdapter.ViewHolder) convertView.getTag();
        }
        ProductList.Data data = (ProductList.Data) getItem(position);
        // Listeners and tags are set on every bind because a recycled row view still holds the
        // position of its previous row.
        viewHolder.tvXiajia.setOnClickListener(this);//下架
        viewHolder.tvXiajia.setTag(position);
        viewHolder.tvBianji.setOnClickListener(this);//编辑
        viewHolder.tvBianji.setTag(position);
        viewHolder.tvguanli.setOnClickListener(this);
        viewHolder.tvguanli.setTag(position);
        // A getWfrom of 0 shows the bare name; any other value appends the fixed suffix to it.
        viewHolder.productName.setText(data.getWfrom()==0?data.getName():data.getName()+"(批发代售)");
        viewHolder.productPrice.setText("¥:"+data.getMoney());//金额
        viewHolder.tvProductdetail.setText(data.getContent());//详情
        // Glide loads the URL when it is non-empty. With no URL, any earlier request on the
        // ImageView is replaced and the placeholder is shown.
        if(!TextUtils.isEmpty(data.getImg())) {
            Glide.with(context).load(data.getImg()).placeholder(R.mipmap.ic_launcher).into(viewHolder.ivProductimg);
        } else {
            Glide.with(context).load((String) null).placeholder(R.mipmap.ic_launcher).into(viewHolder.ivProductimg);
        }
        return convertView;
    }
    static class ViewHolder {

        @BindView(R.id.product_name)
        TextView productName;
        @BindView(R.id.product_price)
        TextView productPrice;
        @BindView(R.id.iv_productimg)
        RoundImageView ivProductimg;
        @BindView(R.id.tv_productdetail)
        TextView tvProductdetail;
        @BindView(R.id.tv_xiajia)
        TextView tvXiajia;
        @BindView(R.id.tv_bianji)
        TextView tvBianji;
        @BindView(R.id.tv_tupianguanli)
        TextView tvguanli;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
