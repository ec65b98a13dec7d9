/*
 * Shows a picture and records or plays a short voice note attached to it, in two modes chosen by
 * the editable extra. In view mode the picture path goes straight into the image view, recording
 * is hidden and an existing note is offered for playback. In edit mode the picture is fetched
 * through ImageDownloader, touches on the record button go to RecordTouchListener, and confirm
 * returns the picture and note paths as the activity result. Recording and playback exclude each
 * other by disabling the other button, and onPause stops both. A recording moves from
 * tempRecordPath to recordPath only once finishRecording accepts it.
 */
package com.ralrarex.homeservice.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.utils.ImageDownloader;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.utils.FileUtil;
import com.ralrarex.homeservice.framework.utils.LogUtils;
import com.ralrarex.homeservice.framework.utils.FilePaths.StoragePaths;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.framework.volley.toolbox.DefaultImageListener;
import com.ralrarex.homeservice.framework.volley.toolbox.NetworkImageView;

import java.io.File;
import java.io.IOException;

public class PictureRecordActivity extends BaseActivity implements View.OnClickListener {

	static final String TAG = PictureRecordActivity.class.getSimpleName();

	ImageView recordButton;
	private ImageView playButton;
	private LinearLayout confirmLayout;
	private LinearLayout cancelLayout;

	private ImageView volumeIcon;
	private LinearLayout recordTipLayout;
	private TextView recordTipView;

	private NetworkImageView pictureView;
	private DefaultImageListener imageLoader;

	private boolean editable;
	/**
	 * Picture path passed in by the caller; in view mode it goes straight to the image view.
	 */
	String picturePath;
	/**
	 * Note path from startViewer; it is adopted as recordPath only when it lies under the record
	 * directory.
	 */
	private String recordPathInput;
	/**
	 * Path of the accepted note, which startPlayback plays and confirm returns.
	 */
	private String recordPath = null;

	/**
	 * Picture shown after the edit-mode load; confirm requires it to be non-empty.
	 */
	String outputPicturePath = null;
	/**
	 * File currently or last being recorded; it becomes null once finishRecording accepts it.
	 */
	private String tempRecordPath = null;

	private MediaPlayer player = null;
	MediaRecorder recorder = null;
	/**
	 * Whole seconds since the epoch, which finishRecording compares with the finish time.
	 */
	private long recordStartTime = 0;

	/**
	 * Together with recorder, this keeps startRecording and stopRecording from running twice.
	 */
	private boolean recording;

	// 开始录制时的触摸坐标及滑动取消的阈值
	float startY = 0;
	float startX = 0;
	float touchSlopX = 0;
	float touchSlopY = 0;
	/**
	 * Set by updateCancelHint as the finger moves, and cleared at each recording start.
	 */
	boolean cancelRecord = false;

	/**
	 * Opens view mode, which returns no result.
	 */
	public static void startViewer(Context context, String picture, String audio) {
		final Intent intent = new Intent(context.getApplicationContext(), PictureRecordActivity.class);
		intent.putExtra("BundleInputKey_PicturePath", picture);
		intent.putExtra("BundleInputKey_RecordPath", audio);
		context.startActivity(intent);
	}

	/**
	 * Opens edit mode; the caller gets RESULT_OK with both paths only when confirm succeeds.
	 */
	public static void startEdit(Activity activity, int requestCode, String picturePath) {
		final Intent intent = new Intent(activity.getApplicationContext(), PictureRecordActivity.class);
		intent.putExtra("BundleInputKey_Editable", true);
		intent.putExtra("BundleInputKey_PicturePath", picturePath);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picture_record);

		final Intent intent = getIntent();
		editable = intent.getBooleanExtra("BundleInputKey_Editable", false);
		picturePath = intent.getStringExtra("BundleInputKey_PicturePath");
		recordPathInput = intent.getStringExtra("BundleInputKey_RecordPath");

		initViews();
	}

	/**
	 * Shows the loading dialog, which handleUiMessage closes.
	 */
	private void loadPicture() {
		showLoadingDialog();

		final PictureLoadCallback callback = new PictureLoadCallback(this);
		ImageDownloader.load(callback);
	}

	/**
	 * Created with this activity at construction. startRecording posts it 300 ms after recording
	 * starts, and stopRecording removes it.
	 */
	Runnable volumeUpdater = new VolumeUpdateRunnable(this);

	private void initViews() {
		recordTipLayout = (LinearLayout) findViewById(R.id.ll_record_tip);
		volumeIcon = (ImageView) findViewById(R.id.iv_volume);
		recordButton = (ImageView) findViewById(R.id.iv_record);
		recordTipView = (TextView) findViewById(R.id.tv_record_tip);
		playButton = (ImageView) findViewById(R.id.iv_play);
		pictureView = (NetworkImageView) findViewById(R.id.iv_picture);
		cancelLayout = (LinearLayout) findViewById(R.id.ll_cancel);
		confirmLayout = (LinearLayout) findViewById(R.id.ll_confirm);

		recordButton.setOnTouchListener(recordTouchListener);
		playButton.setOnClickListener(this);
		cancelLayout.setOnClickListener(this);
		confirmLayout.setOnClickListener(this);
		// Hidden until a recording is accepted, so confirm cannot be tapped before that.
		confirmLayout.setVisibility(View.INVISIBLE);

		imageLoader = new DefaultImageListener();
		if (editable) {
			loadPicture();
		} else {
			pictureView.setImageUrl(getActivitySimpleName(), picturePath, imageLoader);
			pictureView.setDefaultImageResId(R.drawable.icon_default);
			recordButton.setVisibility(View.INVISIBLE);
			showExistingRecord();
		}
	}

	private void showExistingRecord() {
		if (!StringUtils.isEmpty(recordPathInput)) {
			// A path outside the record directory is ignored, which leaves recordPath null and the
			// play button not made visible.
			if (recordPathInput.startsWith(StoragePaths.instance.recordDir)) {
				recordPath = recordPathInput;
				playButton.setVisibility(View.VISIBLE);
			}
		}
	}

	private View.OnTouchListener recordTouchListener = new RecordTouchListener(this);

	/**
	 * Every UI message, whatever its content, shows outputPicturePath and closes the loading
	 * dialog.
	 */
	@Override
	protected void handleUiMessage(Message msg) {
		super.handleUiMessage(msg);
		pictureView.setImageUrl(getActivitySimpleName(), outputPicturePath, imageLoader);
		pictureView.setDefaultImageResId(R.drawable.icon_default);
		closeLoadingDialog();
	}

	@Override
	protected int getActivityTheme() {
		return android.R.style.Theme_NoTitleBar_Fullscreen;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_play:
				if (player != null && player.isPlaying()) {
					stopPlayback();
				} else {
					startPlayback();
				}
				break;
			case R.id.ll_cancel:
				if (player != null && player.isPlaying()) {
					stopPlayback();
				} else {
					finish();
				}
				break;
			case R.id.ll_confirm:
				// Does nothing unless both a picture and an accepted note exist.
				if (!StringUtils.isEmpty(outputPicturePath) && !StringUtils.isEmpty(recordPath)) {
					final Intent intent = new Intent();
					intent.putExtra("BundleOutputKey_PicturePath", outputPicturePath);
					intent.putExtra("BundleOutputKey_RecordPath", recordPath);
					setResult(RESULT_OK, intent);
					finish();
				}
				break;
			case R.id.iv_left_title_button:
				finish();
				break;
		}
	}

	/**
	 * Marks the recording as cancelled once the finger leaves a box around the start point. The
	 * box reaches left by touchSlopX, right by twice touchSlopX and up by 1.5 times touchSlopY,
	 * with no lower limit. For example, with a start of (100, 500) and slops of 20, a move to
	 * (130, 475) keeps recording, while (150, 500) or (100, 465) sets cancelRecord.
	 */
	final void updateCancelHint(final float x, final float y) {
		if (x < startX - touchSlopX || x > startX + touchSlopX * 2
				|| y < startY - touchSlopY * 1.5) {
			cancelRecord = true;
			recordTipView.setText(R.string.tip_release_finger_to_cancel_record);
			recordTipView.setBackgroundResource(R.color.light_red);
		} else {
			cancelRecord = false;
			recordTipView.setText(R.string.tip_slide_finger_to_cancel_record);
			recordTipView.setBackgroundResource(R.color.transparent);
		}
	}

	/**
	 * Acts only when no recording is in progress: it sets up the tip UI, disables playback and
	 * starts a new MediaRecorder.
	 */
	final synchronized void startRecording() {
		if (recorder == null || !recording) {
			recording = true;
			cancelRecord = false;
			recordTipLayout.setVisibility(View.VISIBLE);
			volumeIcon.setImageResource(R.drawable.icon_volume_0);
			recordTipView.setText(R.string.tip_slide_finger_to_cancel_record);
			recordTipView.setBackgroundResource(R.color.transparent);
			playButton.setEnabled(false);

			recorder = new MediaRecorder();
			// MediaRecorder needs the source set before the output format, and the output file and
			// encoder set after it.
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			// Must run before setOutputFile, because it replaces tempRecordPath with a fresh name.
			prepareRecordFile();
			recorder.setOutputFile(tempRecordPath);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			try {
				recorder.prepare();
				recorder.start();
				recordStartTime = System.currentTimeMillis() / 1000;
				mUiHandler.postDelayed(volumeUpdater, 300);
			} catch (IOException e) {
				e.printStackTrace();
				LogUtils.error(TAG, "prepare() failed");
				// recording is already true and recorder is set, so stopRecording passes its guard
				// and releases them.
				stopRecording();
			} catch (RuntimeException e) {
				e.printStackTrace();
				LogUtils.error(TAG, "start() failed");
				stopRecording();
			}
		}
	}

	/**
	 * Acts only while recording. The volume updater is removed first so it cannot run against a
	 * released recorder.
	 */
	final synchronized void stopRecording() {
		if (recorder != null && recording) {
			mUiHandler.removeCallbacks(volumeUpdater);
			recording = false;
			playButton.setEnabled(true);
			try {
				// stop() throws RuntimeException when no valid audio was captured, such as after a
				// very short press; the exception is ignored so that release still runs.
				recorder.stop();
			} catch (RuntimeException e) {
			}
			recorder.release();
			recorder = null;
			recordTipLayout.setVisibility(View.INVISIBLE);
			recordTipView.setText(R.string.tip_slide_finger_to_cancel_record);
			recordTipView.setBackgroundResource(R.color.transparent);
		}
	}

	/**
	 * Deletes the previous unaccepted temp file, then names a new one under the record directory
	 * from the current time in milliseconds and creates its directory if needed.
	 */
	private void prepareRecordFile() {
		if (!StringUtils.isEmpty(tempRecordPath)) {
			final File fileTemp = new File(tempRecordPath);
			if (fileTemp.exists()) {
				fileTemp.delete();
			}
		}
		tempRecordPath = StoragePaths.instance.recordDir + System.currentTimeMillis() + ".aac";
		final File file = new File(tempRecordPath);
		if (!file.exists()) {
			file.getParentFile().mkdirs();
		}
	}

	/**
	 * Accepts the recording only if it lasted at least 3 whole seconds and the file is not empty.
	 * For example, a start at second 100 and a finish at 102 give 2, so the file is deleted and a
	 * too-short toast is shown. An accepted file becomes recordPath, and tempRecordPath is cleared
	 * so that prepareRecordFile will not delete it.
	 */
	final void finishRecording() {
		final long recordFinishTime = System.currentTimeMillis() / 1000;
		if (recordFinishTime - recordStartTime < 3 || new File(tempRecordPath).length() == 0) {
			FileUtil.deleteFile(tempRecordPath);
			Toast.makeText(this, R.string.tip_audio_record_time_is_short, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, R.string.tip_record_is_finish, Toast.LENGTH_SHORT).show();
			playButton.setVisibility(View.VISIBLE);
			playButton.setImageResource(R.drawable.icon_play);
			confirmLayout.setVisibility(View.VISIBLE);
			recordPath = tempRecordPath;
			tempRecordPath = null;
		}
	}

	/**
	 * Starts only when nothing is playing and the note file exists; the record button stays
	 * disabled during playback.
	 */
	private synchronized void startPlayback() {
		if (player == null || !player.isPlaying()) {
			if (!StringUtils.isEmpty(recordPath) && FileUtil.isFileExists(recordPath)) {
				try {
					recordButton.setEnabled(false);
					player = new MediaPlayer();
					player.setOnCompletionListener(new PlaybackCompletionListener(this));
					player.setDataSource(recordPath);
					player.prepare();
					player.start();
					playButton.setImageResource(R.drawable.sound_animation_list);
					final AnimationDrawable spinAnimation = (AnimationDrawable) playButton.getDrawable();
					// The drawable set from sound_animation_list is started so the button animates
					// while playing.
					if (spinAnimation != null) spinAnimation.start();
				} catch (IOException e) {
					LogUtils.error(TAG, "播放失败");
				}
			} else {
				Toast.makeText(this, "音频文件不存在!", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Re-enables recording, stops and releases the player, then restores the play icon. An
	 * IllegalStateException from stop() is ignored so that release still runs.
	 */
	final synchronized void stopPlayback() {
		if (player != null) {
			recordButton.setEnabled(true);
			try {
				player.stop();
			} catch (IllegalStateException e) {
			}
			player.release();
			player = null;
			if (playButton.getDrawable() instanceof AnimationDrawable) ((AnimationDrawable) playButton.getDrawable()).stop();
			playButton.setImageResource(R.drawable.icon_play);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Both are stopped on pause so the microphone and player are released when the screen
		// leaves the foreground.
		stopRecording();
		stopPlayback();
	}

	/**
	 * Maps a volume value to one of six icons using upper bounds of 60, 72, 80, 85 and 88. For
	 * example, 75 is above 72 and at most 80, so icon_volume_2 is shown. A negative value fails
	 * the first test and falls to icon_volume_1.
	 */
	final void updateVolumeIcon(final double volume) {
		// 按音量值切换音量图标
		if (0 <= volume && volume <= 60) {
			volumeIcon.setImageResource(R.drawable.icon_volume_0);
		} else if (volume <= 72) {
			volumeIcon.setImageResource(R.drawable.icon_volume_1);
		} else if (volume <= 80) {
			volumeIcon.setImageResource(R.drawable.icon_volume_2);
		} else if (volume <= 85) {
			volumeIcon.setImageResource(R.drawable.icon_volume_3);
		} else if (volume <= 88) {
			volumeIcon.setImageResource(R.drawable.icon_volume_4);
		} else {
			volumeIcon.setImageResource(R.drawable.icon_volume_5);
		}
	}


}
