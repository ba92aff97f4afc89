/*
 * Shows the detail page for one app: the header comes from the AppAuthorizedBean passed in the
 * intent, and the size, download count, update date, screenshots and description come from the
 * presenter. start puts the bean into the intent as a serializable extra. initView reads it back
 * and sets up a horizontal screenshot list. loadData uses that bean to fill the header and ask
 * AppDetailPresenter for details, and the answer comes back through getAppDetailSuccess or
 * getAppDetailFailure.
 */
package cn.com.velveno.familydeskmobile.module.control.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.control.adapter.AppPictureAdapter;
import cn.com.velveno.familydeskmobile.module.control.model.AppAuthorizedBean;
import cn.com.velveno.familydeskmobile.module.control.model.AppDetailBean;
import cn.com.velveno.familydeskmobile.module.control.presenter.AppDetailPresenter;
import cn.com.velveno.familydeskmobile.module.control.view.AppDetailView;
import cn.com.velveno.familydeskmobile.module.main.activity.PhotoViewPageActivity;
import cn.com.velveno.familydeskmobile.utils.ImageLoader;
import cn.com.velveno.familydeskmobile.widget.SpacesItemDecoration;
import cn.com.velveno.utils.LogUtils;
import cn.com.velveno.utils.file.FileUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 应用商店 app 介绍页面 详情界面
 */
public class AppDetailActivity extends BaseActivity<AppDetailPresenter> implements AppDetailView {
    @BindView(R.id.riv_app)
    RoundedImageView rivApp;
    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_download_times)
    TextView tvDownloadTimes;
    @BindView(R.id.tv_update_date)
    TextView tvUpdateDate;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_app_desc)
    TextView tvAppDesc;

    private AppPictureAdapter mAdapter;
    /**
     * App passed from the caller; stays null when the intent has no "target_app" extra, and
     * loadData then only logs.
     */
    private AppAuthorizedBean bean;

    /**
     * 打开Activity
     *
     * @param context ctx
     * @param bean    bean
     */
    public static void start(Context context, AppAuthorizedBean bean) {
        Intent intent = new Intent(context, AppDetailActivity.class);
        // Key must match the getSerializableExtra read in initView, so the bean travels as a
        // Serializable.
        intent.putExtra("target_app", bean);
        context.startActivity(intent);
    }

    @Override
    protected AppDetailPresenter initPresenter() {
        return new AppDetailPresenter();
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            bean = (AppAuthorizedBean) getIntent().getSerializableExtra("target_app");
        }

        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv.addItemDecoration(new SpacesItemDecoration(0, 10));
        mAdapter = new AppPictureAdapter();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppDetailBean.PicturesBean pic = (AppDetailBean.PicturesBean) adapter.getItem(position);
                // Collects the URLs of every picture in the adapter so the viewer can page through
                // all of them, opening at the tapped position. The loop's local bean is a picture,
                // not the bean field.
                List<AppDetailBean.PicturesBean> list = adapter.getData();
                ArrayList<String> urlList = new ArrayList<>();
                for (AppDetailBean.PicturesBean bean : list) {
                    urlList.add(bean.getPictureUrl());
                }
                PhotoViewPageActivity.start(AppDetailActivity.this, urlList, position);
            }
        });
        rv.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        if (bean != null) {
            tvAppName.setText(bean.getAppName());
            ImageLoader.image(rivApp, bean.getAppLogoUrl());
            // Request is keyed by app id; the result fills the remaining views asynchronously
            // through the callbacks below.
            presenter.getAppDetail(bean.getAppId());
        } else {
            // With no bean, only the log entry is written; the header stays empty and nothing is
            // requested.
            LogUtils.e("app_detail", "获取数据出错");
        }
    }

    @Override
    public void getAppDetailSuccess(AppDetailBean bean) {
        if (bean != null) {

            tvSize.setText(FileUtils.formatSize(bean.getFileSize()));
            // Formats the count with the default locale, so 1200 downloads becomes "1200 人下载".
            tvDownloadTimes.setText(String.format(Locale.getDefault(), "%1$d 人下载", bean.getDownloadNumber()));
            // An empty or null date shows "暂无更新"; otherwise the first ten characters are kept and
            // " 更新" is added, so the string needs at least ten characters.
            tvUpdateDate.setText(TextUtils.isEmpty(bean.getUpdateDate()) ? "暂无更新" : bean.getUpdateDate().substring(0, 10) + " 更新");
            // A null or empty picture list hides the screenshot row instead of showing an empty
            // strip.
            if (bean.getPictures() != null && !bean.getPictures().isEmpty()) {
                rv.setVisibility(View.VISIBLE);
                mAdapter.setNewData(bean.getPictures());
            } else {
                rv.setVisibility(View.GONE);
            }
            // The description is parsed as HTML, so tags in it are rendered rather than shown as
            // text.
            tvAppDesc.setText(Html.fromHtml(bean.getDescribes()));
        }
    }

    @Override
    public void getAppDetailFailure(String message) {
        // The message "token非法" is not shown; every other failure message appears as a short
        // toast.
        if (!"token非法".equals(message)) {
            ToastMaker.showShort(message);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_detail;
    }

    protected boolean swipeBackEnable() {
        return false;
    }

}
