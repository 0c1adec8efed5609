/*
 * Shows one download-for-reward app task and lets the user submit proof of completion. initData2
 * requests the details for the "appid" extra. On success the shared appDetail field drives the
 * header, the ad block and the status-dependent button. The user captures or picks a screenshot
 * through TakePhoto, and the result is kept in imagePath. Committing runs three chained requests,
 * all sharing one loading popup: an upload token, the file upload, then tjApp with the resulting
 * image URL. TakePhoto needs its lifecycle and permission callbacks forwarded from this activity
 * to work.
 */
package com.pritetia.base.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.pritetia.base.R;
import com.pritetia.base.api.Api;
import com.pritetia.base.app.BaseActivity;
import com.pritetia.base.app.Constants;
import com.pritetia.base.entity.AppDetails;
import com.pritetia.base.entity.Token;
import com.pritetia.base.network.ZyCallBack;
import com.pritetia.base.util.GlideUtils;
import com.pritetia.base.util.JsonUtil;
import com.pritetia.base.util.LogUtil;
import com.pritetia.base.util.MyUtil;
import com.pritetia.base.util.SPUtils;
import com.pritetia.base.util.ToastUtil;
import com.pritetia.base.widget.SelectHeadPopup;
import com.pritetia.mylibary.router.Router;

import java.io.File;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 下载赚钱-app详情（下载 提交任务）
* */
public class AppDownloadDetailActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.iv_app_logo)
    ImageView iv_app_logo;
    @BindView(R.id.tv_success_lv)
    TextView tv_success_lv;
    @BindView(R.id.tv_app_name)
    TextView tv_app_name;
    @BindView(R.id.tv_app_money)
    TextView tv_app_money;
    @BindView(R.id.tv_ad1_desc)
    TextView tv_ad1_desc;
    @BindView(R.id.iv_demo)
    ImageView iv_demo;
    @BindView(R.id.iv_upload)
    ImageView iv_upload;
    @BindView(R.id.ll_task)
    LinearLayout ll_task;
    @BindView(R.id.iv_ad1)
    ImageView iv_ad1;
    @BindView(R.id.ll_ad1)
    LinearLayout ll_ad1;
    @BindView(R.id.btn_down_app)
    Button btn_down_app;



    private UploadManager uploadManager;
    /**
     * Single non-cancellable loading popup shared by the token request, the upload and the final
     * submit; each stage's callback dismisses it.
     */
    public BasePopupView popupView;
    private TakePhoto takePhoto;
    /**
     * Saved when a TakePhoto call is waiting for a permission grant, so onRequestPermissionsResult
     * can resume that call.
     */
    private InvokeParam invokeParam;

    String appId;
    /**
     * Local path of the captured or picked image; reqCommitTask refuses to run while it is empty.
     */
    String imagePath;

    AppDetails appDetail;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_appdetails;
    }

    @Override
    protected void initData2() {
        initSecondTitle();
        title2.setText("下载APP赚钱");
        popupView = new XPopup.Builder(this).dismissOnTouchOutside(false).asLoading("请稍后");
        appId = getIntent().getStringExtra("appid");
        // Without an app id no request is made and the views keep their layout defaults.
        if (!TextUtils.isEmpty(appId)) {
            reqAppDetail(appId);
        }
    }

    private void setFiled() {
        if (appDetail != null) {
            // For a success rate of "85" this renders the label, two spaces and "85%", because of
            // the extra concatenated blank.
            tv_success_lv.setText("审核成功率: " + " " + appDetail.getSuccessLv() + "%");
            tv_app_name.setText(appDetail.getName());
            tv_app_money.setText(appDetail.getMoney());
            GlideUtils.load(this,iv_app_logo,appDetail.getImg());
        }
    }

    private void initAd2() {
        if (appDetail != null) {
            // The ad block is shown only when its zt value is "1", but its title and image are
            // filled in either way.
            ll_ad1.setVisibility(appDetail.getGgMemo().getZt().equals("1")?View.VISIBLE:View.GONE);
            tv_ad1_desc.setText(appDetail.getGgMemo().getTitle());
            GlideUtils.load(this, iv_ad1, appDetail.getGgMemo().getImg(),R.mipmap.rect_bg);
        }
    }

    @OnClick({R.id.btn_down_app, R.id.iv_upload, R.id.iv_demo, R.id.ll_ad1, R.id.btn_commit_task})
    public void doOnclick(View view) {
        switch (view.getId()) {
            case R.id.btn_down_app:
                if (appDetail != null) {
                    MyUtil.skipBrowser(mContext,appDetail.getUrl());
                }
                break;
            case R.id.iv_upload:
                new XPopup.Builder(this).asCustom(new SelectHeadPopup(this, new SelectHeadPopup.SelectPhoto() {
                    @Override
                    public void take() {
                        // Captures to a timestamped .jpg under a temp folder in external storage,
                        // creating the folder first so the camera has somewhere to write.
                        File file = new File(Environment.getExternalStorageDirectory(),
                                "/temp/" + System.currentTimeMillis() + ".jpg");
                        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                        Uri imageUri = Uri.fromFile(file);
                        final TakePhoto takePhoto = getTakePhoto();
                        takePhoto.onEnableCompress(null, false);
                        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
                        builder.setWithOwnGallery(true);
                        takePhoto.setTakePhotoOptions(builder.create());
                        // The result arrives later through onActivityResult and takeSuccess, not
                        // from this call.
                        takePhoto.onPickFromCapture(imageUri);
                    }

                    @Override
                    public void select() {
                        final TakePhoto takePhoto = getTakePhoto();
                        takePhoto.onEnableCompress(null, false);
                        takePhoto.onPickFromGallery();
                    }
                })).show();
                break;
            case R.id.iv_demo:
                if (appDetail != null) {
                    // Opens the example image from img2 in a full-screen viewer anchored on
                    // iv_demo, loaded at original size by ImageLoader.
                    new XPopup.Builder(this).asImageViewer(iv_demo,appDetail.getImg2(),new ImageLoader()).show();
                }
                break;
            case R.id.ll_ad1:
                if (appDetail != null) {
                    // Opens the ad link in WebViewActivity with its title, url and id, and type
                    // "2".
                    Router.newIntent(this).to(WebViewActivity.class)
                            .putString("title", appDetail.getGgMemo().getTitle())
                            .putString("url", appDetail.getGgMemo().getUrl())
                            .putString("type", "2")
                            .putString("id", appDetail.getGgMemo().getId())
                            .launch();
                }
                break;
            case R.id.btn_commit_task:
                reqCommitTask();
                break;
        }
    }

    private void reqAppDetail(String appId) {
        Api.getApiService().appDetails(appId, SPUtils.getInstance().getString(Constants.SP_CUSTOMID))
                .enqueue(new ZyCallBack<AppDetails>() {
            @Override
            public void doSuccess() {
                appDetail = mData;
                LogUtil.d("获取个人app详情成功,bean = "+ JsonUtil.objectToJson(appDetail));
                // setFiled, initAd2 and changeStatus all read appDetail, so it is assigned first;
                // changeStatus in particular dereferences it directly.
                setFiled();
                initAd2();
                changeStatus();
            }
        });
    }

    /**
     * Commit flow: require an image, show loading, get an upload token, upload, then submit the
     * URL in submitTask.
     */
    private void reqCommitTask(){
        if (TextUtils.isEmpty(imagePath)) {
            ToastUtil.shortShow("请上传一张图片");
            return;
        }
        popupView.show();
        // The token request dismisses the loading popup when it ends; a token shows it again for
        // the upload.
        Api.getApiService().qiniu().enqueue(new ZyCallBack<Token>(popupView) {
            @Override
            public void doSuccess() {
                // If the token response carries no data, the popup stays dismissed and nothing is
                // uploaded.
                if (mData != null) {
                    popupView.show();
                    upload(mData.getToken(), imagePath);
                }
            }
        });
    }

    private void submitTask(String url) {
        Api.getApiService().tjApp(appId, url, SPUtils.getInstance().getString(Constants.SP_CUSTOMID))
                .enqueue(new ZyCallBack<Void>(popupView) {
            @Override
            public void doSuccess() {
                ToastUtil.shortShow("提交成功");
                // On success the activity closes, returning the user to the previous screen.
                finish();
            }
        });
    }

    private void upload(String token, String path) {
        // The upload manager is created once and reused for later commits from this screen.
        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }
        File f = new File(path);
        // The progress handler ignores updates, so no progress is shown during the upload.
        UploadOptions opt = new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
            }
        }, null);
        // A null key is passed; the key used on the server is read back from jsonData on
        // completion.
        uploadManager.put(f, null, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo respInfo, JSONObject jsonData) {

                if (respInfo.isOK()) {
                    try {
                        String fileKey = jsonData.getString("key");//图片服务器上的地址
                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay()
                                .getMetrics(dm);
                        // The image URL is the key appended to IMAGES_URL plus a resize query for
                        // the screen width. For example, key "abc" on a 1080-pixel-wide screen
                        // gives IMAGES_URL + "abc?imageView2/0/w/1080/format/png".
                        String imageUrl = Constants.IMAGES_URL + fileKey + "?imageView2/0/w/" + dm.widthPixels + "/format/png";
                        Log.e("uploadimageUrl", "得到了url=" + imageUrl);

                        // The uploaded image replaces the local preview, and the popup stays
                        // visible until submitTask's callback dismisses it.
                        GlideUtils.load(AppDownloadDetailActivity.this, iv_upload, imageUrl);
                        submitTask(imageUrl);

                    } catch (JSONException e) {
                        // Upload and parsing failures only dismiss the popup and log; the user
                        // sees no toast and can commit again.
                        popupView.dismiss();
                        Log.e("twan", e.getMessage());
                    }
                } else {
                    popupView.dismiss();
                    Log.e("twan", respInfo.toString());
                }
            }
        }, opt);
    }

    private void changeStatus(){
        // Status "1" (under review) and "2" (done) hide the task area and disable the button in
        // gray or green. "3" and any other non-empty value show the task area with a red clickable
        // button. A null or empty status leaves the views unchanged.
        String status = appDetail.getShZt();
        if (!TextUtils.isEmpty(status)) {
            if (status.equals("1")) {
                ll_task.setVisibility(View.GONE);
                btn_down_app.setText("审核中");
                btn_down_app.setClickable(false);
                btn_down_app.setBackgroundColor(getColor(R.color.text_gray));
            } else if (status.equals("2")) {
                ll_task.setVisibility(View.GONE);
                btn_down_app.setText("已完成");
                btn_down_app.setClickable(false);
                btn_down_app.setBackgroundColor(getColor(R.color.text_green_deep));
            } else if (status.equals("3")) {
                ll_task.setVisibility(View.VISIBLE);
                btn_down_app.setText("开始任务");
                btn_down_app.setClickable(true);
                btn_down_app.setBackgroundColor(getColor(R.color.text_red));
            } else {
                ll_task.setVisibility(View.VISIBLE);
                btn_down_app.setText("开始任务");
                btn_down_app.setClickable(true);
                btn_down_app.setBackgroundColor(getColor(R.color.text_red));
            }
        }
    }


    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permissions needed by the intercepted TakePhoto method; WAIT means a request
        // is pending, so the call is parked in invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The TakePhotoImpl is wrapped in a proxy that routes each call through invoke for
            // permission checks. It reports results to this activity's takeSuccess, takeFail and
            // takeCancel.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto restores its saved state before super.onCreate runs the base activity setup.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto saves its pending state alongside the activity's so it can be restored in
        // onCreate.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results are handed to TakePhoto, which turns them into takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes or abandons the call parked in invokeParam according to the user's answer.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void takeSuccess(TResult result) {
        // An empty original path is rejected with a toast and the previous imagePath is kept.
        if (TextUtils.isEmpty(result.getImage().getOriginalPath())) {
            ToastUtil.shortShow("图片路径为空");
            return;
        }
        imagePath = result.getImage().getOriginalPath();
        GlideUtils.load(this, iv_upload, imagePath);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtil.shortShow("操作失败 " + msg);
    }

    /**
     * Cancelling leaves imagePath and the preview unchanged.
     */
    @Override
    public void takeCancel() {

    }

    /**
     * Image loader for the XPopup viewer that loads images at original size.
     */
    class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            // 按原图尺寸加载
            Glide.with(imageView).load(uri).apply(new RequestOptions().override(Target.SIZE_ORIGINAL)).into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            File file = null;
            try {
                // Blocks on Glide's download future; any failure is printed and null is returned.
                file = Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return file;
        }
    }
}
