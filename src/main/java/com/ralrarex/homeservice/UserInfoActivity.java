/*
 * Shows and edits the user's basic profile: avatar, name and sex. The profile arrives as a
 * serialized UserInfoBean in the launching intent. Tapping sex opens SelectSexActivity, and
 * tapping the avatar opens a dialog whose choice starts either the camera or an image picker.
 * Results come back through onActivityResult, keyed by request code. A new picture is compressed
 * and uploaded, while a sex change is applied to the bean locally. When anything has changed,
 * finish hands the updated bean back with result code 12.
 */
package com.ralrarex.homeservice;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrarex.homeservice.bean.UserInfoBean;
import com.ralrarex.homeservice.dialog.ChooseWayForPictureDialog;
import com.ralrarex.homeservice.framework.base.BaseSliderActivity;
import com.ralrarex.homeservice.framework.utils.CameraUtil;
import com.ralrarex.homeservice.framework.utils.DocumentUtils;
import com.ralrarex.homeservice.framework.utils.FilePaths;
import com.ralrarex.homeservice.framework.utils.ImageLoader;
import com.ralrarex.homeservice.framework.utils.ImageUtil;
import com.ralrarex.homeservice.helper.OssUploader;
import com.ralrarex.homeservice.view.CircleImageView;

/***************
 * 基础信息
 *****************/
public class UserInfoActivity extends BaseSliderActivity implements DialogInterface.OnClickListener, View.OnClickListener {

    private RelativeLayout userPicLayout;
    private RelativeLayout sexLayout;
    private TextView nameView;
    private CircleImageView avatarView;
    private TextView sexView;
    private ChooseWayForPictureDialog pictureDialog;
    /**
     * Local path of the picture being handled. It is set before the camera starts or from the
     * picker result, then replaced by the compressed file's path. It is cleared when starting the
     * upload throws.
     */
    String picturePath;
    String tempPath;

    /**
     * Profile read from the intent extra. updateSex edits it in place, and finish returns it.
     */
    UserInfoBean userInfo;
    /**
     * Set once any field is edited. finish sets a result only when this is true.
     */
    boolean infoChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);

        // When the extra is missing, userInfo stays null and showUserInfo leaves the views
        // unfilled.
        userInfo = (UserInfoBean) getIntent().getSerializableExtra("BUNDLE_KEY_USER_INFO");

        pictureDialog = new ChooseWayForPictureDialog(this);
        // The activity itself receives the dialog's choice through onClick(DialogInterface, int).
        pictureDialog.setOnPictureChoiceListener(this);

        initSlider();
    }

    private void initSlider() {
        final TextView title = (TextView) findViewById(R.id.tv_activity_title);
        View backBtn = findViewById(R.id.iv_left_title_button);
        title.setText(R.string.text_user_info);
        backBtn.setOnClickListener(this);

        userPicLayout = (RelativeLayout) findViewById(R.id.rl_user_pic);
        sexLayout = (RelativeLayout) findViewById(R.id.rl_sex);
        userPicLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);

        sexView = (TextView) findViewById(R.id.tv_sex);
        nameView = (TextView) findViewById(R.id.tv_name);
        avatarView = (CircleImageView) findViewById(R.id.iv_user_pic);

        // The views must be looked up before showUserInfo fills them.
        showUserInfo();
    }

    final void showUserInfo() {
        if (userInfo != null) {
            // If the avatar cannot be loaded, the view falls back to img_default_user.
            ImageLoader.loadImageWithFallback(userInfo.getData().getAvatar(), avatarView,
                    R.drawable.img_default_user, 8);

            if (!TextUtils.isEmpty(userInfo.getData().getNickname())) {
                nameView.setText(userInfo.getData().getNickname());
            } else {
                // Without a nickname the mobile is shown instead, and concatenating with an empty
                // string turns that value into text.
                nameView.setText("" + userInfo.getData().getMobile());
            }
            sexView.setText(userInfo.getData().getSex_name());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_title_button:
                finish();
                break;
            case R.id.rl_user_pic:
                pictureDialog.show();
                break;
            case R.id.rl_sex:
                // Request code 1000 routes the chosen sex back to onActivityResult.
                SelectSexActivity.start(this, userInfo, 1000);
                break;
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // which is the index of the dialog's choice: 0 takes a photo, 1 picks an existing image,
        // and any other value does nothing.
        if (which == 0) {
            // capture
            picturePath = FilePaths.StoragePaths.tempDir + System.currentTimeMillis() / 1000 + ".jpg";
            CameraUtil.takePicture(this, 4000, picturePath);
        } else if (which == 1) {
            final Intent intent;
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/jpeg");
            // KitKat and later use request code 6000 and older versions 5000. That way
            // onActivityResult can pick the matching path helper.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                startActivityForResult(intent, 6000);
            } else {
                startActivityForResult(intent, 5000);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored entirely. A cancelled camera shot therefore
        // leaves picturePath pointing at the file that was never written.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000: {
                    // 3 is the default when the extra is missing. updateSex names only 1 and 2, so
                    // a missing value shows as unknown.
                    int sex = data.getIntExtra("BUNDLE_KEY_USER_SEX", 3);
                    infoChanged = true;
                    updateSex(sex);
                    break;
                }
                case 4000:
                    // The camera writes to the picturePath chosen before launch, so that file can
                    // be uploaded directly.
                    uploadPicture();
                    break;
                case 5000:
                    picturePath = ImageUtil.getPathFromIntent(this, data);
                    uploadPicture();
                    break;
                case 6000:
                    // Document URIs, and every result on Android M or later, go through
                    // getPathFromUri. All other results use getPathFromIntent.
                    if (DocumentUtils.DocumentUriChecker.isDocumentUri(this, data.getData())
                            || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        picturePath = ImageUtil.getPathFromUri(this, data.getData());
                    } else {
                        picturePath = ImageUtil.getPathFromIntent(this, data);
                    }
                    uploadPicture();
                    break;
            }
        }
    }

    private void updateSex(int sex) {
        // Any value other than 1 or 2, for example 0 or 3, keeps the unknown label.
        int sexResId = R.string.text_sex_unknown;
        switch (sex) {
            case 1:
                sexResId = R.string.text_sex_boy;
                break;
            case 2:
                sexResId = R.string.text_sex_girl;
                break;
        }
        infoChanged = true;
        // Both the numeric sex and its display name are stored on the bean, so the profile handed
        // back stays consistent with what is shown.
        userInfo.getData().setSex(sex);
        userInfo.getData().setSex_name(getString(sexResId));
        sexView.setText(sexResId);
    }

    private void uploadPicture() {
        // An empty or null path returns before any compression or loading dialog.
        if (TextUtils.isEmpty(picturePath)) return;
        // From here on the compressed file's path replaces the original one.
        picturePath = ImageUtil.compressImage(picturePath);

        showLoadingDialog();

        try {
            // AvatarUploadCallback receives this activity for the upload outcome. Only an
            // exception thrown while starting the upload is handled here.
            OssUploader.uploadFile("image/jpeg", picturePath,
                    new AvatarUploadCallback(this));
        } catch (Exception e) {
            // On that exception the path is cleared and the dialog closed, so the screen is not
            // left in a loading state.
            picturePath = null;
            closeLoadingDialog();
            Toast.makeText(this, "图片上传失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void finish() {
        // Without any change no result is set, so the caller gets the default cancelled result.
        if (infoChanged) {
            // 资料有改动: 交回我的界面刷新
            Intent intent = new Intent();
            intent.putExtra("BUNDLE_KEY_USER_INFO", userInfo);
            // setResult has to run before super.finish for this result to reach the caller.
            setResult(12, intent);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
