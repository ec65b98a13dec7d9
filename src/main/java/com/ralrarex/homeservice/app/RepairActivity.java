/*
 * Builds a repair order from service items that the user picks in SelectServiceItemView. Each pick
 * becomes a RepairServiceItemView, which is prepended both to rootLayout and to itemViews. A fault
 * cause is attached to each item: a recorded video, a picture with a voice note edited in
 * PictureRecordActivity, or text. currentIndex tells onActivityResult which item a child
 * activity's result belongs to. On confirm the items are validated and their local media files are
 * uploaded one at a time. uploadFrom and handleUiMessage drive this chain through uploadIndex, and
 * it ends in submitOrder posting every item as JSON to the cart endpoint.
 */
package com.ralrarex.homeservice.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrarex.homeservice.LoginActivity;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.dialog.ChooseWayForPictureDialog;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.app.dialog.PhotoChoiceDialog;
import com.ralrarex.homeservice.app.model.RepairCause;
import com.ralrarex.homeservice.app.model.ServiceItem;
import com.ralrarex.homeservice.framework.utils.ClickUtils;
import com.ralrarex.homeservice.app.view.RepairServiceItemView;
import com.ralrarex.homeservice.app.view.SelectServiceItemView;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.utils.CameraUtil;
import com.ralrarex.homeservice.framework.utils.FileUtil;
import com.ralrarex.homeservice.framework.utils.LogUtils;
import com.ralrarex.homeservice.framework.utils.ImageUtil;
import com.ralrarex.homeservice.framework.utils.FilePaths.StoragePaths;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.framework.utils.DocumentUtils;
import com.ralrarex.homeservice.framework.volley.toolbox.DataRequest;
import com.ralrarex.homeservice.framework.volley.toolbox.RequestManager;
import com.ralrarex.homeservice.helper.OssUploader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RepairActivity extends BaseActivity implements android.content.DialogInterface.OnClickListener, View.OnClickListener, RepairServiceItemView.OnOperateListener, SelectServiceItemView.OnServiceItemClickListener {
    static final String TAG = RepairActivity.class.getSimpleName();

    LinearLayout rootLayout;
    SelectServiceItemView serviceItemView;
    private ChooseWayForPictureDialog actionDialog;
    private TextView confirmButton;
    ScrollView scrollView;
    LinearLayout noContentLayout;
    TextView noCityText;

    /**
     * Holds the same RepairServiceItemView instances that are added to rootLayout, newest first;
     * currentIndex and uploadIndex are positions in this list.
     */
    List itemViews = new ArrayList();
    /**
     * Index of the item whose cause is being edited, or -1. onActivityResult ignores results while
     * it is out of range.
     */
    private int currentIndex = -1;
    /**
     * Index of the item whose file upload is in flight; handleUiMessage writes each returned URL
     * to that item.
     */
    private int uploadIndex = -1;
    /**
     * Path of the picture being captured or picked. It is kept across the camera or gallery round
     * trip so that case 2000 can compare it with the edited result.
     */
    private String mediaPath;

    public static void start(Context context) {
        Intent intent = new Intent(context, RepairActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair);
        // The choice comes back through onClick(DialogInterface, int): 0 is the camera, 1 is the
        // gallery.
        actionDialog = new ChooseWayForPictureDialog(this);
        actionDialog.setOnPictureChoiceListener(this);

        initViews();
        loadServiceItems();
    }

    private void initViews() {
        TextView titleTextView = findViewById(R.id.tv_activity_title);
        View leftButton = findViewById(R.id.iv_left_title_button);

        rootLayout = findViewById(R.id.ll_root);
        serviceItemView = findViewById(R.id.ll_service_item);
        serviceItemView.setActivityName(getActivitySimpleName());

        confirmButton = findViewById(R.id.tv_confirm);
        scrollView = findViewById(R.id.scroll_view);
        noContentLayout = findViewById(R.id.ll_no_content);
        noCityText = findViewById(R.id.tv_no_city);

        titleTextView.setText(R.string.title_repair);
        leftButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        serviceItemView.setOnServiceItemClickListener(this);

        ImageView rightButton = findViewById(R.id.iv_right_title_button);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageResource(R.drawable.selector_btn_baoyang_info);
        rightButton.setOnClickListener(this);

        serviceItemView.setOnAnimatingListener(new RepairAnimatingListener(this));
    }

    @Override
    public void onClick(View v) {
        // Clicks go through ClickUtils.isClickAllowed first; a click it rejects does nothing.
        if (ClickUtils.isClickAllowed(v)) {
            switch (v.getId()) {
                case R.id.iv_left_title_button:
                    finish();
                    break;

                case R.id.iv_right_title_button: {
                    PhotoChoiceDialog photoDialog = new PhotoChoiceDialog(this);
                    photoDialog.show();
                    // Service id 2 matches the "sid" sent in loadServiceItems.
                    photoDialog.setServiceId(2);
                }
                break;

                case R.id.tv_confirm:
                    // The chain always restarts at index 0. uploadFrom skips files that already
                    // have a URL, so a second confirm after a failure does not upload them again.
                    if (validateItems()) {
                        uploadIndex = 0;
                        uploadFrom(uploadIndex);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    private void addServiceItem(ServiceItem item) {
        // The count is fixed at 1, matching the "num" of 1 that submitOrder sends for every item.
        item.setNum(1);
        RepairServiceItemView view = createItemView(item);
        // Inserting at position 0 in both the layout and the list keeps the newest item first in
        // each.
        rootLayout.addView(view, 0);
        itemViews.add(0, view);

        // The first item enables and restyles the confirm button; removeServiceItem reverses this
        // when the list becomes empty.
        if (itemViews.size() == 1) {
            confirmButton.setBackgroundResource(R.drawable.order_right_bottom_button_bg_selector);
            confirmButton.setTextColor(getResources().getColor(R.color.white));
            confirmButton.setText(R.string.text_choosed);
            confirmButton.setEnabled(true);
        }
    }

    private void removeServiceItem(RepairServiceItemView view) {
        rootLayout.removeView(view);
        itemViews.remove(view);
        if (itemViews.isEmpty()) {
            confirmButton.setBackgroundResource(R.color.transparent);
            confirmButton.setTextColor(getResources().getColor(R.color.text_color_9));
            confirmButton.setText(R.string.text_choose_service_item);
            confirmButton.setEnabled(false);
        }
    }

    private RepairServiceItemView createItemView(ServiceItem item) {
        RepairServiceItemView view = new RepairServiceItemView(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.default_layout_margin), 0, 0);
        view.setLayoutParams(lp);

        view.bind(getActivitySimpleName(), item, null);
        view.setOnOperateListener(this);

        return view;
    }

    private void setVideoCause(String videoPath) {
        // Uses currentIndex, which onActivityResult has already checked against the list size
        // before calling here.
        RepairServiceItemView view = (RepairServiceItemView) itemViews.get(currentIndex);
        view.setVideoCause(videoPath);
    }

    private void setMediaCause(String picturePath, String recordPath) {
        RepairServiceItemView view = (RepairServiceItemView) itemViews.get(currentIndex);
        view.setPictureCause(picturePath, recordPath);
    }

    private void setTextCause(String text) {
        RepairServiceItemView view = (RepairServiceItemView) itemViews.get(currentIndex);
        view.setTextCause(text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, and results that arrive with no valid current item, go to the
        // superclass instead.
        if (resultCode == RESULT_OK && currentIndex >= 0 && currentIndex < itemViews.size()) {
            switch (requestCode) {
                // recorded video
                case 1000:
                    setVideoCause(data
                            .getStringExtra("BUNDLE_OUTPUT_KEY_VIDEO_PATH"));
                    break;

                // picture with voice record edited
                case 2000:
                    String picturePath = data.getStringExtra("BundleOutputKey_PicturePath");
                    String recordPath = data.getStringExtra("BundleOutputKey_RecordPath");
                    // If the editor returned a different picture, the original is deleted, but
                    // only when it lies under the app's image directory, so gallery files are
                    // kept. mediaPath must already have been set by the camera or gallery step.
                    if (!mediaPath.equalsIgnoreCase(picturePath)) {
                        if (mediaPath.startsWith(StoragePaths.Dirs.IMAGE_DIR)) {
                            FileUtil.deleteFile(mediaPath);
                        }
                    }
                    setMediaCause(picturePath, recordPath);
                    break;

                // text cause entered
                case 3000:
                    setTextCause(data.getStringExtra("BundleOutputKey_TextCause"));
                    break;

                // photo taken with the camera
                case 4000:
                    // The camera wrote its picture to mediaPath, which was chosen in
                    // onClick(DialogInterface, int). The editor opens that file and returns with
                    // request code 2000.
                    PictureRecordActivity.startEdit(this,
                            2000, mediaPath);
                    break;

                // photo chosen from the gallery
                case 5000:
                    mediaPath = ImageUtil.getPathFromIntent(this, data);
                    PictureRecordActivity.startEdit(this,
                            2000, mediaPath);
                    break;

                // photo chosen from the gallery on KitKat and later
                case 6000:
                    // Document URIs need ImageUtil.getPathFromUri; any other result is resolved
                    // from the intent the same way as case 5000.
                    if (DocumentUtils.DocumentUriChecker.isDocumentUri(this, data.getData())) {
                        mediaPath = ImageUtil.getPathFromUri(this, data.getData());
                    } else {
                        mediaPath = ImageUtil.getPathFromIntent(this, data);
                    }

                    PictureRecordActivity.startEdit(this,
                            2000, mediaPath);
                    break;

                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onServiceItemClick(View itemView, ServiceItem item) {
        if (item != null) {
            addServiceItem(item);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // The name is the current time in whole seconds; for example, 12345678 ms gives
            // 12345.jpg. Two captures within the same second therefore share a name.
            mediaPath = StoragePaths.Dirs.IMAGE_DIR + System.currentTimeMillis() / 1000 + ".jpg";
            CameraUtil.takePicture(this, 4000, mediaPath);
        } else if (which == 1) {

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/jpeg");
            // The request code decides which branch of onActivityResult resolves the returned
            // image.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                startActivityForResult(intent, 6000);
            } else {
                startActivityForResult(intent, 5000);
            }
        }
    }

    @Override
    protected void handleUiMessage(Message msg) {
        // For code 100, msg.obj is the failure text; for the other codes it is read as the URL of
        // the file just uploaded.
        switch (msg.what) {
            // upload failed
            case 100:
                closeLoadingDialog();
                Toast.makeText(this, msg.obj.toString(), Toast.LENGTH_SHORT)
                        .show();
                break;

            // video uploaded
            case 200: {
                String videoUrl = msg.obj.toString();
                RepairServiceItemView view = (RepairServiceItemView) itemViews.get(uploadIndex);
                view.getRepairCause().setVideoUrl(videoUrl);

                if (uploadIndex + 1 < itemViews.size()) {
                    // The post-increment passes the current index. uploadFrom checks that item
                    // again, finds its URL now set, and moves on to later items.
                    uploadFrom(uploadIndex++);
                } else {
                    submitOrder();
                }
            }
            break;

            // audio uploaded, the picture follows
            case 300: {
                String audioUrl = msg.obj.toString();
                RepairServiceItemView view = (RepairServiceItemView) itemViews.get(uploadIndex);
                view.getRepairCause().setAudioUrl(audioUrl);
                // An item's voice note and picture travel as a pair: the picture of the same item
                // is uploaded next, still at uploadIndex.
                uploadPicture(view.getRepairCause().getPicturePath());
            }
            break;

            // picture uploaded
            case 400: {
                String pictureUrl = msg.obj.toString();
                RepairServiceItemView view = (RepairServiceItemView) itemViews.get(uploadIndex);
                view.getRepairCause().setPictureUrl(pictureUrl);

                if (uploadIndex + 1 < itemViews.size()) {
                    uploadFrom(uploadIndex++);
                } else {
                    submitOrder();
                }
            }
            break;

            default:
                super.handleUiMessage(msg);
                break;
        }
    }

    // Uploads the next pending video or audio file; submits the order once nothing is left.
    protected void uploadFrom(int i) {
        // Video is checked before audio, so an item with a video path never uploads audio here.
        // Pictures are not started from this loop; they follow their audio in handleUiMessage.
        // Example: for items [text, video], a call with 0 skips item 0 and uploads the video of
        // item 1 with uploadIndex set to 1.
        for (; i < itemViews.size(); i++) {
            RepairCause cause = ((RepairServiceItemView) itemViews.get(i)).getRepairCause();

            if (!StringUtils.isEmpty(cause.getVideoPath()) && StringUtils.isEmpty(cause.getVideoUrl())) {
                uploadIndex = i;
                uploadVideo(cause.getVideoPath());
                return;
            } else if (!StringUtils.isEmpty(cause.getAudioPath()) && StringUtils.isEmpty(cause.getAudioUrl())) {
                uploadIndex = i;
                uploadAudio(cause.getAudioPath());
                return;
            }
        }

        // Reached when nothing is left to upload, for example when every cause is text only.
        submitOrder();
    }

    @Override
    public void onDeleteClick(RepairServiceItemView view, ServiceItem item) {
        removeServiceItem(view);
    }

    @Override
    public void onRecordAndPictureClick(RepairServiceItemView view, ServiceItem item) {
        // Records which item the chosen picture belongs to; the result returns through
        // onActivityResult.
        currentIndex = itemViews.indexOf(view);
        actionDialog.show();
    }

    @Override
    public void onVideoClick(RepairServiceItemView view, ServiceItem item) {
        currentIndex = itemViews.indexOf(view);
        RecordVideoActivity.start(this, 1000);
    }

    @Override
    public void onTextClick(RepairServiceItemView view, ServiceItem item) {
        currentIndex = itemViews.indexOf(view);
        // The titles are the prop_values items of every Gps entry whose prop_name matches "故障情况",
        // ignoring case, so the array is empty when no entry matches. With a null item, nothing is
        // launched.
        String[] titles = null;
        if (item != null) {
            List<String> list = new ArrayList<>();
            if (item.getGps() != null && item.getGps().length > 0) {
                for (ServiceItem.Gps gps : item.getGps()) {
                    if (!StringUtils.isEmpty(gps.getProp_name()) && gps.getProp_name().equalsIgnoreCase("故障情况")) {
                        if (gps.getProp_values() != null && gps.getProp_values().length > 0) {
                            for (ServiceItem.PropValues p : gps.getProp_values()) {
                                list.add(p.getItem());
                            }
                        }
                    }
                }
            }

            titles = new String[list.size()];
            list.toArray(titles);

            InputTextCauseActivity.startForResult(this, 3000, titles);
        }
    }

    @Override
    public void onVideoCauseClick(final String videoPath) {
        if (!StringUtils.isEmpty(videoPath)) {
            // The stored path is handed to whichever app handles ACTION_VIEW for the video/mp4
            // type.
            Uri uri = Uri.parse(videoPath);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "video/mp4");
            startActivity(intent);
        } else {
            Toast.makeText(RepairActivity.this, R.string.tip_invalid_video_file,
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPictureCauseClick(String picturePath, String recordPath) {
        // The viewer opens only when both the picture and its recording are present; otherwise the
        // tap does nothing.
        if (!StringUtils.isEmpty(picturePath) && !StringUtils.isEmpty(recordPath)) {
            PictureRecordActivity.startViewer(this, picturePath, recordPath);
        }
    }

    private void loadServiceItems() {
        Map<String, String> params = new HashMap<String, String>();
        // Asks for service id 2 in the city code saved in AppPreferences; the reply goes to
        // GoodsInfoListener.
        params.put("sid", "2");
        params.put("city", String.valueOf(AppPreferences.getInstance().getCityCode()));

        showLoadingDialog();

        DataRequest request = new DataRequest("https://app.service.example/android/v1/get_goods_info.php", params,
                new GoodsInfoListener(this), "data", ServiceItem[].class);

        RequestManager.add(request);
    }

    private boolean validateItems() {
        // Every item needs a filled cause, and the first one missing stops the check with a toast
        // naming it. Without an access token, LoginActivity is opened and the check fails. An
        // empty list also fails, with its own toast.
        if (!itemViews.isEmpty()) {

            for (Object obj : itemViews) {
                RepairServiceItemView view = (RepairServiceItemView) obj;
                if (view.getRepairCause() == null || !view.getRepairCause().isFilledCause()) {
                    Toast.makeText(RepairActivity.this,
                            "请给 " + view.getServiceItem().getName() + " 录入故障情况",
                            Toast.LENGTH_SHORT).show();
                    return false;
                }
            }

            if (TextUtils.isEmpty(AppPreferences.getInstance().getToHomeAccessToken())) {
                LoginActivity.launch(this, -1);
                return false;
            }

            return true;
        } else {
            Toast.makeText(RepairActivity.this, "请选择要维修的项目", Toast.LENGTH_SHORT)
                    .show();
        }
        return false;
    }

    private void submitOrder() {
        showLoadingDialog();

        // One object per item, for example {"goods_id":…, "num":1, "audio":{"video":url}}. Inside
        // "audio", a video URL wins; otherwise voice and pic are sent when both URLs exist;
        // otherwise the text description is sent as beizhu.
        JSONArray x = new JSONArray();
        try {
            for (int i = 0; i < itemViews.size(); i++) {
                RepairServiceItemView view = (RepairServiceItemView) itemViews.get(i);

                JSONObject obj = new JSONObject();
                obj.put("goods_id", view.getServiceItem().getGoods_id());
                obj.put("num", 1);
                JSONObject audio = new JSONObject();
                if (!StringUtils.isEmpty(view.getRepairCause().getVideoUrl())) {
                    audio.put("video", view.getRepairCause().getVideoUrl());
                } else {
                    if (!StringUtils.isEmpty(view.getRepairCause().getAudioUrl()) && !StringUtils.isEmpty(view.getRepairCause().getPictureUrl())) {
                        audio.put("voice", view.getRepairCause().getAudioUrl());
                        audio.put("pic", view.getRepairCause().getPictureUrl());
                    } else {
                        audio.put("beizhu", view.getRepairCause().getTextDesc());
                    }
                }

                obj.put("audio", audio);
                x.put(obj);
            }
        } catch (JSONException e) {
            // A JSON error abandons the whole submission after the toast; no request is sent.
            Log.e(TAG, e.getMessage(), e);
            Toast.makeText(RepairActivity.this, "提交订单失败,请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        // The whole array is sent as a single string parameter named items.
        params.put("items", x.toString());

        DataRequest request = new DataRequest("https://app.service.example/android/v1/order/bat_add_cart.php", params,
                new AddCartListener(this), "data", Void.class);

        RequestManager.add(request);
    }

    private void uploadVideo(String path) {
        // A missing file shows a toast and no upload is started, so the chain stops at this item.
        if (!TextUtils.isEmpty(path) && FileUtil.isFileExists(path)) {
            uploadFile(path, "video/mpeg", getString(R.string.tip_upload_video_file_failed));
        } else {
            Toast.makeText(RepairActivity.this, R.string.tip_video_file_not_exist, Toast.LENGTH_SHORT).show();
        }
    }

    private void uploadAudio(String path) {
        if (!TextUtils.isEmpty(path) && FileUtil.isFileExists(path)) {
            uploadFile(path, "audio/x-aac", getString(R.string.tip_upload_audio_file_failed));
        } else {
            Toast.makeText(RepairActivity.this, R.string.tip_audio_file_not_exist, Toast.LENGTH_SHORT).show();
        }
    }

    private void uploadPicture(String path) {
        if (!TextUtils.isEmpty(path) && FileUtil.isFileExists(path)) {
            uploadFile(path, "image/jpeg", getString(R.string.tip_upload_picture_file_failed));
        } else {
            Toast.makeText(RepairActivity.this, R.string.tip_picture_file_not_exist, Toast.LENGTH_SHORT).show();
        }
    }

    private void uploadFile(String file, String contentType, final String failTip) {

        showLoadingDialog();
        try {
            // The upload runs through OssUploader with UploadFileListener, which receives the
            // content type and failTip. An exception thrown while starting it closes the dialog
            // and shows failTip here.
            OssUploader.uploadFile(contentType, file, new UploadFileListener(this, contentType, failTip));
        } catch (Exception e) {
            LogUtils.error(TAG, e.getMessage(), e);
            closeLoadingDialog();
            Toast.makeText(RepairActivity.this, failTip, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {

        // At most one local file is deleted per item: the first non-empty path among video, audio
        // and picture.
        for (int i = 0; i < itemViews.size(); i++) {
            RepairCause cause = ((RepairServiceItemView) itemViews.get(i)).getRepairCause();

            if (!StringUtils.isEmpty(cause.getVideoPath())) {
                FileUtil.deleteFile(cause.getVideoPath());
            } else if (!StringUtils.isEmpty(cause.getAudioPath())) {
                FileUtil.deleteFile(cause.getAudioPath());
            } else if (!StringUtils.isEmpty(cause.getPicturePath())) {
                FileUtil.deleteFile(cause.getPicturePath());
            }
        }

        // Listeners are cleared so the item views, the dialog and the selector stop calling back
        // into this activity once it is destroyed.
        for (int i = 0; i < rootLayout.getChildCount(); i++) {
            View view = rootLayout.getChildAt(i);
            if (view instanceof RepairServiceItemView) {
                ((RepairServiceItemView) view).setOnOperateListener(null);
            }
        }

        actionDialog.setOnPictureChoiceListener(null);
        serviceItemView.setOnAnimatingListener(null);
        serviceItemView.setOnServicePackageClickListener(null);
        serviceItemView.setOnServiceItemClickListener(null);

        super.onDestroy();
    }
}
