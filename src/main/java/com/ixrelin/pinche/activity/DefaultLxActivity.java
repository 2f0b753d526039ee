/*
 * Lists the logged-in user's saved routes from QUERY_CYLX. Tapping a row returns that route's id
 * as the "cylxid" result and closes the screen. The adapter calls click(view) back for deletes,
 * which asks for confirmation and then posts DELETE_CYLX for the row at the view's tag position,
 * removing it locally on a non-zero result. The right-hand title text reloads the list. The add
 * button opens AddLxActivity and closes this screen. mList is replaced on each load and read by
 * position on item click and on delete.
 */
package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.adapter.DefaultlxAdapter;
import com.ixrelin.pinche.bean.CyuserlxInfo;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;
import com.ixrelin.pinche.view.UIAlertView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 常用路线的activity
 */
public class DefaultLxActivity extends BaseActivity implements DefaultlxAdapter.CallBack {


    @BindView(R.id.btn_addlx)
    Button btnAddlx;
    @BindView(R.id.lv_defaultlx)
    ListView lvDefaultlx;
    /**
     * Created again on every successful load, and stays null until the first one.
     */
    DefaultlxAdapter adapter;
    /**
     * Starts empty and is replaced by the server's list on load. The adapter is built from the
     * same list, so a row position is an index here.
     */
    List<CyuserlxInfo.Data> mList = new ArrayList<>();
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_defaultlx;
    }

    @Override
    public void initView() {
        tvTitleName.setText( "常用路线" );
        // Shows the right-hand title action, which onClick uses to reload.
        llRight.setVisibility( View.VISIBLE );
        tvRight.setVisibility( View.VISIBLE );

    }

    @Override
    public void initData() {
        getCylxData();
    }

    @Override
    public void initListener() {

        lvDefaultlx.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // Position i indexes mList directly because the adapter was built from this list.
                CyuserlxInfo.Data data = mList.get( i );
                int lvid = data.getId();
                intent.putExtra( "cylxid", lvid );
                setResult( RESULT_OK, intent );
                finish();
            }
        } );
    }

    public void getCylxData() {
        Map<String, Object> params = new HashMap<>();
        params.put( "userid", app.getUser_2().getId() );

        httpUtils.post( Constant.QUERY_CYLX, params, new HttpUtils.HttpCallback( context ) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                // The dialog is closed before parsing, so an exception from fromJson cannot leave
                // it showing.
                dismissProgressDialog();
                Log.e( "", "onSuccess: " + data );
                Gson gson = new Gson();
                CyuserlxInfo cyuserlxInfo = gson.fromJson( data, CyuserlxInfo.class );
                Log.e( "", "onSuccess: " + cyuserlxInfo.toString() );
                // Any non-zero result counts as success here. A result of 0 leaves the previous
                // mList and adapter in place.
                if (cyuserlxInfo.getResult() != 0) {
                    mList = cyuserlxInfo.getData();
                    adapter = new DefaultlxAdapter( context, mList, DefaultLxActivity.this );
                    lvDefaultlx.setAdapter( adapter );
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String msg) {
                super.onError( msg );
                dismissProgressDialog();
            }
        } );
    }

    @Override
    public void click(final View view) {
        //点击删除线路,弹出dialog
        final UIAlertView alertView = new UIAlertView( this, "溫馨提示",
                "是否删除?", "确认", "取消" );
        alertView.setClicklistener( new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                deleteItem( view );
                alertView.dismiss();
            }

            @Override
            public void doRight() {
                alertView.dismiss();
            }
        } );
        alertView.show();
    }

    //删除item
    private void deleteItem(final View view) {
        // The tag must be an Integer position; the cast unboxes it. The position is captured so
        // the callback removes the same index it sent.
        final int position = (int) view.getTag();
        CyuserlxInfo.Data data = mList.get( position );

        Map<String, Object> params = new HashMap<>();
        params.put( "cyuserlxid", data.getId() );
        // This callback overrides neither onStart nor onError, so no progress dialog is shown for
        // a delete.
        httpUtils.post( Constant.DELETE_CYLX, params, new HttpUtils.HttpCallback( context ) {
            @Override
            public void onSuccess(String data) {
                // The row is removed only when the response has a "msg" field and a non-zero
                // result. A missing "msg" throws JSONException and the row stays.
                try {
                    JSONObject jsonObject = new JSONObject( data );
                    String msg = jsonObject.getString( "msg" );
                    T.showShort( context, msg );
                    // optInt gives 0 when "result" is absent, so a response without it also keeps
                    // the row.
                    if (jsonObject.optInt( "result" ) != 0) {
                        mList.remove( position );
                        adapter.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } );


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        ButterKnife.bind( this );
    }

    @Override
    @OnClick({R.id.btn_addlx, R.id.back, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_addlx:

                // Finishing without setResult removes this screen from the back stack, and the
                // caller receives RESULT_CANCELED.
                startActivity( new Intent( this, AddLxActivity.class ) );
                finish();
                break;
            case R.id.tv_right:
                // Drops the current rows before asking again; mList is then replaced when the
                // response arrives.
                mList.clear();
                getCylxData();
                break;
            case R.id.back:
                finish();
                break;
        }
    }
}
