// Stands in for BGAQRCode-Android 1.3.7 (cn.bingoogolapple.qrcode.core.QRCodeView), which the
// registry does not serve. There is no camera here: the view is a dark "preview" while the camera
// is on, with the scan frame (a square with corner marks, the mask around it) while the frame is
// shown; it accepts the camera, spot and flashlight calls and never scans by itself.
// Test hook: deliverScanResult(text) hands text to the delegate's onScanQRCodeSuccess as a scan
// would, if the view is spotting; like a real scan it then stops spotting until startSpot().
// Layout attributes: app:qrcv_rectWidth, app:qrcv_topOffset (the frame's top; centred if unset),
// app:qrcv_cornerColor, app:qrcv_borderColor, app:qrcv_maskColor (stubs/res/values/attrs_bgaqrcode.xml).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.com.velveno.familydeskmobile.R;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mRectWidth;
    private final int mTopOffset;
    private final int mCornerColor;
    private final int mBorderColor;
    private final int mMaskColor;
    private Delegate mDelegate;
    private boolean mCameraOn;
    private boolean mSpotting;
    private boolean mShowRect;
    private boolean mFlashlightOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // the library's resources are linked into the app's R (aapt -S stubs/res)
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QRCodeView, defStyleAttr, 0);
        mRectWidth = a.getDimensionPixelSize(R.styleable.QRCodeView_qrcv_rectWidth, (int) (200 * density));
        mTopOffset = a.getDimensionPixelSize(R.styleable.QRCodeView_qrcv_topOffset, -1);
        mCornerColor = a.getColor(R.styleable.QRCodeView_qrcv_cornerColor, 0xFFFFFFFF);
        mBorderColor = a.getColor(R.styleable.QRCodeView_qrcv_borderColor, 0xFFFFFFFF);
        mMaskColor = a.getColor(R.styleable.QRCodeView_qrcv_maskColor, 0x33FFFFFF);
        a.recycle();
        setWillNotDraw(false);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Only sets a flag and redraws. The library opens the device camera and its preview here;
     * nothing is opened in this stub, so onScanQRCodeOpenCameraError and
     * onCameraAmbientBrightnessChanged never reach the delegate.
     */
    public void startCamera() {
        mCameraOn = true;
        invalidate();
    }

    public void stopCamera() {
        mSpotting = false;
        mShowRect = false;
        mFlashlightOn = false;
        mCameraOn = false;
        invalidate();
    }

    public void startSpot() {
        if (!mCameraOn) {
            startCamera();
        }
        mSpotting = true;
    }

    public void startSpotAndShowRect() {
        startSpot();
        mShowRect = true;
        invalidate();
    }

    /**
     * Only records a flag, and only while the camera is on; the library switches the camera's
     * torch.
     */
    public void openFlashlight() {
        mFlashlightOn = mCameraOn;
    }

    public void closeFlashlight() {
        mFlashlightOn = false;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /**
     * Test hook, not in the library: delivers text as a scanned QR code. Returns false, and
     * delivers nothing, when the view is not spotting or has no delegate.
     */
    public boolean deliverScanResult(String text) {
        if (!mSpotting || mDelegate == null) {
            return false;
        }
        mSpotting = false;
        mDelegate.onScanQRCodeSuccess(text);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mCameraOn) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xFF202020);
        canvas.drawRect(0, 0, w, h, mPaint);
        if (!mShowRect) {
            return;
        }
        int side = Math.min(mRectWidth, Math.min(w, h));
        float left = (w - side) / 2f;
        float top = mTopOffset >= 0 ? mTopOffset : (h - side) / 2f;
        float right = left + side;
        float bottom = top + side;
        mPaint.setColor(mMaskColor);
        canvas.drawRect(0, 0, w, top, mPaint);
        canvas.drawRect(0, bottom, w, h, mPaint);
        canvas.drawRect(0, top, left, bottom, mPaint);
        canvas.drawRect(right, top, w, bottom, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mPaint.setColor(mBorderColor);
        canvas.drawRect(left, top, right, bottom, mPaint);
        float corner = side / 10f;
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mPaint.setColor(mCornerColor);
        float[] lines = {
                left, top, left + corner, top, left, top, left, top + corner,
                right, top, right - corner, top, right, top, right, top + corner,
                left, bottom, left + corner, bottom, left, bottom, left, bottom - corner,
                right, bottom, right - corner, bottom, right, bottom, right, bottom - corner};
        canvas.drawLines(lines, mPaint);
    }
}
