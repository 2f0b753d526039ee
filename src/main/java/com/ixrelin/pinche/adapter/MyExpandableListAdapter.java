/*
 * Shows the shopping cart as shops with their products, and keeps three levels of selection in
 * step: the select-all box, each shop's box and each product's box. Every handler changes the
 * selection flags stored on the beans and then calls changed(). changed() recomputes each shop's
 * flag from its products, refreshes the list and reports totals to the listener. The quantity
 * stepper writes the new number both to the bean and to ShoppingCartBiz's stored cart.
 */
package com.ixrelin.pinche.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.ShopCartBean;
import com.ixrelin.pinche.listener.OnShoppingCartChangeListener;
import com.ixrelin.pinche.listener.ShoppingCartBiz;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart by shop: a shop's row selects all its products, a product's row selects it and sets its
 * quantity (within 1 and the stock). Every change reports the chosen count and cost.
 */
public class MyExpandableListAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * Starts as an empty list, so the counts work before setList. setList keeps the caller's list
     * itself, and the selection flags are changed in place on its beans.
     */
    private List<ShopCartBean.Data> shops = new ArrayList<>();
    private OnShoppingCartChangeListener listener;

    public MyExpandableListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Calls changed() so the shop boxes, the totals and the select-all state fit the new list at
     * once.
     */
    public void setList(List<ShopCartBean.Data> shops) {
        this.shops = shops;
        changed();
    }

    public void setOnShoppingCartChangeListener(OnShoppingCartChangeListener listener) {
        this.listener = listener;
    }

    /** For the "select all" box: selects every product, or none when all were selected. */
    public View.OnClickListener getAdapterListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If two of three products are chosen, allSelected() is false, so all three become
                // chosen. Once all are chosen, the next tap clears every one.
                boolean select = !allSelected();
                for (ShopCartBean.Data shop : shops) {
                    shop.setIsGroupSelected(select);
                    for (ShopCartBean.Content product : shop.getContent()) {
                        product.setChildSelected(select);
                    }
                }
                changed();
            }
        };
    }

    /**
     * A shop with no products adds no check. An empty cart answers false, so the select-all box is
     * never shown ticked for it.
     */
    private boolean allSelected() {
        for (ShopCartBean.Data shop : shops) {
            for (ShopCartBean.Content product : shop.getContent()) {
                if (!product.isChildSelected()) {
                    return false;
                }
            }
        }
        return !shops.isEmpty();
    }

    /**
     * Derives every shop's flag from its products before notifying, so no handler needs to set a
     * shop's flag itself.
     */
    private void changed() {
        for (ShopCartBean.Data shop : shops) {
            // Starts true, so a shop with no products counts as selected.
            boolean all = true;
            for (ShopCartBean.Content product : shop.getContent()) {
                all &= product.isChildSelected();
            }
            shop.setIsGroupSelected(all);
        }
        notifyDataSetChanged();
        // With no listener set, only the list is refreshed.
        if (listener != null) {
            String[] count = ShoppingCartBiz.getShoppingCount(shops);
            listener.onDataChange(count[0], count[1]);
            listener.onSelectItem(allSelected());
        }
    }

    @Override
    public int getGroupCount() {
        return shops.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return shops.get(groupPosition).getContent().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return shops.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return shops.get(groupPosition).getContent().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_cart_shop, null);
        }
        final ShopCartBean.Data shop = shops.get(groupPosition);
        CheckBox select = convertView.findViewById(R.id.cb_select);
        select.setChecked(shop.isGroupSelected());
        select.setText(shop.getLinkname());
        // Set on every bind because a recycled row may now show another shop. The listener
        // captures this row's shop.
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox has already toggled when onClick runs, so isChecked() is the new
                // state.
                boolean selected = ((CheckBox) v).isChecked();
                for (ShopCartBean.Content product : shop.getContent()) {
                    product.setChildSelected(selected);
                }
                changed();
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_cart_product, null);
        }
        final ShopCartBean.Content product = shops.get(groupPosition).getContent().get(childPosition);
        Glide.with(context).load(product.getPrducutimg()).placeholder(R.mipmap.ic_launcher).into((ImageView) convertView.findViewById(R.id.iv_img));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(product.getPrducutname() + "  ¥" + product.getPrducutmoney());
        CheckBox select = convertView.findViewById(R.id.cb_select);
        // item_cart_product is also inflated by ShopcartInfoAdapter, which never touches the box,
        // number or stepper views. The cart turns them on here.
        select.setVisibility(View.VISIBLE);
        select.setChecked(product.isChildSelected());
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                product.setChildSelected(((CheckBox) v).isChecked());
                changed();
            }
        });
        TextView number = convertView.findViewById(R.id.tv_num);
        number.setVisibility(View.VISIBLE);
        number.setText(product.getNumber());
        View.OnClickListener step = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getNumber() must hold a decimal integer. For "3" with tv_add the result is 4;
                // with tv_sub it is 2.
                int num = Integer.parseInt(product.getNumber()) + (v.getId() == R.id.tv_add ? 1 : -1);
                // A stock (kc) of zero or less sets no upper limit. With kc 3, a step from 3 to 4
                // is ignored, and so is a step from 1 to 0.
                if (num >= 1 && (product.getKc() <= 0 || num <= product.getKc())) {
                    product.setNumber(String.valueOf(num));
                    // The stored cart keeps the new quantity too.
                    ShoppingCartBiz.delGood(String.valueOf(product.getPrducutid()));
                    ShoppingCartBiz.addGoodToCart(String.valueOf(product.getPrducutid()), String.valueOf(num));
                    changed();
                }
            }
        };
        // One listener serves both buttons, because the clicked view's id decides +1 or -1.
        convertView.findViewById(R.id.tv_add).setOnClickListener(step);
        convertView.findViewById(R.id.tv_sub).setOnClickListener(step);
        convertView.findViewById(R.id.tv_add).setVisibility(View.VISIBLE);
        convertView.findViewById(R.id.tv_sub).setVisibility(View.VISIBLE);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
