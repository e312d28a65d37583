/*
 * Stand-in for lib_zxing's CaptureFragment (com.uuzuche.lib_zxing), which no registry serves: a
 * scanner over a plain stand-in camera. The camera's frame is the image file that the setting
 * camera.image (a system property) names; the fragment shows it under its layout and decodes it
 * for real with zxing core each time the preview starts. A frame is reported once; reStart() goes
 * on scanning for a new one.
 */
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;

public class CaptureFragment extends Fragment {

    /** The setting that names the camera's frame. */
    public static final String CAMERA_IMAGE = "camera.image";

    static boolean torch;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CodeUtils.AnalyzeCallback analyzeCallback;
    private ImageView preview;
    private boolean previewing;
    private String reported;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        preview = new ImageView(inflater.getContext());
        preview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        root.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Bundle args = getArguments();
        if (args != null && args.getInt(CodeUtils.LAYOUT_ID) != 0) {
            inflater.inflate(args.getInt(CodeUtils.LAYOUT_ID), root, true);
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        reStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        onStopCamer();
        torch = false;
    }

    public void onStopCamer() {
        previewing = false;
        handler.removeCallbacksAndMessages(null);
    }

    /** Starts the preview again; the frame is read as the camera delivers it, after this call. */
    public void reStart() {
        previewing = true;
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                scanFrame();
            }
        });
    }

    private void scanFrame() {
        String path = System.getProperty(CAMERA_IMAGE, "");
        File file = new File(path);
        if (!previewing || path.isEmpty() || !file.isFile()) {
            return;
        }
        Bitmap frame = CodeUtils.read(path);
        preview.setImageBitmap(frame);
        String result = CodeUtils.decode(frame);
        String key = file.getAbsolutePath() + "@" + file.lastModified();
        if (result != null && !key.equals(reported) && analyzeCallback != null) {
            reported = key;
            previewing = false;
            analyzeCallback.onAnalyzeSuccess(frame, result);
        }
    }
}
