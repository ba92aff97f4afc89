// Stands in for BGAQRCode-Android 1.3.7, ZXing flavour (cn.bingoogolapple.qrcode.zxing.ZXingView),
// which the registry does not serve: the scanner view of the layouts. There is no camera: it never
// scans by itself; a test delivers a scanned text with deliverScanResult(text) (see QRCodeView).
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
