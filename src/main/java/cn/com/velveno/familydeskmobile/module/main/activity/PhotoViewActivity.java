/*
 * Displays one screen-capture image in a zoomable PhotoView and switches between full screen and a
 * visible action bar as the device turns. start packs a ScreenCaptureBean into the intent,
 * initView reads it back, and loadData hands its screen file URL to ImageLoader. No presenter is
 * used.
 */
package cn.com.velveno.familydeskmobile.module.main.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.mvp.MvpPresenter;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.control.model.ScreenCaptureBean;
import cn.com.velveno.familydeskmobile.utils.ImageLoader;

import com.github.chrisbanes.photoview.PhotoView;

import per.goweii.actionbarex.common.ActionBarCommon;

public class PhotoViewActivity extends BaseActivity {

    private static final String KEY_CAPTURE_ITEM = "key_capture_item";
    @BindView(R.id.photo_view)
    PhotoView photoView;
    @BindView(R.id.abc)
    ActionBarCommon abc;

    /**
     * Null when the activity is opened without the extra, in which case loadData loads nothing.
     */
    private ScreenCaptureBean mCaptureBean;

    public static void start(Context context, ScreenCaptureBean captureBean) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        // The bean is read back with getSerializableExtra, so it must be Serializable.
        intent.putExtra(KEY_CAPTURE_ITEM, captureBean);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            mCaptureBean = (ScreenCaptureBean) getIntent().getSerializableExtra(KEY_CAPTURE_ITEM);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Android calls this only when the manifest lets the activity handle orientation changes
        // itself. Landscape hides the action bar and goes full screen, portrait undoes both, and
        // any other orientation value leaves the window as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //获取当前屏幕状态,判断是横屏还是竖屏,修改布局和全屏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            Log.d("图片", "onConfigurationChanged: 横屏");
            abc.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //获取当前屏幕状态,判断是横屏还是竖屏,修改布局和全屏
            abc.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            Log.d("图片", "onConfigurationChanged: 竖屏");
        }
        super.onConfigurationChanged(newConfig);
    }
    @Override
    protected void loadData() {
        if (mCaptureBean != null) {
            ImageLoader.image(photoView, mCaptureBean.getScreenFileUrl());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_view;
    }

    @Override
    protected MvpPresenter initPresenter() {
        // Returns null because this activity does its own loading with no presenter.
        return null;
    }

    protected boolean swipeBackEnable() {
        return false;
    }

}
