/*
 * Profile settings screen that shows the user's name and avatar and lets the user rename, replace
 * the avatar, or log out. Each onResume reloads the profile with the stored customer id, so a
 * rename made in EditNameActivity shows on return. To replace the avatar, the user picks camera or
 * gallery through the TakePhoto helper. takeSuccess then fetches an upload token, upload sends the
 * file to Qiniu storage, and saveHead stores the resulting URL on the server. One loading popup
 * spans these async steps and is dismissed by the callbacks or by upload's error branches. The
 * lifecycle, activity result and permission overrides forward to TakePhoto, which needs them to
 * deliver results.
 */
package com.pritetia.base.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.pritetia.base.R;
import com.pritetia.base.api.Api;
import com.pritetia.base.app.BaseActivity;
import com.pritetia.base.app.Constants;
import com.pritetia.base.entity.My;
import com.pritetia.base.entity.Token;
import com.pritetia.base.network.ZyCallBack;
import com.pritetia.base.util.GlideUtils;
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

public class EditActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * Loading dialog built in initData2 and shared by the token request, the upload and saveHead.
     * It must exist before takeSuccess runs.
     */
    public BasePopupView popupView;
    /**
     * Created lazily by getTakePhoto. onCreate triggers it before any photo action can happen.
     */
    private TakePhoto takePhoto;
    /**
     * Created on the first upload and reused for later ones.
     */
    private UploadManager uploadManager;
    /**
     * Stored only when a permission check returns WAIT. onRequestPermissionsResult hands it back
     * so the pending capture or pick can continue.
     */
    private InvokeParam invokeParam;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit;
    }

    @Override
    protected void initData2() {
        initSecondTitle();
        title2.setText("个人设置");
        // Tapping outside cannot close the loading dialog, so it stays up until a callback
        // dismisses it.
        popupView = new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asLoading("请稍后");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in initData2 refreshes the name and avatar every time the screen
        // returns to the front.
        reqMy();
    }

    @OnClick({R.id.ll_edit_name, R.id.ll_edit_head, R.id.btn_exit})
    public void doOnclick(View v) {
        switch (v.getId()) {
            case R.id.ll_edit_name:
                // Passes the name currently shown so the edit screen can prefill its input.
                Router.newIntent(this)
                        .to(EditNameActivity.class)
                        .putString("name", tv_name.getText().toString())
                        .launch();
                break;
            case R.id.ll_edit_head: //设置头像
                new XPopup.Builder(this).asCustom(new SelectHeadPopup(this, new SelectHeadPopup.SelectPhoto() {
                    @Override
                    public void take() {
                        //拍照
                        File file = new File(Environment.getExternalStorageDirectory(),
                                "/temp/" + System.currentTimeMillis() + ".jpg");
                        // Each capture goes to a new file in a temp folder on external storage,
                        // named by the current time in milliseconds. The folder is created if it
                        // does not exist, because the camera writes there.
                        if (!file.getParentFile().exists())
                            file.getParentFile().mkdirs();
                        Uri imageUri = Uri.fromFile(file);
                        TakePhoto takePhoto = getTakePhoto();
                        //不开启压缩
                        takePhoto.onEnableCompress(null, false);
                        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
                        builder.setWithOwnGallery(true);
                        takePhoto.setTakePhotoOptions(builder.create());
                        // The camera writes into imageUri. The result comes back through
                        // onActivityResult, which forwards to TakePhoto, and arrives in
                        // takeSuccess.
                        takePhoto.onPickFromCapture(imageUri);
                    }

                    @Override
                    public void select() {
                        TakePhoto takePhoto = getTakePhoto();
                        //不开启压缩
                        takePhoto.onEnableCompress(null, false);
                        // Gallery picks use the same path, and their result also arrives in
                        // takeSuccess.
                        takePhoto.onPickFromGallery();
                    }
                })).show();
                break;
            case R.id.btn_exit:
                new XPopup.Builder(this).asConfirm("提示", "您要退出登录吗?", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        //退出登录
                        SPUtils.getInstance().put(Constants.SP_CUSTOMID, "");
                        // The customer id was emptied just before this, so the user is logged out.
                        // Finishing keeps Back from returning to this screen.
                        Router.newIntent(EditActivity.this).to(LoginActivity.class).launch();
                        finish();
                    }
                }).show();
                break;
        }
    }

    private void reqMy() {
        // Fetches the profile for the stored customer id. On success it fills the name and loads
        // the avatar image into iv_head.
        Api.getApiService().my(SPUtils.getInstance().getString(Constants.SP_CUSTOMID))
                .enqueue(new ZyCallBack<My>() {
                    @Override
                    public void doSuccess() {
                        tv_name.setText(mData.getName());
                        GlideUtils.loadCicle(EditActivity.this, iv_head, mData.getImg());
                    }
                });
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The proxy routes TakePhoto calls through invoke, since this activity is the
            // InvokeListener, so permissions are checked before a capture or pick starts.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Compression is turned off before each pick, so the original file path is the one
        // uploaded.
        String path = result.getImage().getOriginalPath();
        // An empty path only shows a toast. The loading popup is never shown in this case.
        if (TextUtils.isEmpty(path)) {
            ToastUtil.shortShow("图片路径为空");
            return;
        }
        Log.e("EditActivity", "path = " + path);
        popupView.show();
        // An upload token is fetched first. The upload starts only once a non-null token arrives.
        // The token request dismisses the loading popup when it ends; a token shows it again for
        // the upload.
        Api.getApiService().qiniu().enqueue(new ZyCallBack<Token>(popupView) {
            @Override
            public void doSuccess() {
                if (mData != null) {
                    popupView.show();
                    // The upload gets the returned token together with the local path captured
                    // from the photo result.
                    upload(mData.getToken(), path);
                }
            }
        });
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // A failure only shows a toast with the library's message. No popup was shown yet, so
        // nothing needs dismissing.
        ToastUtil.shortShow("操作失败 " + msg);
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means a permission request is in progress. The call is then deferred until
        // onRequestPermissionsResult.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The helper receives the saved state before the base activity runs its own setup, so a
        // capture in progress can be restored after the activity is recreated.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This forwarding is what turns a camera or gallery result into takeSuccess, takeFail or
        // takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes or abandons the call stored in invokeParam, depending on whether the permissions
        // were granted.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    //上传图片，成功后更换头像
    private void upload(String token, String path) {
        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }
        File fi = new File(path);
        // The progress handler is empty, so upload progress is not shown.
        UploadOptions options = new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
            }
        }, null);
        // A null key leaves key naming to the token's upload policy. The key actually used is read
        // from the response.
        uploadManager.put(fi, null, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // res包含hash、key等信息，具体字段取决于上传策略的设置
                if (info.isOK()) {
                    try {
                        String imgKey = res.getString("key");
                        // Builds the URL from Qiniu imageView2 parameters for width 100 in PNG
                        // format. For example, key abc gives MEDIA_URL +
                        // "abc?imageView2/0/w/100/format/png".
                        String imageUrl = Constants.MEDIA_URL + imgKey + "?imageView2/0/w/" + 100 + "/format/png";
                        Log.e("imageUrl", "得到了url=" + imageUrl);
                        // The new avatar is shown before the server confirms the save.
                        GlideUtils.loadCicle(EditActivity.this, iv_head, imageUrl);
                        // The popup stays open here. saveHead's callback, which is given
                        // popupView, dismisses it.
                        saveHead(imageUrl);
                    } catch (JSONException e) {
                        // saveHead will not run after this error, so the popup is closed here.
                        popupView.dismiss();
                        Log.e("EditActivity", e.getMessage());
                    }
                } else {
                    // A failed upload closes the popup and logs the response info, and the avatar
                    // is not changed.
                    popupView.dismiss();
                    Log.e("EditActivity", info.toString());
                }
            }
        }, options);
    }

    private void saveHead(String image) {
        // Saves the image URL for the stored customer id. The callback is built with popupView,
        // which it closes at the end of the avatar flow.
        Api.getApiService().editImg(image, SPUtils.getInstance().getString(Constants.SP_CUSTOMID))
                .enqueue(new ZyCallBack<Void>(popupView) {
                    @Override
                    public void doSuccess() {
                        ToastUtil.shortShow("更换成功");
                    }
                });
    }
}
