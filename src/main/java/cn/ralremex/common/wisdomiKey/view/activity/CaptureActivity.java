/*
 * Shows a camera preview on a SurfaceView and decodes its frames one at a time with a ZXing reader
 * limited to QR codes. Both the surface callbacks and the activity's resume and pause open and
 * close the camera. The hasSurface flag records whether the surface exists, so onResume can reopen
 * the camera at once instead of waiting for surfaceCreated. After each failed decode a new
 * one-shot preview callback is armed, so only one frame is handled at a time. A successful decode
 * closes the camera and finishes with the text as the result.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralremex.common.wisdomiKey.R;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * 二维码扫描界面
 * 打开相机预览，逐帧（NV21）交给 zxing 解码，解出文字后以 "RESULT" 返回 RESULT_OK；
 * 返回键或标题栏返回则取消，不带结果。
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback,
		Camera.PreviewCallback, View.OnClickListener {
	private static final String TAG = CaptureActivity.class.getName();
	public static final String QR_RESULT = "RESULT";

	private ImageView img_back;
	private TextView txt_title;
	private SurfaceView preview_view;

	private Camera camera;
	/**
	 * True from surfaceCreated until surfaceDestroyed; onResume reads it to decide whether to open
	 * the camera, and onPause reads it to decide whether to drop the holder callback.
	 */
	private boolean hasSurface = false;
	/**
	 * One reader serves every frame: its hints are set once in onCreate, and decode resets it
	 * after each attempt.
	 */
	private final MultiFormatReader multiFormatReader = new MultiFormatReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 与其他界面一样只允许竖屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_capture);

		img_back = (ImageView) findViewById(R.id.img_back);
		txt_title = (TextView) findViewById(R.id.txt_title);
		preview_view = (SurfaceView) findViewById(R.id.preview_view);
		img_back.setVisibility(View.VISIBLE);
		txt_title.setText(R.string.garage_capture_title);
		img_back.setOnClickListener(this);

		// 只识别二维码
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		multiFormatReader.setHints(hints);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceHolder holder = preview_view.getHolder();
		// The callback is registered again on each resume because onPause removes it whenever the
		// surface is already gone.
		holder.addCallback(this);
		// If the surface survived the pause, no new surfaceCreated will arrive, so the camera has
		// to be opened here.
		if (hasSurface) {
			openCamera(holder);
		}
	}

	@Override
	protected void onPause() {
		// The camera is released on every pause, whether or not the surface stays alive.
		closeCamera();
		// 画面仍在时保留回调，画面销毁时才能收到surfaceDestroyed
		if (!hasSurface) {
			preview_view.getHolder().removeCallback(this);
		}
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			// 取消扫描，不返回结果
			setResult(RESULT_CANCELED);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		hasSurface = true;
		openCamera(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
		closeCamera();
	}

	/**
	 * 有相机时打开相机并开始预览，每次取一帧交给 onPreviewFrame
	 */
	private void openCamera(SurfaceHolder holder) {
		// Returns when a camera is already open, so surfaceCreated and onResume firing close
		// together open it only once, or when the device reports no cameras.
		if (camera != null || Camera.getNumberOfCameras() <= 0) {
			return;
		}
		try {
			camera = Camera.open();
			if (camera == null) {
				// 没有后置摄像头时用第一个摄像头
				camera = Camera.open(0);
			}
			// Turns the on-screen preview to match the portrait lock; the bytes handed to
			// onPreviewFrame are not rotated by this.
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(holder);
			camera.startPreview();
			// A one-shot callback delivers a single frame, and onPreviewFrame re-arms it only
			// after a failed decode, so frames never queue up while one is being decoded.
			camera.setOneShotPreviewCallback(this);
		} catch (Exception e) {
			// A failure in opening, orienting or starting the preview releases whatever was opened
			// and shows a long toast; the activity stays open.
			Log.i(TAG, "打开相机失败：" + e.getMessage());
			closeCamera();
			Toast.makeText(this, R.string.garage_camera_fail, Toast.LENGTH_LONG).show();
		}
	}

	private void closeCamera() {
		if (camera != null) {
			// The frame callback is cleared before stopping, so no frame arrives for a camera that
			// is being released.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		// The frame size comes from the camera's preview size, not from the view, because the
		// bytes are laid out at that size.
		Camera.Size size = cam.getParameters().getPreviewSize();
		// The camera may have been closed between frames by a pause or a destroyed surface; in
		// that case no further frame is requested.
		if (!decodeFrame(data, size.width, size.height) && camera != null) {
			// 本帧没有识别出二维码，再取下一帧
			camera.setOneShotPreviewCallback(this);
		}
	}

	/**
	 * 解码一帧预览图像（NV21，取其亮度部分），识别成功时返回结果并关闭界面
	 *
	 * @return 是否识别出二维码
	 */
	public boolean decodeFrame(byte[] data, int width, int height) {
		String text = decode(data, width, height);
		if (text == null) {
			return false;
		}
		// Releasing the camera before finishing stops further frames and frees the device for
		// whatever screen comes next.
		closeCamera();
		Intent intent = new Intent();
		intent.putExtra(QR_RESULT, text);
		setResult(RESULT_OK, intent);
		finish();
		return true;
	}

	private String decode(byte[] data, int width, int height) {
		// The crop is the whole frame at offset 0,0 with no mirroring. Only the first width*height
		// bytes, the NV21 Y plane, are read; for example, 640x480 uses the first 307200 bytes.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
				width, height, false);
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
		try {
			// decodeWithState uses the hints set in onCreate instead of setting them again on each
			// call.
			Result result = multiFormatReader.decodeWithState(bitmap);
			return result.getText();
		} catch (ReaderException e) {
			// Any ReaderException (no code found, or a checksum or format error) becomes null, so
			// the caller asks for the next frame.
			return null;
		} finally {
			// Runs after success and failure alike, so no state from one frame carries into the
			// next.
			multiFormatReader.reset();
		}
	}
}
