/*
 * Records a video through RecordVideoView and returns its file path to the activity that started
 * it with start(). The record button toggles between starting and finishing a recording, and the
 * cancel area throws the recording away. The lifecycle methods split the camera work: onStart sets
 * up the surface or camera, onResume starts preview, onPause releases the recorder and stops
 * preview, and onStop releases the camera.
 */
package com.ralrarex.homeservice.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.framework.utils.ClickUtils;
import com.ralrarex.homeservice.app.view.RecordVideoView;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.utils.StringUtils;

public class RecordVideoActivity extends BaseActivity implements View.OnClickListener {

    private RecordVideoView preview;
    private ImageView recordButton;
    private LinearLayout cancelLayout;

    /**
     * True only between a successful startRecording and the next finish, cancel or lifecycle
     * reset; it decides which branch a record tap takes.
     */
    private boolean recording = false;

    @Override
    protected int getActivityTheme() {
        return android.R.style.Theme_NoTitleBar_Fullscreen;
    }

    public static void start(Activity source, int requestCode) {
        Intent i = new Intent(source, RecordVideoActivity.class);
        source.startActivityForResult(i, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_video);

        preview = (RecordVideoView) findViewById(R.id.rvv_preview);
        cancelLayout = (LinearLayout) findViewById(R.id.ll_cancel);
        recordButton = (ImageView) findViewById(R.id.iv_record);

        recordButton.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtils.isClickAllowed(v)) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_record:
                if (recording) {
                    recording = false;

                    // The flag is cleared before finishRecording is tried. On false, preview
                    // restarts and the controls return to the idle record state; on true, nothing
                    // changes here.
                    boolean recordResult = preview.finishRecording();
                    if (!recordResult) {
                        preview.startPreview();
                        cancelLayout.setVisibility(View.INVISIBLE);
                        recordButton.setImageResource(R.drawable.btn_record_video);
                    }
                } else {
                    // State and controls change only when startRecording reports success, so a
                    // failed start leaves the idle UI as it was.
                    boolean start = preview.startRecording(new StartRecordCallback(this));
                    if (start) {
                        recording = true;

                        cancelLayout.setVisibility(View.VISIBLE);
                        recordButton.setImageResource(R.drawable.btn_stop_video);
                    }
                }
                break;
            case R.id.ll_cancel:
                recording = false;

                // The recorder is released before preview is cycled off and on, which returns to
                // live preview without a result.
                preview.releaseRecorder();
                preview.stopPreview();
                preview.startPreview();

                cancelLayout.setVisibility(View.INVISIBLE);
                recordButton.setImageResource(R.drawable.btn_record_video);
                break;
            default:
                break;
        }
    }

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);

        // Every message is handled the same way, whatever its what code. A non-empty path is
        // returned under BUNDLE_OUTPUT_KEY_VIDEO_PATH; an empty one only shows the failure toast
        // and the screen stays open.
        String videoFile = preview.getVideoFile();
        if (!StringUtils.isEmpty(videoFile)) {
            Intent intent = new Intent();
            intent.putExtra("BUNDLE_OUTPUT_KEY_VIDEO_PATH", videoFile);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            Toast.makeText(this, R.string.tip_video_record_fail, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        preview.initSurfaceOrCamera();
    }

    @Override
    public void onResume() {
        super.onResume();

        preview.startPreview();
        // Reset here because onPause releases the recorder.
        recording = false;

        cancelLayout.setVisibility(View.INVISIBLE);
        recordButton.setImageResource(R.drawable.btn_record_video);
    }

    @Override
    public void onPause() {
        super.onPause();

        recording = false;
        preview.releaseRecorder();
        preview.stopPreview();

        cancelLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        preview.releaseCamera();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
