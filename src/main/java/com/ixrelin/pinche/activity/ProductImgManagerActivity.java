/*
 * Lists the images the server holds for a product and lets the user delete them or go add more.
 * getProductImg loads the list into mImageList, which ProductImgListAdapter displays. The adapter
 * reports delete taps through click, which posts the image id and removes the row on success. The
 * add button opens ProductImgAddActivity with the current image count, and onResume reloads the
 * list so that uploads made there appear on return.
 */
package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.adapter.ProductImgListAdapter;
import com.ixrelin.pinche.bean.ProductImgListBean;
import com.ixrelin.pinche.bean.Result;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductImgManagerActivity extends BaseActivity implements ProductImgListAdapter.CallBack{

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.titalbar)
    RelativeLayout titalbar;
    @BindView(R.id.lv_imgs)
    ListView lvImgs;

    /**
     * Shared with the adapter and always changed in place (clear, addAll, remove), so the
     * adapter's reference stays valid.
     */
    private ArrayList<ProductImgListBean.Data> mImageList;

    private static final int ACTIVITY_REQUEST_PREVIEW_PHOTO = 104;
    private ProductImgListAdapter productImgListAdapter;
    private String productid;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_productimgmanage;
    }

    @Override
    public void initView() {

        tvTitleName.setText("商品图片管理");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.addproduct);
    }

    @Override
    public void initData() {

        Intent intent = getIntent();
        // Kept as a string and forwarded unchanged to both the list query and the add screen.
        productid = intent.getStringExtra("productid");

        getProductImg();


        mImageList = new ArrayList<>();
        productImgListAdapter = new ProductImgListAdapter(this, mImageList,this);
        lvImgs.setAdapter(productImgListAdapter);
    }

    /**
     * 获取商品图片
     */
    private void getProductImg() {

        Map<String, Object> map = new HashMap<>();


        map.put("productid", productid);

        // Shows a progress dialog during the request. On success the list is cleared first and
        // refilled only when result is 1, so any other result leaves the list empty.
        httpUtils.post(Constant.QUERY_PRODCUTIMGLIST, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }
            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();

                Logger.e("shangpintupian "+data);
                ProductImgListBean productImgListBean = gson.fromJson(data, ProductImgListBean.class);
                mImageList.clear();
                if(productImgListBean.getResult()==1){
                    List<ProductImgListBean.Data> imgdatas = productImgListBean.getData();

                    mImageList.addAll(imgdatas);

                }
                productImgListAdapter.notifyDataSetChanged();
            }
            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();

            }
        });

    }

    @Override
    public void initListener() {

        // Row taps only log the position and id; deletion goes through the adapter callback
        // instead.
        lvImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Logger.e("点击了==="+position+"id为==="+id);
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void previewImage(int position) {

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including after ProductImgAddActivity closes, so
        // newly uploaded images show up.
        getProductImg();
    }


    @OnClick({R.id.back, R.id.iv_right})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_right:


                Intent intent = new Intent(ProductImgManagerActivity.this,ProductImgAddActivity.class);
                intent.putExtra("productid",productid);
                // The current count lets the add screen cap the total at 6. For example, 4
                // existing images leave room for 2.
                intent.putExtra("imgs",mImageList.size());
                startActivity(intent);

                break;
            default:
                break;
        }
    }

    /**
     * Callback from ProductImgListAdapter for row buttons; only the delete button id is handled.
     */
    @Override
    public void click(View v) {

        switch (v.getId()){
            case R.id.tv_del:

                // The row position is read from the view's tag, so the tag must hold an Integer
                // index into mImageList.
                int position = (int) v.getTag();
                ProductImgListBean.Data data = mImageList.get(position);

                long id = data.getId();

                Map<String, Object> map = new HashMap<>();


                map.put("imgid",id);

                // Sends the image's id as "imgid"; the progress dialog spans the request and
                // closes on success or error.
                httpUtils.post(Constant.DELETE_PRODCUTIMG, map, new HttpUtils.HttpCallback(context) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }
                    @Override
                    public void onSuccess(String data) {
                        dismissProgressDialog();

                        Logger.e("图片删除结果"+data);

                        com.ixrelin.pinche.bean.Result result = gson.fromJson(data, Result.class);
                        // The row is dropped locally only after the server reports 1, so a failed
                        // delete leaves the list unchanged and just shows the server's message.
                        if(result.getResult()==1){
                            mImageList.remove(position);
                            productImgListAdapter.notifyDataSetChanged();
                            T.showShort(ProductImgManagerActivity.this.context,result.getMsg());

                        }else {
                            T.showShort(ProductImgManagerActivity.this.context,result.getMsg());

                        }
                    }
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        dismissProgressDialog();

                    }
                });

                break;
        }
    }
}
