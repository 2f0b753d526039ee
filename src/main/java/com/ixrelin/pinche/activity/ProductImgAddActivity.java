/*
 * Lets the user pick product photos from the album or camera, crop each to a square, and upload
 * them one by one for the product id from the intent. addPic passes the picked paths to corp,
 * which starts the cropper with ACTIVITY_REQUEST_SELECT_CROP_RADIO. onActivityResult then uploads
 * every cropped file through updataImg, adds the paths to mImageList and redraws the grid with
 * refreshImage. Tapping a grid cell opens previewImage, where unchecking images replaces
 * mImageList with the set still checked. The "imgs" extra is the number of images the product
 * already has; together with mImageList it caps the total at 6.
 */
package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.adapter.GridAdapter;
import com.ixrelin.pinche.bean.Result;
import com.ixrelin.pinche.listener.OnCompatItemClickListener;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.DensityUtils;
import com.ixrelin.pinche.utils.FileUtils;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.album.util.AlbumUtils;
import com.yanzhenjie.album.widget.divider.Divider;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;
import com.yanzhenjie.mediascanner.MediaScanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductImgAddActivity extends BaseActivity {


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.titalbar)
    RelativeLayout titalbar;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Paths of the last album selection, rebuilt on each pick and handed to the cropper.
     */
    private ArrayList<String> imagepath;
    private GridAdapter mGridAdapter;
    /**
     * Paths of images cropped on this screen. It starts empty and is the data source for both the
     * grid and the preview.
     */
    private ArrayList<String> mImageList;
    private ArrayList<AlbumFile> mAlbumFiles;
    @BindView(R.id.none_view)
    TextView noneView;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    /**
     * Sent as the text field "productid" with every upload.
     */
    private String productid;

    private static final int ACTIVITY_REQUEST_SELECT_RADIO = 100;
    private static final int ACTIVITY_REQUEST_SELECT_CROP_RADIO = 101;
    private static final int ACTIVITY_REQUEST_PREVIEW_PHOTO = 104;
    /**
     * Number of images the product already has; defaults to 1 when the extra is missing.
     */
    private int imgs;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_productimgadd;
    }

    @Override
    public void initView() {

        tvTitleName.setText("添加商品图片");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.addproduct);
    }

    @Override
    public void initData() {

        Intent intent = getIntent();
        productid = intent.getStringExtra("productid");
        imgs = intent.getIntExtra("imgs",1);

        // Three columns per row.
        recycleview.setLayoutManager(new GridLayoutManager(this, 3));
        // This drawable is only read for its intrinsic width in the cell-size calculation; the
        // visible separator is the white Divider.
        Drawable decoration = ResourcesCompat.getDrawable(getResources(), R.drawable.decoration_white, null);
        Divider divider = AlbumUtils.getDivider(Color.WHITE);
        recycleview.addItemDecoration(divider);

        assert decoration != null;
        // Cell offset is the screen width minus four drawable widths, split three ways. Example: a
        // 1080 px screen and a 6 px drawable give (1080 - 24) / 3 = 352.
        int dimensionPixelOffset = (DensityUtils.getScreenWidth(this) - decoration.getIntrinsicWidth() * 4) / 3;

        // The click handler receives the adapter position, which indexes mImageList.
        mGridAdapter = new GridAdapter(this, new OnCompatItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                previewImage(position);
                Logger.e("点击了"+position+"========"+mImageList.get(position));
            }
        }, dimensionPixelOffset);
        recycleview.setAdapter(mGridAdapter);

        // Created after the adapter; the shown code hands the list to the adapter only in
        // refreshImage.
        mImageList = new ArrayList<>();
    }

    @Override
    public void initListener() {



    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Opens the album gallery over mImageList at the tapped image, with every image checkable and
     * the screen title reused as the gallery title. The result holds only the paths left checked,
     * and it replaces mImageList before the grid is redrawn. No request is sent from this path.
     */
    private void previewImage(int position) {

        Album.gallery(this)
                .checkable(true) // 是否可以多选。
                .checkedList(mImageList) // 当前已选中的图片路径集合，便于在预览时检查或者取消选中。
                .currentPosition(position) // 当前选中图片的位置。
                .widget(
                        Widget.newDarkBuilder(this)
                                .title(tvTitleName.getText().toString()) // 标题文字。
                                .build()
                )
                .onResult(new Action<ArrayList<String>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<String> result) {

                            mImageList = result;
                        Logger.e("imglist000",mImageList.toString());
                        refreshImage();
                    }
                }).start();

    }
    @Override
    protected void onResume() {
        super.onResume();
    }


    @OnClick({R.id.back, R.id.iv_right})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_right:

                // Keeps the total at 6. Example: with imgs = 2, the add is refused once mImageList
                // holds 4 images, since 4 > 3; with 3 or fewer it proceeds.
                if(mImageList.size()> 5-imgs){
                    T.showShort(context,"最多显示6张图片");
                }else{
                    Logger.e("去添加图片-------------------");
                    addPic();
                }


                break;
            default:
                break;
        }
    }

    /**
     * Multi-select with camera, up to the room left under 6 images; the album opens with nothing
     * checked.
     */
    private void addPic() {
        // Example: imgs = 2 with 1 image in mImageList allows 6 - 2 - 1 = 3 more picks. The check
        // in onViewClicked keeps this count at 1 or more.
        Album.image(this) // Image selection.
                .multipleChoice()
                .camera(true)
                .columnCount(2)
                .selectCount(6 - imgs - mImageList.size())
                .checkedList(new ArrayList<AlbumFile>())
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // Each pick replaces the previous selection rather than adding to it.
                        mAlbumFiles = result;

                        imagepath = new ArrayList<>();

                        for (AlbumFile albumFile:mAlbumFiles ) {

                            String path = albumFile.getPath();
                            imagepath.add(path);

                        }
                        Logger.e("图片列表======"+imagepath.size());
                        // Cropping starts only after the album returns; uploads follow in
                        // onActivityResult once cropping finishes.
                        corp(imagepath);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        T.showShort(ProductImgAddActivity.this,"取消选择");
                    }
                })
                .start();

    }

    /**
     * Starts the cropper on all selected paths at once and writes square outputs, at most 500 by
     * 500 pixels, into the app's root directory. The request code routes the result back to
     * onActivityResult.
     */
    private void corp(ArrayList<String> paths) {

        Durban.with(this)
                // 标题。
                .title("裁剪图片")
                        // 状态栏颜色。
                .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                        // Toolbar颜色。
                .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                        // NavigationBar颜色。
                .navigationBarColor(ContextCompat.getColor(this, R.color.bank_bg01))
                        // image input paths.
                .inputImagePaths(paths)
                        // image output directory.
                .outputDirectory(FileUtils.getRootPath(this).getAbsolutePath())
                        // 输出图片的最大宽高。
                .maxWidthHeight(500, 500)
                        // 裁剪长宽比。
                .aspectRatio(1, 1)
                        // 输出图片的压缩格式（JPEG）。
                .compressFormat(0)
                        // 输出图片的压缩质量
                .compressQuality(90)
                        // 手势（全部）。
                .gesture(3)
                        // 控制功能。
                .controller(
                        Controller.newBuilder()
                                .enable(true) // 启用控制面板功能
                                .rotation(true) // 旋转
                                .rotationTitle(true) // 旋转title横幅
                                .scale(true) // 缩放
                                .scaleTitle(true) // 缩放title横幅
                                .build()
                )
                        // 启动裁剪。
                .requestCode(ACTIVITY_REQUEST_SELECT_CROP_RADIO)
                .start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the crop request code is handled; any other result is ignored.
        switch (requestCode) {
            case ACTIVITY_REQUEST_SELECT_CROP_RADIO: {
                if (resultCode == RESULT_OK) {
                    // One path per cropped image, in the order the cropper returns them.
                    List<String> pathList = Durban.parseResult(data);
                    for (String path : pathList) {
                        Logger.e("TAG", path);
                        // Each cropped file is uploaded in its own request, so three crops produce
                        // three separate posts.
                        updataImg(path);

                    }

                    // 通知系统扫描图片。
                    MediaScanner mediaScanner = new MediaScanner(this);
                    mediaScanner.scan(pathList);
                    // The paths are added right after the uploads are started, without waiting for
                    // their responses.
                    mImageList.addAll(pathList);

                    refreshImage();
                    Logger.e("tupianimglist",mImageList.toString());

                } else if (resultCode == RESULT_CANCELED) {
                    Snackbar.make(tvTitleName, "用户取消了操作", Snackbar.LENGTH_LONG).show();
                }
                break;
            }
        }
    }

    /**
     * Passes the current list to the adapter and switches between the empty-state text and the
     * grid. A null or empty list shows the empty text.
     */
    private void refreshImage() {
        // 刷新图片列表。
        mGridAdapter.notifyDataSetChanged(mImageList);

        // 根据是否有图片显示不同的View。
        if (mImageList == null || mImageList.size() == 0) {
            noneView.setVisibility(View.VISIBLE);
            recycleview.setVisibility(View.GONE);
        } else {
            noneView.setVisibility(View.GONE);
            recycleview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts productid as a text field and the file at path under "imgs"; a null path only shows a
     * toast. The progress dialog opens in onStart and closes on success or error. The server's
     * message is shown whatever the result code.
     */
    private void updataImg(String path) {

        String imgpath = path;

        if(imgpath ==null){

            T.showShort(context,"图片为空啊");

        }else {
            Map<String, Object> map_text = new HashMap<>();
            map_text.put("productid", productid);


            Map<String, Object> map_file = new HashMap<>();
            map_file.put("imgs", imgpath);

            httpUtils.postParametersEndFiles(Constant.ADD_PRODCUTIMG, map_text, map_file,new HttpUtils.HttpCallback(context) {
                @Override
                public void onStart() {
                    super.onStart();
                    showProgressDialog();
                }
                @Override
                public void onSuccess(String data) {

                    dismissProgressDialog();

                    Logger.e(" shangchuan tupianc"+data);
                    com.ixrelin.pinche.bean.Result result = gson.fromJson(data, Result.class);
                    // Both branches show the same message.
                    if(result.getResult()==1) {
                        T.showShort(ProductImgAddActivity.this.context, result.getMsg());
                    }else {
                        T.showShort(ProductImgAddActivity.this.context, result.getMsg());
                    }

                }
                @Override
                public void onError(String msg) {
                    super.onError(msg);
                    dismissProgressDialog();
                }
            });
        }

    }

}
