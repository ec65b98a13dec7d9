/*
 * Shows one service item of a repair request with a slot for its repair cause, which is given as a
 * video, as a picture with audio, or as text. bind stores the item and the cause, and refreshItem
 * shows either the cause-choice buttons or the cause preview. Clicks go to an OnOperateListener,
 * and media paths come back through setVideoCause, setPictureCause and setTextCause, which write
 * into the shared RepairCause and redraw the preview. Deleting the cause removes one local file,
 * blanks every cause field and brings back the choice buttons.
 */
package com.ralrarex.homeservice.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.model.RepairCause;
import com.ralrarex.homeservice.app.model.ServiceItem;
import com.ralrarex.homeservice.framework.utils.ClickUtils;
import com.ralrarex.homeservice.framework.utils.ImageUtil;
import com.ralrarex.homeservice.framework.utils.FileUtil;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.framework.volley.toolbox.NetworkImageView;
import com.ralrarex.homeservice.framework.volley.toolbox.DefaultImageListener;

public class RepairServiceItemView extends LinearLayout implements View.OnClickListener {

    private NetworkImageView itemIcon;

    private TextView itemName;

    private TextView itemDesc;

    /**
     * Asks the listener to remove the whole item.
     */
    private View deleteButton;

    /**
     * Clears only the cause, inside this view, without the listener.
     */
    private View deleteCauseButton;

    private TextView tipView;

    /**
     * Holds the cause-choice buttons. It and causeInfoLayout are switched together so only one of
     * them is visible.
     */
    private LinearLayout causeLayout;

    private LinearLayout causeInfoLayout;

    private FrameLayout videoCauseInfo;

    private ImageView videoCauseImage;

    private FrameLayout pictureCauseInfo;

    private ImageView pictureCauseImage;

    private TextView textCauseInfo;

    private FrameLayout byVideoLayout;

    private FrameLayout byRecordAndPictureLayout;

    /**
     * Made visible only in refreshItem, when the item has a non-empty gps array.
     */
    private FrameLayout byTextLayout;

    /**
     * Passed to NetworkImageView.setImageUrl together with the icon URL.
     */
    private String imageTag;

    private OnOperateListener operateListener;

    private ServiceItem serviceItem;

    /**
     * Never null once bind has run; the setters and click handlers depend on that.
     */
    private RepairCause repairCause;

    public void setOnOperateListener(OnOperateListener operateListener) {
        this.operateListener = operateListener;
    }

    public ServiceItem getServiceItem() {
        return serviceItem;
    }

    public RepairCause getRepairCause() {
        return repairCause;
    }

    public RepairServiceItemView(Context context) {
        super(context);
        initViews();
    }

    public RepairServiceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RepairServiceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The layout is inflated with attach set to true, so its views become children of this one.
     * Each clickable child sends its clicks to onClick, which tells them apart by id.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_repair_item, this, true);
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.white);

        deleteButton = findViewById(R.id.fl_delete);
        itemIcon = (NetworkImageView) findViewById(R.id.niv_item_icon);
        itemName = (TextView) findViewById(R.id.tv_item_name);
        itemDesc = (TextView) findViewById(R.id.tv_item_desc);

        causeLayout = (LinearLayout) findViewById(R.id.ll_record_cause);
        byVideoLayout = (FrameLayout) findViewById(R.id.fl_by_video);
        byRecordAndPictureLayout = (FrameLayout) findViewById(R.id.fl_by_record_and_picture);
        byTextLayout = (FrameLayout) findViewById(R.id.fl_by_text);

        causeInfoLayout = (LinearLayout) findViewById(R.id.ll_cause_info);
        videoCauseInfo = (FrameLayout) findViewById(R.id.fl_video_cause_info);
        videoCauseImage = (ImageView) findViewById(R.id.iv_video_cause_info);
        pictureCauseInfo = (FrameLayout) findViewById(R.id.fl_record_picture_cause_info);
        pictureCauseImage = (ImageView) findViewById(R.id.iv_record_picture_cause_info);
        textCauseInfo = (TextView) findViewById(R.id.tv_text_cause_info);

        deleteCauseButton = findViewById(R.id.fl_delete_cause);
        tipView = (TextView) findViewById(R.id.tv_tip);

        deleteButton.setOnClickListener(this);
        byVideoLayout.setOnClickListener(this);
        byRecordAndPictureLayout.setOnClickListener(this);
        byTextLayout.setOnClickListener(this);

        videoCauseInfo.setOnClickListener(this);
        pictureCauseInfo.setOnClickListener(this);
        deleteCauseButton.setOnClickListener(this);
    }

    /**
     * Must run before the setters or any click, since they read serviceItem and repairCause. A
     * null cause is replaced with an empty one, and a given cause is kept by reference, so setter
     * changes show up in the caller's object.
     */
    public void bind(String imageTag, ServiceItem serviceItem, RepairCause repairCause) {
        this.imageTag = imageTag;
        this.serviceItem = serviceItem;
        if (repairCause == null) {
            this.repairCause = new RepairCause();
        } else {
            this.repairCause = repairCause;
        }
        refreshItem();
    }

    /**
     * INVISIBLE rather than GONE keeps the tip's space, so the rows do not move.
     */
    public void setTipVisible(boolean nonCause) {
        if (nonCause) {
            tipView.setVisibility(VISIBLE);
        } else {
            tipView.setVisibility(INVISIBLE);
        }
    }

    /**
     * The icon is loaded only when the grey image URL is non-empty. A count of 3 shows as "x 3".
     */
    private void refreshItem() {
        if (!StringUtils.isEmpty(serviceItem.getImg_url_gray())) {
            itemIcon.setDefaultImageResId(R.drawable.icon_default);
            itemIcon.setImageUrl(imageTag, serviceItem.getImg_url_gray(), new DefaultImageListener());
        }
        itemName.setText(serviceItem.getName());
        itemDesc.setText("x " + serviceItem.getNum());

        if (serviceItem.getGps() != null && serviceItem.getGps().length > 0) {
            // Removing this padding and showing the text option changes the row when gps data
            // exists.
            byRecordAndPictureLayout.setPadding(0, 0, 0, 0);
            byTextLayout.setVisibility(VISIBLE);
        }

        if (repairCause != null && repairCause.isFilledCause()) {
            causeInfoLayout.setVisibility(VISIBLE);
            causeLayout.setVisibility(GONE);
            refreshCause();
        } else {
            causeInfoLayout.setVisibility(GONE);
            causeLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // A click is handled only when ClickUtils.isClickAllowed returns true for that view.
        if (ClickUtils.isClickAllowed(view)) {
            switch (view.getId()) {
                // The four choice cases pass this view along, so the listener can later call the
                // setters on the same row. The preview cases pass only the stored paths.
                case R.id.fl_delete: {
                    if (operateListener != null) {
                        operateListener.onDeleteClick(this, serviceItem);
                    }
                }
                break;
                case R.id.fl_by_video: {
                    if (operateListener != null) {
                        operateListener.onVideoClick(this, serviceItem);
                    }
                }
                break;
                case R.id.fl_by_record_and_picture: {
                    if (operateListener != null) {
                        operateListener.onRecordAndPictureClick(this, serviceItem);
                    }
                }
                break;
                case R.id.fl_by_text: {
                    if (operateListener != null) {
                        operateListener.onTextClick(this, serviceItem);
                    }
                }
                break;
                case R.id.fl_video_cause_info: {
                    if (operateListener != null) {
                        operateListener.onVideoCauseClick(repairCause.getVideoPath());
                    }
                }
                break;
                case R.id.fl_record_picture_cause_info:
                    if (operateListener != null) {
                        operateListener.onPictureCauseClick(repairCause.getPicturePath(), repairCause.getAudioPath());
                    }
                    break;
                case R.id.fl_delete_cause:
                    deleteCause();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only one file is deleted, checked in the order video, audio, picture, so a picture-and-audio
     * cause passes only its audio path to FileUtil.deleteFile. All seven fields are then blanked,
     * URLs included.
     */
    private void deleteCause() {
        if (!StringUtils.isEmpty(repairCause.getVideoPath())) {
            FileUtil.deleteFile(repairCause.getVideoPath());
        } else if (!StringUtils.isEmpty(repairCause.getAudioPath())) {
            FileUtil.deleteFile(repairCause.getAudioPath());
        } else if (!StringUtils.isEmpty(repairCause.getPicturePath())) {
            FileUtil.deleteFile(repairCause.getPicturePath());
        }
        repairCause.setVideoPath("");
        repairCause.setVideoUrl("");
        repairCause.setAudioPath("");
        repairCause.setAudioUrl("");
        repairCause.setPicturePath("");
        repairCause.setPictureUrl("");
        repairCause.setTextDesc("");

        causeLayout.setVisibility(VISIBLE);
        causeInfoLayout.setVisibility(GONE);
    }

    /**
     * Priority is video, then picture with audio, then text. A cause with both a video path and
     * text shows only the video thumbnail. If the cause counts as filled but none of the three
     * branches match, the child views keep their earlier state.
     */
    private void refreshCause() {
        if (repairCause != null && repairCause.isFilledCause()) {
            causeInfoLayout.setVisibility(VISIBLE);
            causeLayout.setVisibility(GONE);
            if (!StringUtils.isEmpty(repairCause.getVideoPath())) {
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(repairCause.getVideoPath(),
                        MediaStore.Video.Thumbnails.MICRO_KIND);
                videoCauseImage.setImageBitmap(bitmap);
                videoCauseInfo.setVisibility(VISIBLE);
                pictureCauseInfo.setVisibility(GONE);
                textCauseInfo.setVisibility(INVISIBLE);
                textCauseInfo.setText("");
            } else if (!StringUtils.isEmpty(repairCause.getPicturePath()) &&
                    !StringUtils.isEmpty(repairCause.getAudioPath())) {
                pictureCauseInfo.setVisibility(VISIBLE);
                videoCauseInfo.setVisibility(GONE);
                textCauseInfo.setVisibility(INVISIBLE);
                textCauseInfo.setText("");
                ViewGroup.LayoutParams lp = pictureCauseImage.getLayoutParams();
                // The picture is decoded at the image view's layout size. A null result leaves the
                // earlier bitmap in place.
                Bitmap bitmap = ImageUtil.decodeBitmap(repairCause.getPicturePath(), lp.width, lp.height);
                if (bitmap != null) {
                    pictureCauseImage.setImageBitmap(bitmap);
                }
            } else if (!StringUtils.isEmpty(repairCause.getTextDesc())) {
                videoCauseInfo.setVisibility(GONE);
                pictureCauseInfo.setVisibility(GONE);
                textCauseInfo.setVisibility(VISIBLE);
                textCauseInfo.setText(repairCause.getTextDesc());
            }
        }
    }

    /**
     * The item delete button becomes INVISIBLE, which keeps its space, while the cause delete
     * button becomes GONE.
     */
    public void hideDeleteButtons() {
        deleteButton.setVisibility(View.INVISIBLE);
        deleteCauseButton.setVisibility(View.GONE);
    }

    /**
     * Empty input is ignored. Other fields are not cleared, so a video set after text keeps the
     * text, but refreshCause shows the video.
     */
    public void setVideoCause(String videoPath) {
        if (!StringUtils.isEmpty(videoPath)) {
            repairCause.setVideoPath(videoPath);
            refreshCause();
        }
    }

    /**
     * Both paths are needed; with only one of them, nothing changes.
     */
    public void setPictureCause(String picturePath, String audioPath) {
        if (!StringUtils.isEmpty(picturePath) && !StringUtils.isEmpty(audioPath)) {
            repairCause.setPicturePath(picturePath);
            repairCause.setAudioPath(audioPath);
            refreshCause();
        }
    }

    public void setTextCause(String desc) {
        if (!StringUtils.isEmpty(desc)) {
            repairCause.setTextDesc(desc);
            refreshCause();
        }
    }

    /**
     * Callbacks for the item row: the first four carry this view and its item, and the last two
     * carry the stored cause paths.
     */
    public static interface OnOperateListener {

        void onDeleteClick(RepairServiceItemView view, ServiceItem data);

        void onVideoClick(RepairServiceItemView view, ServiceItem data);

        void onRecordAndPictureClick(RepairServiceItemView view, ServiceItem data);

        void onTextClick(RepairServiceItemView view, ServiceItem data);

        void onVideoCauseClick(String videoPath);

        void onPictureCauseClick(String picturePath, String audioPath);
    }
}
