/*
 * Shows a family's invitation QR code inside MemberManageActivity and lets the user share the link
 * behind it. When data loads, the presenter is asked for a link using the host activity's
 * mFamilyId. A non-empty link from generateQrSuccess is stored in mShareLink and encoded off the
 * main thread into a bitmap with the app logo drawn in. Success shows the image. A failed encoding
 * or generateQrFailure switches the header to an error background with a description and a retry
 * text, and a click on that text requests the link again.
 */
package cn.com.velveno.familydeskmobile.module.control.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.com.velveno.core.base.BaseFragment;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.control.activity.MemberManageActivity;
import cn.com.velveno.familydeskmobile.module.control.model.JoinCodeBean;
import cn.com.velveno.familydeskmobile.module.control.presenter.MemberInvertPresenter;
import cn.com.velveno.familydeskmobile.module.control.view.MemberInvertView;
import cn.com.velveno.familydeskmobile.utils.WxShareUtils;
import cn.com.velveno.utils.AppInfoUtils;

public class MemberInvertedByQrFragment extends BaseFragment<MemberInvertPresenter> implements MemberInvertView {

    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.rl_top_img)
    RelativeLayout rlTopImg;
    @BindView(R.id.tv_error_desc)
    TextView tvErrorDesc;
    @BindView(R.id.tv_get)
    TextView tvGet;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    /**
     * Host activity, set in onAttach. loadData and the retry read its mFamilyId, and QR encoding
     * uses it for resources and the dp conversion.
     */
    private MemberManageActivity mActivity;
    /**
     * Last link received in generateQrSuccess. It stays null until then, so the share click
     * refuses while it is empty.
     */
    private String mShareLink;

    public static MemberInvertedByQrFragment create() {
        return new MemberInvertedByQrFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity, so
        // only MemberManageActivity can host it.
        mActivity = (MemberManageActivity) context;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_member_inverted_qr;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected MemberInvertPresenter initPresenter() {
        return new MemberInvertPresenter();
    }


    /**
     * Encodes qrContent into a square bitmap whose side is size dp converted to pixels for the
     * activity's density; for example, 165 dp at density 3 gives 495 px. Decoding and encoding run
     * in doInBackground, and the views are touched only in onPostExecute on the main thread.
     */
    private void createQrCodeWithLogo(String qrContent, int size) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap logo = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.icon_qr_app);
                return QRCodeEncoder.syncEncodeQRCode(qrContent, BGAQRCodeUtil.dp2px(mActivity, size), Color.BLACK, Color.WHITE, logo);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A null bitmap means encoding failed, and the else branch shows the same error
                // state as generateQrFailure so the user can retry.
                if (bitmap != null) {
                    ivQrCode.setImageBitmap(bitmap);
                    // Clears the error shape that an earlier failure may have left behind the
                    // header.
                    rlTopImg.setBackground(null);
                    ivQrCode.setVisibility(View.VISIBLE);
                    tvErrorDesc.setVisibility(View.GONE);
                    tvGet.setVisibility(View.GONE);
                } else {
                    rlTopImg.setBackgroundResource(R.drawable.shape_bg_get_qr_error);
                    ivQrCode.setVisibility(View.GONE);
                    tvErrorDesc.setVisibility(View.VISIBLE);
                    tvGet.setVisibility(View.VISIBLE);
                }
            }
        }.execute();
    }

    @Override
    protected void loadData() {
        // 获取二维码
        presenter.generateQrCode(mActivity.mFamilyId);
    }


    @Override
    public void generateQrSuccess(String url) {
        // An empty link is ignored with no view change, so whatever state was showing stays.
        if (!TextUtils.isEmpty(url)) {
            mShareLink = url;
            createQrCodeWithLogo(url, 165);
        }
    }

    @Override
    public void generateQrFailure(int errCode, String err) {
        // mShareLink is left as it was, so a link from an earlier success can still be shared
        // after a failed retry.
        rlTopImg.setBackgroundResource(R.drawable.shape_bg_get_qr_error);
        ivQrCode.setVisibility(View.GONE);
        tvErrorDesc.setVisibility(View.VISIBLE);
        tvGet.setVisibility(View.VISIBLE);
    }

    /**
     * The generated binding wires both the share row and the retry text to this method, which
     * hands the click to the base class.
     */
    @Override
    @OnClick({R.id.ll_share, R.id.tv_get})
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClick2(View v) {
        switch (v.getId()) {
            case R.id.ll_share:
                // Blocks sharing until a link has arrived.
                if (TextUtils.isEmpty(mShareLink)) {
                    ToastMaker.showShort("链接内容为空");
                    return;
                }

                // Stops with a toast when the package required by WxShareUtils is not installed,
                // instead of attempting the share.
                if (!AppInfoUtils.isAppInstalled(getContext(), "com.tencent.mm")) {
                    ToastMaker.showShort("请先安装最新版本微信");
                    return;
                }
                // Shares mShareLink as a web page with a fixed title and description and the app
                // link icon as its thumbnail.
                WxShareUtils.shareWeb(getActivity(), "YOUR_WX_APP_ID",
                        mShareLink, "课桌先生家长端",
                        "用浏览器打开链接下载课桌先生家长端App",
                        BitmapFactory.decodeResource(getResources(), R.drawable.icon_app_link));
                break;
            case R.id.tv_get:
                // Retry asks for a new link for the same family, and the result comes back again
                // through generateQrSuccess or generateQrFailure.
                presenter.generateQrCode(mActivity.mFamilyId);
                break;
            default:
                break;
        }
    }

    /**
     * Declared by MemberInvertView; this screen does nothing with join code results.
     */
    @Override
    public void getJoinCodeSuccess(int code, JoinCodeBean data) {

    }

}
