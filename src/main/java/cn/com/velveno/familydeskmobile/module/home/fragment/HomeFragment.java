/*
 * Drives the home screen: a collapsing header with the current device and a banner of its
 * children, a four-column control grid and a paged article list. Each resume asks the presenter
 * for the parent type list, and its success callback loads the articles, the device list and the
 * badge counts. Device results store the chosen device through DeviceSPUtils and UserUtils before
 * requesting that device's students, which fill the banner. EventBus events from other screens
 * re-enter the same presenter queries. Scroll and header-pull offsets, kept in shared fields, fade
 * the action bar and shift the parallax image.
 */
package cn.com.velveno.familydeskmobile.module.home.fragment;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.velveno.core.base.App;
import cn.com.velveno.core.base.BaseFragment;
import cn.com.velveno.core.base.BasePageBean;
import cn.com.velveno.core.base.BasePopup;
import cn.com.velveno.core.permission.PermissionUtils;
import cn.com.velveno.core.utils.SmartRefreshUtils;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.event.DeviceNameChangeEvent;
import cn.com.velveno.familydeskmobile.event.HeaderImageEvent;
import cn.com.velveno.familydeskmobile.event.LoginEvent;
import cn.com.velveno.familydeskmobile.event.RefreshDeviceListEvent;
import cn.com.velveno.familydeskmobile.event.RefreshHomeEvent;
import cn.com.velveno.familydeskmobile.event.RefreshHomePageEvent;
import cn.com.velveno.familydeskmobile.event.TabNoticeEvent;
import cn.com.velveno.familydeskmobile.module.aimanager.activity.AiManagerActivity;
import cn.com.velveno.familydeskmobile.module.control.activity.AppControlActivity;
import cn.com.velveno.familydeskmobile.module.control.activity.ChildInfoManageActivity;
import cn.com.velveno.familydeskmobile.module.control.activity.DeviceShutDownActivity;
import cn.com.velveno.familydeskmobile.module.control.activity.FactionManageActivity;
import cn.com.velveno.familydeskmobile.module.control.activity.RemindRestActivity;
import cn.com.velveno.familydeskmobile.module.control.activity.ScreenCaptureActivity;
import cn.com.velveno.familydeskmobile.module.control.activity.TimeLimitedActivity;
import cn.com.velveno.familydeskmobile.module.home.activity.ArticleDetailActivity;
import cn.com.velveno.familydeskmobile.module.home.adapter.ArticleAdapter;
import cn.com.velveno.familydeskmobile.module.home.adapter.ChildResAdapter;
import cn.com.velveno.familydeskmobile.module.home.adapter.ChildResViewHolder;
import cn.com.velveno.familydeskmobile.module.home.adapter.ControlItemAdapter;
import cn.com.velveno.familydeskmobile.module.home.adapter.DeviceItemAdapter;
import cn.com.velveno.familydeskmobile.module.home.model.ArticleBean;
import cn.com.velveno.familydeskmobile.module.home.model.ControlItemBean;
import cn.com.velveno.familydeskmobile.module.home.presenter.HomePagePresenter;
import cn.com.velveno.familydeskmobile.module.home.view.HomePageView;
import cn.com.velveno.familydeskmobile.module.main.activity.ScanQrActivity;
import cn.com.velveno.familydeskmobile.module.main.activity.StudyRecordActivity;
import cn.com.velveno.familydeskmobile.module.main.model.FamilyDeviceBean;
import cn.com.velveno.familydeskmobile.module.main.model.StudentStudyRecordBean;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.DeviceSPUtils;
import cn.com.velveno.familydeskmobile.utils.GuideSPUtils;
import cn.com.velveno.familydeskmobile.utils.ImageLoader;
import cn.com.velveno.familydeskmobile.utils.MultiStateUtils;
import cn.com.velveno.familydeskmobile.utils.RvAnimUtils;
import cn.com.velveno.familydeskmobile.utils.UserUtils;
import cn.com.velveno.familydeskmobile.widget.decoration.SpacesItemDecoration;
import cn.com.velveno.familydeskmobile.widget.loadmore.CunwLoadMoreView;
import cn.com.velveno.utils.DateUtils;
import cn.com.velveno.utils.LogUtils;
import cn.com.velveno.utils.listener.SimpleListener;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.kennyc.view.MultiStateView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.utils.BannerUtils;
import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.anypermission.RequestListener;

/**
 * @desc   : 首页
 */
public class HomeFragment extends BaseFragment<HomePagePresenter> implements HomePageView {

    /**
     * Tag passed to LogUtils when a presenter query reports failure.
     */
    private static final String TAG = "HomeFragment";

    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.ll_device_and_scan)
    LinearLayout llDeviceAndScan;
    @BindView(R.id.tv_task_tips)
    TextView tvTaskTips;
    @BindView(R.id.tv_device)
    TextView tvDevice;
    @BindView(R.id.iv_change_flag)
    ImageView ivChangeFlag;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_task_bage)
    ImageView ivTaskBage;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.rl_info)
    RelativeLayout rlUserInfo;
    @BindView(R.id.rl_child_info)
    RelativeLayout rlChildInfo;
    @BindView(R.id.rl_child_list)
    RelativeLayout rlChildList;
    @BindView(R.id.civ_child)
    RoundedImageView civChild;
    @BindView(R.id.tv_child_name)
    TextView tvChildName;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ll_bind_child)
    LinearLayout llBindChild;
    @BindView(R.id.rl_control)
    RelativeLayout rlControl;
    @BindView(R.id.ll_bind_device)
    LinearLayout llBindDevice;
    @BindView(R.id.collapse)
    CollapsingToolbarLayout collapse;
    @BindView(R.id.parallax)
    ImageView parallax;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.msv_all)
    MultiStateView msvAll;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    /**
     * Banner of the current device's children; onPageSelected, getStudentListSuccess and the page
     * click all read its data list.
     */
    @BindView(R.id.banner_vp)
    BannerViewPager<StudentStudyRecordBean, ChildResViewHolder> bannerVp;
    @BindView(R.id.indicator_view)
    IndicatorView indicatorView;
    /**
     * Wraps the pull-to-refresh layout in pure scroll mode; its success and fail calls end a
     * refresh started by the listener set in initView.
     */
    private SmartRefreshUtils mSmartRefreshUtils;
    private ArticleAdapter mAdapter;
    private ControlItemAdapter mItemAdapter;
    /**
     * Ids of the control grid entries, matched against ControlItemBean ids in expandItem: 0 opens
     * screen capture and 6 opens the faction screen.
     */
    private static final int INDEX_ITEM_ONE = 0;
    private static final int INDEX_ITEM_TWO = 1;
    private static final int INDEX_ITEM_THREE = 2;
    private static final int INDEX_ITEM_FOUR = 3;
    private static final int INDEX_ITEM_FIVE = 4;
    private static final int INDEX_ITEM_SIX = 5;
    private static final int INDEX_ITEM_SEVEN = 6;
    /**
     * Position of the selected child in the banner. Because it is static, every HomeFragment
     * instance shares it and it survives fragment recreation; getStudentListSuccess resets it to 0
     * when it falls past the end of a new list.
     */
    private static int bannerIndex;

    /**
     * Request code handed to PermissionUtils for the camera permission asked for before the QR
     * scanner opens.
     */
    private static final int REQUEST_CODE_PERMISSION_CAMERA = 1;

    public static HomeFragment create() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Adding or changing a child's avatar reloads the current device's student list, so the banner
     * picks up the new picture.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeadIconEvent(HeaderImageEvent event) {
        // Events can arrive after the fragment is detached; returning early keeps the handler from
        // touching views or the presenter then.
        if (isDetached()) return;
        if (event.isAddIcon()) {
            presenter.queryStudentsInDevice(CommonUtils.getCurDeviceId(), true);
        }
        if (event.isUpdateIcon()) {
            presenter.queryStudentsInDevice(CommonUtils.getCurDeviceId(), true);
        }
    }

    /**
     * A refresh request only calls loadData, which switches the article area to its loading state;
     * no request is sent from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomePageEvent(RefreshHomePageEvent event) {
        if (isDetached()) return;
        if (event.isRefresh()) {
            loadData();
        }
    }

    /**
     * The header text changes only when the renamed device is the currently selected one; renames
     * of other devices are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceNameChangeEvent(DeviceNameChangeEvent event) {
        if (isDetached()) return;
        if (event.isChange()) {
            if (CommonUtils.getCurDeviceId().equals(event.getBean().getDeviceId())) {
                tvDevice.setText(event.getBean().getDeviceName());
            }
        }
    }

    /**
     * Another screen selected a device, so the header is updated, the device is stored as current
     * with its family id, and its students are loaded. Unlike a pick from the popup, this path
     * posts no RefreshDeviceListEvent and requests no audit count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshHomeEvent(RefreshHomeEvent event) {
        if (isDetached()) return;
        if (event.isSelect()) {
            tvDevice.setVisibility(View.VISIBLE);
            tvDevice.setText(event.getBean().getDeviceName());
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(CommonUtils.getDeviceStatus(event.getBean().getUseStatus()));
            DeviceSPUtils.getInstance().saveCurrentDevice(event.getBean());
            UserUtils.getInstance().saveCurFamilyId(event.getBean().getFamilyId());
            presenter.queryStudentsInDevice(event.getBean().getDeviceId(), true);
        }
    }

    /**
     * On login the article page counter is reset and the device list is fetched with true, which
     * then loads the students. On logout the header falls back to the bind-device prompt and the
     * child views are hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if (event.isLogin()) {
            currPage = PAGE_START;
            presenter.queryDeviceList(0, true);
        } else {
            llBindDevice.setVisibility(View.VISIBLE);
            tvDevice.setVisibility(View.GONE);
            tvDevice.setText("");
            ivChangeFlag.setVisibility(View.GONE);

            tvStatus.setVisibility(View.GONE);
            rlChildInfo.setVisibility(View.GONE);
            rlChildList.setVisibility(View.GONE);
            llBindChild.setVisibility(View.GONE);
            if (bannerVp != null) {
                // Passing null to refreshData clears the previous account's children from the
                // banner.
                bannerVp.refreshData(null);
            }
        }
    }

    /**
     * The two flags are independent. A request event writes its count onto the grid item named
     * 应用管理 and redraws only that cell; a refresh event asks for the audit record count of the
     * current device by its number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabNoticeEvent(TabNoticeEvent event) {
        if (event.isRequest()) {
            mItemAdapter.forEach((position, index, item) -> {
                if ("应用管理".equals(item.getName())) {
                    item.setCount(event.getRequestCount());
                    mItemAdapter.notifyItemChanged(index);
                    return true;
                }
                return false;
            });
        }
        if (event.isRefresh()) {
            presenter.getAuditRecordCount(CommonUtils.getCurDeviceNo());
        }
    }

    @Override
    protected HomePagePresenter initPresenter() {
        return new HomePagePresenter();
    }

    /**
     * Sets up the banner, pull-to-refresh, the article list and the control grid, then hooks
     * scroll handling. The article adapter starts with load-more disabled until the first page
     * arrives.
     */
    @Override
    protected void initView() {
        initPagerView();
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // A pull resets paging to page 1 and reloads the articles and the device list. The audit
        // count is requested only when a current device exists, because the query needs that
        // device's number.
        mSmartRefreshUtils.setRefreshListener(() -> {
            currPage = PAGE_START;
            getHomePageArticles(PAGE_START);
            presenter.queryDeviceList(0, true);
            if (CommonUtils.getCurDevice() != null) {
                presenter.getAuditRecordCount(CommonUtils.getCurDeviceNo());
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(CommonUtils.initHomeDivItem(getContext(), RecyclerView.VERTICAL));
        mAdapter = new ArticleAdapter();
        RvAnimUtils.setAnim(mAdapter, 2);
        mAdapter.setLoadMoreView(new CunwLoadMoreView());
        // Load-more stays off until getArticleListSuccess receives a first page and enables it;
        // after that, each request asks for currPage, the next page to fetch.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnLoadMoreListener(() -> {
            getHomePageArticles(currPage);
        }, rv);
        // Tapping an article opens its detail screen with the title and link; a null item from the
        // adapter is ignored.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ArticleBean bean = mAdapter.getItem(position);
            if (bean != null) {
                ArticleDetailActivity.start(getActivity(), bean.getTitle(), bean.getLink());
            }
        });
        rv.setAdapter(mAdapter);

        // Control entries sit in a four-column grid built from presenter.initItems(); the entry's
        // id, not its position, picks the action in expandItem.
        rvItem.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvItem.addItemDecoration(new SpacesItemDecoration(10, 25));
        mItemAdapter = new ControlItemAdapter(presenter.initItems());
        mItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A click does nothing unless doIfLogin returns true. The action then runs 400 ms
            // later through postDelayed, using the bean captured at click time.
            if (UserUtils.getInstance().doIfLogin(getContext())) {
                ControlItemBean bean = mItemAdapter.getItem(position);
                if (bean == null) return;
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        expandItem(bean.getId());
                    }
                }, 400);
            }
        });
        rvItem.setAdapter(mItemAdapter);

        // Tapping the empty or error view of the outer state view shows loading and fetches
        // article page 1 again.
        MultiStateUtils.setEmptyAndErrorClick(msvAll, () -> {
            MultiStateUtils.toLoading(msvAll);
            currPage = PAGE_START;
            getHomePageArticles(PAGE_START);
        });
        // These callbacks end the refresh and load-more animations after fixed delays of 3000 ms
        // and 2000 ms, and tie the header drag to the parallax image and the action bar.
        srl.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

            @Override
            public void onRefresh(RefreshLayout layout) {
                layout.finishRefresh(3000);
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                layout.finishLoadMore(2000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // Half the header's pull offset moves the parallax image, minus the clamped scroll
                // amount: a 200 px pull with mScrollY 40 gives 100 - 40 = 60 px. The action bar
                // fades as the header opens: percent 0.4 gives alpha 0.6, and any percent of 1 or
                // more gives 0.
                mOffset = offset / 2;
                if (parallax != null) {
                    parallax.setTranslationY(mOffset - mScrollY);
                }
                if (abc != null) {
                    abc.setAlpha(1 - Math.min(percent, 1));
                }
            }
        });
        // Fades the action bar in over the first 170 dp of scroll and shows the back-to-top button
        // beyond that.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            // lastScrollY holds the previous scroll position, and the branch below tests it rather
            // than the new one. The first event that passes the trigger height therefore still
            // runs the fade branch with scrollY clamped, leaving the bar fully opaque. Only the
            // next event sets the title and shows the back-to-top button.
            private int lastScrollY = 0;
            private int triggerHeight = SmartUtil.dp2px(170);
            // The resource colour with its alpha byte cleared; the fade branch supplies the alpha
            // in the top byte.
            private int color = ContextCompat.getColor(getActivity(), R.color.white) & 0x00ffffff;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (lastScrollY < triggerHeight) {
                    // Example with triggerHeight 340 px (170 dp at density 2): scrollY 170 gives a
                    // bar alpha of 0.5 and a background alpha byte of 170 * 255 / 340 = 127,
                    // shifted into bits 24 to 31 and ORed with the RGB. A scrollY of 500 is
                    // clamped to 340, giving alpha 1 and byte 255.
                    scrollY = Math.min(triggerHeight, scrollY);
                    mScrollY = Math.min(scrollY, triggerHeight);
                    if (abc != null) {
                        abc.setAlpha(mScrollY * 1.0f / triggerHeight);
                        abc.getTitleTextView().setText("");
                        abc.setBackgroundColor(mScrollY * 255 / triggerHeight << 24 | color);
                    }
                    if (parallax != null) {
                        parallax.setTranslationY(mOffset - mScrollY);
                    }
                    // Back-to-top stays hidden inside the fade zone, although its alpha is still
                    // tracked.
                    ivBackTop.setVisibility(View.GONE);
                    ivBackTop.setAlpha(mScrollY * 1.0f / triggerHeight);
                } else {
                    if (abc != null) {
                        abc.getTitleTextView().setText("首页");
                    }
                    ivBackTop.setVisibility(View.VISIBLE);
                }
                lastScrollY = scrollY;
            }

        });
        // Starts with the action bar transparent, untitled and without background, matching scroll
        // position 0 before any scroll event arrives.
        if (abc != null) {
            abc.setAlpha(0);
            abc.getTitleTextView().setText("");
            abc.setBackgroundColor(0);
        }
    }

    /**
     * Single entry point for article queries; results come back in getArticleListSuccess or
     * getArticleListFailure.
     */
    private void getHomePageArticles(int pageNum) {
        presenter.queryHomePageArticles(pageNum);
    }

    /**
     * Configures the child banner with auto-play off and its built-in indicator hidden in favour
     * of the separate indicatorView, then listens for page changes.
     */
    private void initPagerView() {
        indicatorView.setVisibility(View.VISIBLE);
        bannerVp.setIndicatorVisibility(View.GONE)
                .setIndicatorStyle(4)
                .setIndicatorSlideMode(2)
                .setIndicatorSliderWidth(BannerUtils.dp2px(20))
                .setIndicatorHeight(BannerUtils.dp2px(5))
                .setIndicatorView(indicatorView)
                .setIndicatorSliderGap(BannerUtils.dp2px(6))
                .setAutoPlay(false)
                .setOnPageClickListener((position) -> {
                    // Tapping a banner page opens the study record screen with the whole child
                    // list and the tapped position.
                    StudyRecordActivity.start(getActivity(), bannerVp.getData(), position);
                })
                .setAdapter(new ChildResAdapter())
                .setIndicatorSliderColor(ContextCompat.getColor(getActivity(), R.color.item_normal_color)
                        , ContextCompat.getColor(getActivity(), R.color.item_checked_color))
                .create();
        bannerVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            // Copies the selected child's avatar, nickname and grade into the header and stores
            // the position in bannerIndex, so the next student reload keeps the same child
            // selected.
            @Override
            public void onPageSelected(int position) {
                ImageLoader.userChildIcon(civChild,
                        bannerVp.getData().get(position).getHeadPhotoUrl(),
                        bannerVp.getData().get(position).getSex());
                tvChildName.setText(bannerVp.getData().get(position).getNickName());
                tvGrade.setText(bannerVp.getData().get(position).getGradeName());
                String grade = "";
                if (bannerVp.getData().get(position).getGradeName() != null) {
                    grade = bannerVp.getData().get(position).getGradeName();
                }
                tvGrade.setText(String.format("(%1$s)", grade));
                bannerIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Only switches the article state view to loading; the data itself is requested by the resume
     * chain through queryTypeSuccess.
     */
    @Override
    protected void loadData() {
        MultiStateUtils.toLoading(msv);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Every resume queries the parent type list again, and its success callback is what reloads
     * the home content. Because queryTypeFault is empty, a failed query leaves the screen as it
     * was.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.queryParentTypeList();
    }

    /**
     * currPage is the next article page to request. It is reset to PAGE_START on refresh, login
     * and retry, and set to the returned page plus one on success.
     */
    private static final int PAGE_START = 1;
    private int currPage = PAGE_START;
    /**
     * mOffset (half the header pull) and mScrollY (scroll clamped to the trigger height) are
     * shared by the header and scroll listeners, and each listener combines both to place the
     * parallax image.
     */
    private int mOffset = 0;
    private int mScrollY = 0;
    /**
     * Device list from the last non-empty device response, used to fill the device popup.
     */
    private List<FamilyDeviceBean> deviceBeans = new ArrayList<>();

    @Override
    @OnClick({R.id.iv_back_top, R.id.iv_scan, R.id.ll_bind_device, R.id.tv_device, R.id.ll_bind_child})
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onClick2(View v) {
        // Branches on the clicked view's id.
        switch (v.getId()) {
            case R.id.iv_back_top:
                // A fling with zero velocity stops any fling in progress before the smooth scroll
                // back to the top.
                scrollView.fling(0);
                scrollView.smoothScrollTo(0, 0);
                break;
            case R.id.iv_scan:
            // Both the scan icon and the bind-device prompt need login and the camera permission
            // before the QR scanner opens.
            case R.id.ll_bind_device:
                if (UserUtils.getInstance().doIfLogin(getContext())) {
                    requestAlbumPermission(() -> {
                        ScanQrActivity.start(getActivity()); // 扫描绑定设备
                    });
                }
                break;
            case R.id.ll_bind_child: // 绑定孩子
                // 绑定前查看该账号是否已经绑到课桌先生设备
                if (UserUtils.getInstance().doIfLogin(getContext())) {
                    // Binding a child requires a current device; without one a toast is shown and
                    // nothing opens.
                    if (CommonUtils.getCurDevice() == null) {
                        ToastMaker.showCenterMsg("请先绑定课桌先生设备");
                        return;
                    }
                    ChildInfoManageActivity.start(getActivity(), 11, UserUtils.getInstance().getCurFamilyId(),
                            null, 14);
                }
                break;
            case R.id.tv_device:
                if (UserUtils.getInstance().doIfLogin(getContext())) {
                    // With exactly one device there is nothing to switch to, so the tap is
                    // ignored; an empty list still opens the popup.
                    if (deviceBeans != null) {
                        if (deviceBeans.size() == 1) {
                            return;
                        }
                    }
                    showDeviceListPop(deviceBeans, tvDevice);
                    // Opening the switcher hides the task tip and clears the guide flag, so
                    // getDeviceListSuccess no longer shows it.
                    tvTaskTips.setVisibility(View.GONE);
                    GuideSPUtils.getInstance().setTaskTips(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs a control grid action by entry id. Each of the seven ids first requires a current
     * device and shows a toast otherwise. Only the screen-capture entry checks login again, and an
     * unknown id does nothing.
     */
    final void expandItem(int adapterId) {
        switch (adapterId) {
            case INDEX_ITEM_ONE:
                if (CommonUtils.getCurDevice() == null) {
                    ToastMaker.showCenterMsg("请先绑定课桌先生设备");
                    return;
                }
                if (UserUtils.getInstance().doIfLogin(getContext())) {
                    ScreenCaptureActivity.start(getContext());
                }
                break;
            case INDEX_ITEM_TWO:
                if (CommonUtils.getCurDevice() == null) {
                    ToastMaker.showCenterMsg("请先绑定课桌先生设备");
                    return;
                }
                TimeLimitedActivity.start(getContext());
                break;
            case INDEX_ITEM_THREE:
                if (CommonUtils.getCurDevice() == null) {
                    ToastMaker.showCenterMsg("请先绑定课桌先生设备");
                    return;
                }
                AppControlActivity.start(getContext());
                break;
            case INDEX_ITEM_FOUR:
                if (CommonUtils.getCurDevice() == null) {
                    ToastMaker.showCenterMsg("请先绑定课桌先生设备");
                    return;
                }
                AiManagerActivity.start(getContext());
                break;
            case INDEX_ITEM_FIVE:
                if (CommonUtils.getCurDevice() == null) {
                    ToastMaker.showCenterMsg("请先绑定课桌先生设备");
                    return;
                }
                RemindRestActivity.start(getContext());
                break;
            case INDEX_ITEM_SIX:
                if (CommonUtils.getCurDevice() == null) {
                    ToastMaker.showCenterMsg("请先绑定课桌先生设备");
                    return;
                }
                // The shutdown screen is the only one that receives the current device bean.
                DeviceShutDownActivity.start(getContext(), CommonUtils.getCurDevice());
                break;
            case INDEX_ITEM_SEVEN:
                if (CommonUtils.getCurDevice() == null) {
                    ToastMaker.showCenterMsg("请先绑定课桌先生设备");
                    return;
                }
                FactionManageActivity.start(getContext());
                break;
            default:
                break;
        }
    }

    /**
     * The device popup is built once and reused, 200 dp wide. Its height is capped at 360 dp only
     * if the list passed on the first build has more than seven devices, and later calls keep that
     * choice.
     */
    private BasePopup mPopDevice = null;
    private void showDeviceListPop(List<FamilyDeviceBean> list, View view) {
        if (mPopDevice == null) {
            if (list.size() <= 7) {
                mPopDevice = new BasePopup.Builder(getContext())
                        .setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics()))
                        .setAnimationStyle(R.style.anim_panel_down_from_top)
                        .setContentViewId(R.layout.layout_pop_device_list)
                        .build();
            } else {
                mPopDevice = new BasePopup.Builder(getContext())
                        .setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics()))
                        .setHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360, getResources().getDisplayMetrics()))
                        .setAnimationStyle(R.style.anim_panel_down_from_top)
                        .setContentViewId(R.layout.layout_pop_device_list)
                        .build();
            }
            // 设置默认的消失监听
            mPopDevice.setDismissListener(new BasePopup.DismissListener() {
                @Override
                public void onDismiss() {
                    // Closing the popup restores the arrow icon that showing it replaced.
                    ivChangeFlag.setImageResource(R.drawable.icon_change_flag_white);
                }
            });
        }
        // A fresh adapter over the given list is attached on every show, so the reused popup lists
        // the current devices.
        RecyclerView rvDevice = (RecyclerView) mPopDevice.getView(R.id.rv);
        rvDevice.setLayoutManager(new LinearLayoutManager(getContext()));
        DeviceItemAdapter deviceItemAdapter = new DeviceItemAdapter(list);
        rvDevice.setAdapter(deviceItemAdapter);
        deviceItemAdapter.setOnItemClickListener((adapter, view1, position) -> {
            FamilyDeviceBean item = (FamilyDeviceBean) adapter.getItem(position);
            // Picking a device makes it current. The header, the stored device and the family id
            // are updated, and other screens are told through RefreshDeviceListEvent. The device's
            // students are then reloaded and its audit count requested before the popup closes.
            if (item != null) {
                tvDevice.setText(item.getDeviceName());
                tvStatus.setText(CommonUtils.getDeviceStatus(item.getUseStatus()));
                DeviceSPUtils.getInstance().saveCurrentDevice(item);
                UserUtils.getInstance().saveCurFamilyId(item.getFamilyId());
                RefreshDeviceListEvent.postRefreshList(item);
                presenter.queryStudentsInDevice(item.getDeviceId(), true);
                if (CommonUtils.getCurDevice() != null) {
                    presenter.getAuditRecordCount(CommonUtils.getCurDeviceNo());
                }
                mPopDevice.dismiss();
            }
        });
        mPopDevice.showAsDropDown(view);
        ivChangeFlag.setImageResource(R.drawable.icon_change_flag_up);
    }

    /**
     * Stores the raw list first. A non-empty list then picks the current device and refreshes the
     * header, task tip, switch arrow and control area before loading that device's students. An
     * empty or null list resets the header to the bind prompt and clears the stored current
     * device.
     */
    @Override
    public void getDeviceListSuccess(List<FamilyDeviceBean> data, boolean toInitStudent) {
        DeviceSPUtils.getInstance().saveDeviceList(data);
        if (data != null && data.size() > 0) {
            // 没有当前设备或校验不通过时取列表第一个设备，否则用列表中的同一设备更新当前设备
            deviceBeans.clear();
            deviceBeans.addAll(data);
            // In the matching case the stored device is replaced by the list's own entry, so
            // fields such as name and status come from the fresh response. Example: a stored id B
            // with list [A, B] that passes checkVerify stores the list's B, while a stored device
            // that fails the check is replaced by A.
            if (CommonUtils.getCurDevice() == null) {
                DeviceSPUtils.getInstance().saveCurrentDevice(data.get(0));
            } else if (!presenter.checkVerify(CommonUtils.getCurDevice(), data)) {
                DeviceSPUtils.getInstance().saveCurrentDevice(data.get(0));
            } else {
                for (FamilyDeviceBean item : data) {
                    if (CommonUtils.getCurDeviceId().equals(item.getDeviceId())) {
                        DeviceSPUtils.getInstance().saveCurrentDevice(item);
                    }
                }
            }
            UserUtils.getInstance().saveCurFamilyId(CommonUtils.getCurDevice().getFamilyId());
            if (CommonUtils.getCurDevice() != null) {
                presenter.getAuditRecordCount(CommonUtils.getCurDeviceNo());
                tvDevice.setText(CommonUtils.getCurDevice().getDeviceName());
            }
            // The task tip can appear only while the guide flag is still set, and then only if
            // checkOtherDeviceTask reports something for the list.
            if (GuideSPUtils.getInstance().isTaskTips()) {
                tvTaskTips.setVisibility(CommonUtils.checkOtherDeviceTask(data) ? View.VISIBLE : View.GONE);
            }
            presenter.queryStudentsInDevice(CommonUtils.getCurDeviceId(), toInitStudent);
            // The switch arrow appears only when there are at least two devices, matching the rule
            // in the tv_device click.
            if (data.size() > 1) {
                ivChangeFlag.setVisibility(View.VISIBLE);
            } else {
                ivChangeFlag.setVisibility(View.GONE);
            }
            tvStatus.setText(CommonUtils.getDeviceStatus(CommonUtils.getCurDevice().getUseStatus()));
            tvDevice.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
            llBindChild.setVisibility(View.GONE);
            llBindDevice.setVisibility(View.GONE);
            rlControl.setVisibility(View.VISIBLE);

            // Posts the chosen current device so other screens can update their device lists.
            RefreshDeviceListEvent.postRefreshList(CommonUtils.getCurDevice());
        } else {
            llBindDevice.setVisibility(View.VISIBLE);
            tvDevice.setVisibility(View.GONE);
            tvDevice.setText("");
            ivTaskBage.setVisibility(View.GONE);
            tvTaskTips.setVisibility(View.GONE);
            ivChangeFlag.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
            tvStatus.setText("");
            rlChildInfo.setVisibility(View.GONE);
            rlChildList.setVisibility(View.GONE);
            llBindChild.setVisibility(View.GONE);
            rlControl.setVisibility(View.GONE);

            // Clears the stored current device for an account with no devices.
            DeviceSPUtils.getInstance().saveCurrentDevice(null);
        }
    }

    @Override
    public void getDeviceListFailure(int code, String msg) {
        LogUtils.e(TAG, msg);
    }


    /**
     * Shows the child banner when the device has students; otherwise shows the bind-child prompt
     * with the name and grade cleared.
     */
    @Override
    public void getStudentListSuccess(FamilyDeviceBean bean) {
        if (bean.getStudentStudyRecordVOS() != null && bean.getStudentStudyRecordVOS().size() > 0) {
            rlChildInfo.setVisibility(View.VISIBLE);
            rlChildList.setVisibility(View.VISIBLE);
            llBindChild.setVisibility(View.GONE);
            // Keeps the previous selection when it still fits: bannerIndex 2 with a new list of
            // two children is reset to 0, while bannerIndex 1 is kept. The header is then filled
            // from the banner's refreshed data at that index.
            if (bannerIndex >= bean.getStudentStudyRecordVOS().size()) {
                bannerIndex = 0;
            }
            bannerVp.setCurrentItem(bannerIndex);
            bannerVp.refreshData(bean.getStudentStudyRecordVOS());
            StudentStudyRecordBean data = bannerVp.getData().get(bannerIndex);
            ImageLoader.userChildIcon(civChild, data.getHeadPhotoUrl(), data.getSex());
            tvChildName.setText(data.getNickName());
            String grade = "";
            if (data.getGradeName() != null) {
                grade = data.getGradeName();
            }
            // A grade of "Grade 3" shows as "(Grade 3)", and a null grade shows as "()".
            tvGrade.setText(String.format("(%1$s)", grade));
        } else {
            rlChildInfo.setVisibility(View.GONE);
            rlChildList.setVisibility(View.GONE);
            llBindChild.setVisibility(View.VISIBLE);
            tvChildName.setText("");
            tvGrade.setText("");
        }
    }

    @Override
    public void getStudentListFailure(int code, String msg) {
        LogUtils.e(TAG, msg);
    }

    /**
     * Any successful page switches the outer state view to content and advances currPage to the
     * returned page number plus one.
     */
    @Override
    public void getArticleListSuccess(BasePageBean<ArticleBean> data) {
        MultiStateUtils.toContent(msvAll);
        currPage = data.getPageNum() + 1;
        // A first page (returned pageNum 1, or 0, which makes currPage 1) replaces the list and
        // enables load-more. The inner state view then shows content or the empty view, and later
        // pages are appended. Example: page 1 sets currPage 2 and replaces; page 2 sets currPage 3
        // and appends.
        if (currPage == PAGE_START || data.getPageNum() == PAGE_START) {
            mAdapter.setNewData(data.getList());
            mAdapter.setEnableLoadMore(true);
            if (data.getList() != null && !data.getList().isEmpty()) {
                MultiStateUtils.toContent(msv);
            } else {
                MultiStateUtils.toEmpty(msv);
            }
        } else {
            mAdapter.addData(data.getList());
            mAdapter.loadMoreComplete();
        }
        // On the last page load-more is ended, so no further page is requested.
        if (data.isIsLastPage()) {
            mAdapter.loadMoreEnd();
        }
        mSmartRefreshUtils.success();
    }

    /**
     * A failure ends refresh and load-more in a failed state. The error view appears only when
     * currPage is still PAGE_START, meaning no page has loaded since the last reset.
     */
    @Override
    public void getArticleListFailure(int code, String msg) {
        LogUtils.e(TAG, msg);
        mSmartRefreshUtils.fail();
        mAdapter.loadMoreFail();
        if (currPage == PAGE_START) {
            MultiStateUtils.toError(msv);
        }
    }

    /**
     * Runs after each successful parent type query. Articles are reloaded from page 1 and the
     * login is reloaded for every user; devices, badge counts and usage reporting follow only for
     * a logged-in user.
     */
    @Override
    public void queryTypeSuccess() {
        getHomePageArticles(PAGE_START);
        presenter.reloadLogin();
        if (UserUtils.getInstance().isLogin()) {
            // Passes false where the login and pull paths pass true; getDeviceListSuccess forwards
            // this flag to queryStudentsInDevice.
            presenter.queryDeviceList(0, false); // 包括更新学生列表

            presenter.queryAppAuditApplyNum(); // 申请审核个数获取
            presenter.queryUnreadMsgCount(UserUtils.getInstance().getParentId(), "1,6");

            presenter.queryGoodsUnpaidOrderCount(); // 商品待支付订单数量
            // The class order count is queried only when a token bean exists, since the call needs
            // the token, user id and school id.
            if (CommonUtils.getYzdTokenBean() != null) {
                presenter.queryClassUnpaidOrderCount(CommonUtils.getYzdToken(), CommonUtils.getYzdUserId(), CommonUtils.getYzdSchoolId()); // 课程待支付订单数量
            }
            presenter.queryServiceOrderCount(UserUtils.getInstance().getUserAccountId()); // 服务订单数量

            // Reports usage after the other queries have been issued.
            submitData();
        }
    }

    /* 账号数据上报 */
    private void submitData() {
        // Usage runs from App.tStart to App.tEnd, and a tEnd of 0 means no end was recorded, so
        // the current time is used. The duration is in whole seconds, truncated: start 1,000,000
        // ms and end 1,065,500 ms give 65 s. A negative duration skips the report; otherwise both
        // ends are also sent as formatted timestamps.
        long mTempTimeEnd = App.tEnd == 0L ? System.currentTimeMillis() : App.tEnd;
        long useTime = (mTempTimeEnd - App.tStart) / 1000L;
        if (useTime < 0) return;
        String start = DateUtils.formatDate(App.tStart, "yyyy-MM-dd HH:mm:ss");
        String end = DateUtils.formatDate(mTempTimeEnd, "yyyy-MM-dd HH:mm:ss");

        presenter.reportData(useTime, start, end);
    }

    /**
     * A failed parent type query is ignored, so none of the home queries run for that resume.
     */
    @Override
    public void queryTypeFault() {

    }

    /**
     * Asks for the camera permission with request code 1 and runs the listener only when it is
     * granted; a denial shows a toast and the listener is not called.
     */
    private void requestAlbumPermission(SimpleListener listener) {
        PermissionUtils.request(new RequestListener() {
            @Override
            public void onSuccess() {
                listener.onResult();
            }

            @Override
            public void onFailed() {
                ToastMaker.showShort("获取相机权限失败");
            }
        }, getContext(), REQUEST_CODE_PERMISSION_CAMERA, "android.permission.CAMERA");
    }
}
