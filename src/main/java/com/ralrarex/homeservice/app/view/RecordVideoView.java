/*
 * Records a short MP4 clip from the device camera while showing a live preview above a thin
 * progress bar. Setup runs in two stages. The first initSurfaceOrCamera call only registers a
 * surface callback, whose surfaceCreated opens the camera and starts the preview; a later call
 * opens the camera directly. startRecording creates the output file, builds a MediaRecorder on the
 * unlocked camera and schedules a one-second timer, while onTimerTick counts seconds and ends the
 * clip at ten. Shared boolean flags stop each step from running twice, and surfaceDestroyed resets
 * the surface and preview flags so the cycle can start again.
 */
package com.ralrarex.homeservice.app.view;

import android.content.Context;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.framework.utils.DisplayUtils;
import com.ralrarex.homeservice.framework.utils.LogUtils;
import com.ralrarex.homeservice.framework.utils.FilePaths.StoragePaths;

import java.io.File;
import java.io.IOException;
import java.util.Timer;

public class RecordVideoView extends LinearLayout implements MediaRecorder.OnErrorListener {

    private static final String TAG = RecordVideoView.class.getSimpleName();

    private SurfaceHolder surfaceHolder;
    private SurfaceHolder.Callback surfaceCallback;
    private MediaRecorder mediaRecorder;
    private Camera camera;
    private Timer timer;
    private SurfaceView surfaceView;
    private ProgressBar progressBar;
    private RecordFinishListener listener;
    private int elapsedSeconds;
    /**
     * Stays null until createVideoFile succeeds, and is set back to null when file creation fails.
     */
    private File videoFile = null;
    /**
     * Set only by the surface callback; every camera method skips its work while this is false.
     */
    private boolean surfaceAvailable = false;
    /**
     * Picks the branch in initSurfaceOrCamera; cleared in surfaceDestroyed so the callback is
     * registered again next time.
     */
    private boolean surfaceInitialized = false;
    /**
     * Makes releaseRecorder stop the recorder at most once per recording, and makes onTimerTick
     * ignore ticks after that.
     */
    private boolean recorderStopped = false;
    private boolean previewing = false;
    /**
     * Guards finishRecording against a second run; reset to false when the clip was too short.
     */
    private boolean recordFinished = false;

    /**
     * Returns an empty string instead of null when no file has been created.
     */
    public String getVideoFile() {
        return this.videoFile == null ? "" : this.videoFile.getAbsolutePath();
    }

    public RecordVideoView(Context context) {
        this(context, null);
    }

    public RecordVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);

        surfaceView = new SurfaceView(getContext());
        // A height of 0 with weight 1 lets the preview take all the height left after the progress
        // bar's fixed 2 dp.
        LinearLayout.LayoutParams sfvLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f);
        surfaceView.setLayoutParams(sfvLp);
        surfaceHolder = surfaceView.getHolder();
        progressBar = (ProgressBar) LayoutInflater.from(getContext()).inflate(R.layout.layout_horizontal_progressbar, this, false);
        LinearLayout.LayoutParams pbLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dipToPx(2.0F));
        progressBar.setLayoutParams(pbLp);
        // Ten steps match the ten-second limit in onTimerTick, so the bar is full when recording
        // ends on its own.
        progressBar.setMax(10);
        surfaceCallback = new SurfaceCallback();
        addView(surfaceView);
        addView(progressBar);
    }

    /**
     * Each call after the first only tries the camera, and openCamera does nothing until
     * surfaceCreated has marked the surface available. An IOException from attaching the preview
     * is logged, not rethrown.
     */
    public void initSurfaceOrCamera() {
        if (!surfaceInitialized) {
            Log.d(TAG, "init surface");
            this.surfaceInitialized = true;
            surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(surfaceCallback);
        } else {
            Log.d(TAG, "init camera");
            try {
                openCamera();
            } catch (IOException e) {
                LogUtils.error(RecordVideoView.class.getSimpleName(), e.getMessage(), e);
            }
        }
    }

    /**
     * If Camera.open throws, camera stays null, so configuration and preview attachment are
     * skipped. An IOException from setPreviewDisplay reaches the caller.
     */
    private void openCamera() throws IOException {
        if (camera == null && surfaceAvailable) {
            try {
                camera = Camera.open();
            } catch (Exception e) {
                LogUtils.error(RecordVideoView.class.getSimpleName(), e.getMessage(), e);
                releaseCamera();
            }

            if (camera != null) {
                configureCamera();
                // The 90-degree preview rotation matches the orientation hint given to the
                // recorder.
                camera.setDisplayOrientation(90);
                camera.setPreviewDisplay(surfaceHolder);
            }
        }
    }

    /**
     * Unlocking after the preview starts lets MediaRecorder.setCamera take the camera, and
     * releaseCamera locks it again before release. The previewing flag keeps preview from starting
     * twice.
     */
    public synchronized void startPreview() {
        if (camera != null && surfaceAvailable && !previewing) {
            Log.d(TAG, "start preview");
            previewing = true;
            camera.startPreview();
            camera.autoFocus(null);
            camera.unlock();
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && surfaceAvailable && previewing) {
            Log.d(TAG, "stop preview");
            previewing = false;
            camera.stopPreview();
        }
    }

    /**
     * Also releases the holder's Surface and clears previewing. Nulling camera lets a later
     * openCamera open a fresh instance.
     */
    public synchronized void releaseCamera() {
        if (camera != null && surfaceAvailable) {
            Log.d(TAG, "release camera");
            camera.lock();
            camera.release();
            camera = null;
            Surface surface = surfaceHolder.getSurface();
            surface.release();
            previewing = false;
        }
    }

    /**
     * Sets the preview size and continuous-video focus before the preview attaches.
     */
    private void configureCamera() {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();

            Camera.Size bestPreviewSize = null;

            // pick the first preview size whose width is closest to 800
            for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                // Widths 1280, 720 and 960 give distances 480, 80 and 160, so 720 wins. Strict
                // less-than keeps the first of equal distances: with 720 and 880, whichever is
                // listed first.
                if (bestPreviewSize == null || Math.abs(size.width - 800) <
                        Math.abs(bestPreviewSize.width - 800)) {
                    bestPreviewSize = size;
                }
            }
            LogUtils.info(RecordVideoView.class.getSimpleName(), "preview sizes: width = " + bestPreviewSize.width + " , height = " + bestPreviewSize.height);
            parameters.setPreviewSize(bestPreviewSize.width, bestPreviewSize.height);
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            camera.setParameters(parameters);
        }
    }

    /**
     * createTempFile adds its own unique part after the "video" plus seconds prefix, so two
     * recordings in the same second get distinct files.
     */
    private void createVideoFile() {
        File folder = new File(StoragePaths.Dirs.VIDEO_DIR);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        try {
            videoFile = File.createTempFile("video" + System.currentTimeMillis() / 1000, ".mp4", folder);
        } catch (IOException e) {
            videoFile = null;
            LogUtils.error(RecordVideoView.class.getSimpleName(), e.getMessage(), e);
        }
    }

    /**
     * The calls follow MediaRecorder's required order: camera and sources, then profile, output
     * file, prepare, start. An IOException from prepare reaches the caller; a failing start
     * releases the recorder and returns false.
     */
    private boolean startMediaRecorder() throws IOException {
        boolean success = true;

        mediaRecorder = new MediaRecorder();
        mediaRecorder.reset();
        if (camera != null) {
            mediaRecorder.setCamera(camera);
        }
        mediaRecorder.setOnErrorListener(this);
        mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // Takes the 480p profile of camera 0, then overrides its container and codecs.
        CamcorderProfile profile = CamcorderProfile.get(0, CamcorderProfile.QUALITY_480P);
        profile.fileFormat = MediaRecorder.OutputFormat.MPEG_4;
        profile.audioCodec = MediaRecorder.AudioEncoder.AAC;
        profile.videoCodec = MediaRecorder.VideoEncoder.MPEG_4_SP;
        mediaRecorder.setProfile(profile);
        // Tags the file so players rotate it the same way as the preview.
        mediaRecorder.setOrientationHint(90);
        mediaRecorder.setOutputFile(videoFile.getAbsolutePath());
        mediaRecorder.prepare();

        try {
            mediaRecorder.start();
        } catch (Exception e) {
            LogUtils.error(RecordVideoView.class.getSimpleName(), e.getMessage(), e);
            releaseRecorder();
            success = false;
        }
        return success;
    }

    /**
     * Returns false when no file can be made, when the recorder fails to start, or on IOException.
     * Counters and flags are reset only after the recorder has started.
     */
    public boolean startRecording(RecordFinishListener listener) {
        this.listener = listener;
        createVideoFile();
        if (videoFile == null) {
            return false;
        }
        try {
            if (camera == null) {
                openCamera();
            }
            if (startMediaRecorder()) {
                recorderStopped = false;
                recordFinished = false;
                elapsedSeconds = 0;
                timer = new Timer();
                // The first run has no delay, and later runs come every 1000 ms.
                timer.schedule(new ElapsedTimerTask(this), 0, 1000);
                return true;
            }
        } catch (IOException e) {
            LogUtils.error(RecordVideoView.class.getSimpleName(), e.getMessage(), e);
        }
        return false;
    }

    /**
     * After ten counted ticks it calls finishRecording. That method takes the same monitor, which
     * Java lets this thread enter again.
     */
    synchronized final void onTimerTick() {
        if (!recordFinished && !recorderStopped) {
            elapsedSeconds++;
            progressBar.setProgress(elapsedSeconds);
            if (elapsedSeconds == 10) {
                finishRecording();
            }
        }
    }

    /**
     * A clip is kept only when elapsedSeconds is above 1. At 1 the file is deleted, a toast
     * appears and false is returned; at 2 or more the listener is told and true is returned.
     */
    public synchronized boolean finishRecording() {
        if (!recordFinished) {
            recordFinished = true;
            releaseRecorder();
            stopPreview();
            if (elapsedSeconds > 1) {
                if (listener != null) {
                    listener.onFinished();
                }
                return true;
            } else {
                if (videoFile != null) {
                    videoFile.delete();
                }
                // Cleared so a later finishRecording is not stopped by the guard above.
                recordFinished = false;
                Toast.makeText(getContext(), R.string.tip_video_record_time_is_short, Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Always clears progress and cancels the timer. stop and release are wrapped separately, so a
     * throwing stop still lets release run.
     */
    public synchronized void releaseRecorder() {
        progressBar.setProgress(0);
        if (timer != null) {
            timer.cancel();
        }
        if (mediaRecorder != null && !recorderStopped) {
            recorderStopped = true;
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.setPreviewDisplay(null);
            try {
                mediaRecorder.stop();
            } catch (Exception e) {
                LogUtils.error(RecordVideoView.class.getSimpleName(), e.getMessage(), e);
            }
            try {
                mediaRecorder.release();
            } catch (Exception e) {
                LogUtils.error(RecordVideoView.class.getSimpleName(), e.getMessage(), e);
            }
        }
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        if (mr != null) {
            try {
                mr.reset();
            } catch (Exception e) {
                LogUtils.error(RecordVideoView.class.getSimpleName(), e.getMessage(), e);
            }
        }
    }

    private class SurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                // Set before openCamera, because openCamera and startPreview both do nothing while
                // it is false.
                surfaceAvailable = true;
                openCamera();
                startPreview();
            } catch (IOException e) {
                LogUtils.error(RecordVideoView.class.getSimpleName(), e.getMessage(), e);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int i, int i1, int i2) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // These must run before surfaceAvailable is cleared, because both check it.
            stopPreview();
            releaseCamera();
            surfaceHolder.removeCallback(surfaceCallback);
            surfaceAvailable = false;
            surfaceInitialized = false;
            previewing = false;
        }
    }

    /**
     * Called only when finishRecording keeps a clip.
     */
    public interface RecordFinishListener {
        void onFinished();
    }
}
