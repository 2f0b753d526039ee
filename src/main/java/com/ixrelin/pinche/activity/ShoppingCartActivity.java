/*
 * Shows the shopping cart screen. On creation it binds the views, attaches an expandable list
 * adapter, reads the stored product ids through ShoppingCartBiz, and posts them to the server. A
 * successful reply replaces mListGoods and refills the list. The adapter's change listener
 * recomputes the total and refreshes the bottom bar. Settling sends the selected products, the
 * joined ids and that total to ShopCartProductOrderActivity and closes this screen. mListGoods is
 * shared by the network callback, the adapter and the settle handler.
 */
package com.ixrelin.pinche.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.adapter.MyExpandableListAdapter;
import com.ixrelin.pinche.app.MyApplication;
import com.ixrelin.pinche.bean.JieSuan;
import com.ixrelin.pinche.bean.ShopCartBean;
import com.ixrelin.pinche.listener.OnShoppingCartChangeListener;
import com.ixrelin.pinche.listener.ShoppingCartBiz;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingCartActivity extends Activity {
	
    ExpandableListView expandableListView;
    ImageView ivSelectAll;
    TextView btnSettle;
    TextView tvCountMoney;
    TextView tvTitle;
    RelativeLayout rlShoppingCartEmpty;
    RelativeLayout rlBottomBar;

    private String countMoney;
    /**
     * Starts empty, so the settle check and group expansion have a list before the reply arrives;
     * it is replaced, not merged, when the server answers.
     */
    private List<ShopCartBean.Data> mListGoods = new ArrayList<>();
    private MyExpandableListAdapter adapter;
    
    /**
     * Total including every selected product's kdmoney; it is set only in onDataChange and passed
     * on as the zmoney extra when settling.
     */
    private Double zcountMoney;
    private SQLiteDatabase db;
    private MyApplication app;
    private HttpUtils httpUtils;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_shopping_cart);
        app = (MyApplication) getApplication();
        httpUtils = app.httpUtils;
        // Order matters: setAdapter uses the views found by initView, and the request callback
        // needs the adapter from setAdapter.
        initView();
        setAdapter();//设置适配器
        requestShoppingCartList();  //请求服务器获取购物车列表
    }
    /**
     * 设置适配器
     */
    private void setAdapter() {
        adapter = new MyExpandableListAdapter(this);
        expandableListView.setAdapter(adapter);

        adapter.setOnShoppingCartChangeListener(new OnShoppingCartChangeListener() {
            @Override
            public void onDataChange(String selectCount, String selectMoney) {
                //更新左下角合计的价格
                int goodsCount = ShoppingCartBiz.getGoodsCount();
                // The count comes from ShoppingCartBiz, not from mListGoods, so the empty layout
                // follows the helper's data.
                if (goodsCount == 0) {
                    showEmpty(true);
                } else {
                    showEmpty(false);
                }
                String countGoods = String.format(getResources().getString(R.string.count_goods), selectCount);
                String shopTitle = String.format(getResources().getString(R.string.shop_title), goodsCount+"");
                List<JieSuan> kdpros = ShoppingCartBiz.getSelectedProduct(mListGoods);
                // Adds the kdmoney of each selected product to the goods money. For example,
                // selectMoney "30.5" with kdmoney 5.0 and 8.0 gives zcountMoney 43.5.
                Double zkdmoney=0.0;
                for(JieSuan ks:kdpros){
                	Double kdmoney = ks.getKdmoney();
                	zkdmoney+=kdmoney;
                }
                
                // Double.valueOf throws NumberFormatException if the adapter ever passes a
                // non-numeric selectMoney.
                zcountMoney=Double.valueOf(selectMoney)+zkdmoney;
                // String.valueOf prints the raw double with no rounding, so sums such as 0.1 + 0.2
                // show as 0.30000000000000004.
                countMoney = String.format(getResources().getString(R.string.count_money), String.valueOf(zcountMoney));
                Logger.e("总费为====="+ String.valueOf(zcountMoney));
                tvCountMoney.setText(countMoney);
                btnSettle.setText(countGoods);
            }

            @Override
            public void onSelectItem(boolean isSelectedAll) {
                // Lets ShoppingCartBiz update the select-all icon to match the adapter's selection
                // state.
                ShoppingCartBiz.checkItem(isSelectedAll, ivSelectAll);
            }
        });

        View.OnClickListener listener = adapter.getAdapterListener();
        // When the adapter gives no listener, neither select-all nor settle gets a click handler,
        // so both buttons do nothing.
        if (listener != null) {
        	
            ivSelectAll.setOnClickListener(adapter.getAdapterListener());
            btnSettle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ShoppingCartBiz.hasSelectedGoods(mListGoods)) {
                    	// Index 0 holds the joined ids and index 1 the per-item counts; only the
                    	// ids are put in the bundle.
                    	String[] shoppingCount = ShoppingCartBiz.getShoppingCount(mListGoods);
                    	String shopcount = shoppingCount[0];//商品id
                    	String s = shoppingCount[1];//每个品的数量
                    	Logger.e("eee结算数据为========"+shoppingCount[0]+shoppingCount[1]);
                    	
                    	Logger.e("www结算数据为========"+mListGoods.toString());
                    	List<JieSuan> selectedProducts = ShoppingCartBiz.getSelectedProduct(mListGoods);//得到选中商品的id和对应的数量和单价
                    	Intent intent = new Intent(ShoppingCartActivity.this,ShopCartProductOrderActivity.class);
                    	Bundle bundle =new Bundle();
                    	
                    	// The cast requires getSelectedProduct to return an ArrayList whose
                    	// JieSuan items are Parcelable; any other List type throws
                    	// ClassCastException.
                    	bundle.putParcelableArrayList("jiesuanpros", (ArrayList<? extends Parcelable>) selectedProducts);
                    	bundle.putString("shopcount", shopcount);//商品id拼接
                    	bundle.putString("zmoney", ""+zcountMoney);//总费多少
                    	intent.putExtras(bundle);
                    	startActivity(intent);
                    	// Finishing removes the cart from the back stack, so Back from the order
                    	// screen does not return here.
                    	finish();
                    	
                    } else {
                        com.ixrelin.pinche.utils.T.showShort(ShoppingCartActivity.this, "亲,请先选择商品");
                    }
                }
            });
        }

        expandableListView.setGroupIndicator(null);//去掉默认带的箭头
        // Returning true consumes group clicks, so groups opened by expandAllGroup cannot be
        // collapsed.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //消费点击事件，分组不会被收起
                return true;
            }
        });
    }

    /**
     * 展示空的或有数据的情况
     */
    public  void showEmpty(boolean isShow) {
        // Toggles the list, the empty placeholder and the bottom bar together, so the totals bar
        // never shows over the placeholder.
        if (isShow) {
            expandableListView.setVisibility(View.GONE);
            rlShoppingCartEmpty.setVisibility(View.VISIBLE);
            rlBottomBar.setVisibility(View.GONE);
        } else {
            expandableListView.setVisibility(View.VISIBLE);
            rlShoppingCartEmpty.setVisibility(View.GONE);
            rlBottomBar.setVisibility(View.VISIBLE);
        }
    }


    private void initView() {
    	

        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        // $ casts to whatever type the assignment expects, so a view id of the wrong widget type
        // fails at runtime with ClassCastException.
        TextView titlename = (TextView) $(R.id.tv_title_name);
        expandableListView = (ExpandableListView) $(R.id.expandableListView);
        ivSelectAll = (ImageView) $(R.id.ivSelectAll);
        btnSettle = (TextView) $(R.id.btnSettle);
        tvCountMoney = (TextView) $(R.id.tvCountMoney);
        tvTitle = (TextView) $(R.id.tvTitle);
        rlShoppingCartEmpty = (RelativeLayout) $(R.id.rlShoppingCartEmpty);
        rlBottomBar = (RelativeLayout) $(R.id.rlBottomBar);
        titlename.setText("购物车");
        back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

    }

    /**
     * 请求购物车
     */
    private void requestShoppingCartList() {
        //服务器请求到数据库中的商品
         StringBuffer pid=new StringBuffer();
        List<String> allProductID = ShoppingCartBiz.getAllProductID();//从数据库中取出所有的id号码
        Logger.e("数据库中存的商品id==="+allProductID.toString());
        // There is no early return here, so the request is still sent, with an empty ids value.
        if(allProductID.size()==0){//如果数据库中无数据,控件区域全部被隐藏,提示显示我的购物车什么都没有
        	showEmpty(true);
        }
        //得到商品id拼接，需要拼接
        for(String productid:allProductID){
        	// Every id gets a trailing comma. For example, ids 12 and 15 become "12,15,".
        	pid.append(productid+",");
        }
        Logger.e("数据库中存的商品id==="+pid);
        Map<String, Object> map = new HashMap<>();
        map.put("ids", pid);
        httpUtils.post(Constant.QUERY_GOUWUCHEINFO, map, new HttpUtils.HttpCallback(this) {
        	
            @Override
            public void onSuccess(String data) {
            	
                Logger.e("数据库中存的商品信息==="+data);
                Gson gson =new Gson();
                ShopCartBean shopCartBean = gson.fromJson(data, ShopCartBean.class);
                // Only result 1 changes the data; any other result leaves the current list and
                // totals as they were.
                if(shopCartBean.getResult()==1){
                	mListGoods = shopCartBean.getData();
                	// Gives ShoppingCartBiz the same list the adapter shows, so its selection and
                	// count helpers work on the server data.
                	ShoppingCartBiz.updateShopList(mListGoods);//更新数据源中的数据
                	updateListView();
                }

            }

            
        });
    }

	/**
     * 更新列表
     */
    private void updateListView() {
        adapter.setList(mListGoods);
        adapter.notifyDataSetChanged();
        // Expands after notifyDataSetChanged so that the group positions exist in the new list.
        expandAllGroup();
    }

    /**
     * 展开所有组
     */
    private void expandAllGroup() {
        // Each Data entry in mListGoods is one group, so its index matches the group position.
        for (int i = 0; i < mListGoods.size(); i++) {
            expandableListView.expandGroup(i);
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        return (T) super.findViewById(id);
    }

}
