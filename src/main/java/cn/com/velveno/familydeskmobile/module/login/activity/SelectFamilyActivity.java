/*
 * Lists the user's families so one can be picked as the target for binding a device whose number
 * and name arrive in the intent. Selection is single-choice and kept in selectedFamily. The
 * confirm button builds a bind request for that family. On a successful bind the family id is
 * saved as current and the login is reloaded; once the reload succeeds, the home screen opens and
 * this one finishes.
 */
package cn.com.velveno.familydeskmobile.module.login.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.utils.SmartRefreshUtils;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.control.model.FamilyInfoBean;
import cn.com.velveno.familydeskmobile.module.home.activity.HomeActivity;
import cn.com.velveno.familydeskmobile.module.home.model.BindDeviceBean;
import cn.com.velveno.familydeskmobile.module.login.adapter.SelectFamilyAdapter;
import cn.com.velveno.familydeskmobile.module.login.presenter.SelectFamilyPresenter;
import cn.com.velveno.familydeskmobile.module.login.view.SelectFamilyView;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.MultiStateUtils;
import cn.com.velveno.familydeskmobile.utils.RvAnimUtils;
import cn.com.velveno.familydeskmobile.utils.UserUtils;
import cn.com.velveno.utils.listener.SimpleListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kennyc.view.MultiStateView;
import com.lihang.ShadowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 选择家庭页面
 */
public class SelectFamilyActivity extends BaseActivity<SelectFamilyPresenter> implements SelectFamilyView {

    /**
     * Intent keys for the device number and name written by start and read in initView.
     */
    private static final String KEY_WILL_BIND_DEVICE_NO = "KEY_WILL_BIND_DEVICE_NO";
    private static final String KEY_WILL_BIND_DEVICE_NAME = "KEY_WILL_BIND_DEVICE_NAME";

    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.sl_confirm)
    ShadowLayout sl_confirm;

    private SmartRefreshUtils mSmartRefreshUtils;
    private SelectFamilyAdapter mAdapter;

    /**
     * Family chosen in the list. It stays null until a tap, and the confirm button refuses to bind
     * while it is null.
     */
    private FamilyInfoBean selectedFamily;

    private String mDeviceNo;
    private String mDeviceName;

    public static void start(Context context, String deviceNo, String deviceName) {
        Intent intent = new Intent(context, SelectFamilyActivity.class);
        intent.putExtra(KEY_WILL_BIND_DEVICE_NO, deviceNo);
        intent.putExtra(KEY_WILL_BIND_DEVICE_NAME, deviceName);
        context.startActivity(intent);
    }

    @Override
    protected SelectFamilyPresenter initPresenter() {
        return new SelectFamilyPresenter();
    }

    protected boolean swipeBackEnable() {
        return false;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            mDeviceNo = getIntent().getStringExtra(KEY_WILL_BIND_DEVICE_NO);
            mDeviceName = getIntent().getStringExtra(KEY_WILL_BIND_DEVICE_NAME);
        }
        //刷新控制
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        // Pure scroll mode on the refresh layout. A refresh still re-queries families through the
        // listener below.
        mSmartRefreshUtils.pureScrollMode();
        mSmartRefreshUtils.setRefreshListener(new SmartRefreshUtils.RefreshListener() {
            @Override
            public void onRefresh() {
                presenter.queryFamilies();
            }
        });
        //初始化分割线
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(CommonUtils.initVerItem(getContext(), 1));
        mAdapter = new SelectFamilyAdapter();
        //设置动画
        RvAnimUtils.setAnim(mAdapter, 2);
        //设置点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Taps on rows with no family bean are ignored.
                final FamilyInfoBean familyBean = mAdapter.getFamilyBean(position);
                if (familyBean == null) {
                    return;
                }
                // Keeps selection to one family. For example, with A selected, tapping C marks C,
                // makes it selectedFamily and clears A and every other row whose id differs.
                // Tapping the already-selected row leaves it selected.
                if (!familyBean.isSelected()) {
                    familyBean.setSelected(true);
                    selectedFamily = familyBean;
                    int size = mAdapter.getData().size();
                    for (int i = 0; i < size; i++) {
                        if (!familyBean.getId().equals(mAdapter.getData().get(i).getId())) {
                            mAdapter.getData().get(i).setSelected(false);
                        }
                    }
                }
                // Redraws the whole list so every cleared checkmark updates, not just the tapped
                // row.
                mAdapter.notifyDataSetChanged();
            }
        });
        rv.setAdapter(mAdapter);
        //设置设置异常状态的点击事件
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                presenter.queryFamilies();
            }
        });
    }

    @Override
    protected void loadData() {

        // Shows the loading state before the first query; querySuccess or queryFailure replaces
        // it.
        MultiStateUtils.toLoading(msv);
        presenter.queryFamilies();
    }

    @Override
    public void querySuccess(int code, List<FamilyInfoBean> list) {

        // The list is handed to the adapter even when null or empty. The state view then switches
        // to empty instead of content.
        mAdapter.setNewData(list);
        if (list == null || list.isEmpty()) {
            MultiStateUtils.toEmpty(msv);
        } else {
            MultiStateUtils.toContent(msv);
        }
        // Ends any running refresh, whether this load came from loadData or a pull.
        mSmartRefreshUtils.success();
    }

    @Override
    public void queryFailure(int code, String msg) {
        ToastMaker.showCenterMsg(msg);
        // Ends the refresh as failed and shows the error state, whose tap retries the query.
        mSmartRefreshUtils.fail();
        MultiStateUtils.toError(msv);
    }

    @Override
    public void bindDeviceSuccess(int code, FamilyInfoBean bean) {
        // Any non-zero code or a missing bean ends here without a message. Only a complete result
        // moves on.
        if (code != 0 || bean == null) {
            return;
        }
        // The family id is saved before reloadLogin so the reload runs with the newly bound family
        // as current.
        UserUtils.getInstance().saveCurFamilyId(bean.getId());
        presenter.reloadLogin();
    }

    @Override
    public void bindFailure(int code, String msg) {
        ToastMaker.showCenterMsg(msg);
    }

    @Override
    public void reloadOk(int code, boolean isLogin) {
        // Opens the home screen with 0 and finishes, so back won't return to family selection.
        HomeActivity.start(this, 0);
        finish();
    }

    @Override
    public void reloadFailure(int code, String msg) {
        ToastMaker.showCenterMsg(msg);
    }

    @OnClick({R.id.sl_confirm})
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClick2(View v) {
        if (R.id.sl_confirm == v.getId()) {
            // The toast asks the user to choose a family first.
            if (selectedFamily == null) {
                ToastMaker.showCenterMsg("请先选择家庭");
                return;
            }
            toBindDevice();
        }
    }

    private void toBindDevice() {
        // Builds the bind request from the device data of the intent, the logged-in parent id and
        // mobile phone, and the selected family. The isHaveStudent value 0 and the app code "A02"
        // are sent as fixed values.
        BindDeviceBean bean = new BindDeviceBean();
        bean.setDeviceNo(mDeviceNo);
        bean.setParentId(UserUtils.getInstance().getParentId());
        bean.setInMobile(UserUtils.getInstance().getLoginBean().getMobilePhone());
        bean.setIsHaveStudent(0);
        bean.setAppCode("A02");
        bean.setDeviceName(mDeviceName);
        bean.setFamilyId(selectedFamily.getId());
        // The result arrives in bindDeviceSuccess or bindFailure.
        presenter.bindDevice(bean);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_family;
    }
}
