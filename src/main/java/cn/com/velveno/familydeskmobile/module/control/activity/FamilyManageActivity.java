/*
 * Shows the members of one family, parents first and then students, in a pull-to-refresh list with
 * loading, empty and error states, and lets a manager rename the family and start adding members.
 * The family bean, name, id and manager flag arrive as intent extras written by start and read
 * back in initView. Every load goes through presenter.queryFamilyMemberInfo(mFamilyId), and the
 * FamilyManageView callbacks getMembersSuccess and getMembersFailure fill the adapter and switch
 * the MultiStateView. EventBus events from other screens either start that reload or remove one
 * entry from the adapter in place.
 */
package cn.com.velveno.familydeskmobile.module.control.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.base.BaseDialog;
import cn.com.velveno.core.base.BaseEntity;
import cn.com.velveno.core.utils.SmartRefreshUtils;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.dialog.InputDialog;
import cn.com.velveno.familydeskmobile.dialog.MenuDialog;
import cn.com.velveno.familydeskmobile.event.RefreshMemberEvent;
import cn.com.velveno.familydeskmobile.module.control.adapter.MultipleFamilyItemAdapter;
import cn.com.velveno.familydeskmobile.module.control.event.BindSchoolAccountEvent;
import cn.com.velveno.familydeskmobile.module.control.event.SetVisitPwdEvent;
import cn.com.velveno.familydeskmobile.module.control.model.FamilyInfoBean;
import cn.com.velveno.familydeskmobile.module.control.model.FamilyMemberBean;
import cn.com.velveno.familydeskmobile.module.control.model.ParentBean;
import cn.com.velveno.familydeskmobile.module.control.presenter.FamilyManagePresenter;
import cn.com.velveno.familydeskmobile.module.control.view.FamilyManageView;
import cn.com.velveno.familydeskmobile.module.login.model.ChildInfoBean;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.MultiStateUtils;
import cn.com.velveno.familydeskmobile.utils.RvAnimUtils;
import cn.com.velveno.familydeskmobile.utils.UserUtils;
import cn.com.velveno.utils.RegexUtils;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * 家庭管理
 */
public class FamilyManageActivity extends BaseActivity<FamilyManagePresenter> implements FamilyManageView {

    /**
     * Intent extra keys shared by both start overloads and initView; a value written under one key
     * is read back under the same key.
     */
    private static final String TARGET_FAMILY = "target_family"; //家庭信息
    private static final String TARGET_FAMILY_NAME = "target_family_name"; //家庭名称
    private static final String TARGET_FAMILY_ID = "target_family_id"; //家庭id
    private static final String KEY_IS_MANAGER = "key_is_manager"; //是否管理员

    /**
     * 启动管理端
     */
    public static void start(Context context, FamilyInfoBean familyInfoBean, String familyName, String familyId, boolean isManager) {
        // Carries the full FamilyInfoBean, which becomes mFamily and is handed on to
        // MemberInfoActivity when a parent entry is opened.
        Intent intent = new Intent(context, FamilyManageActivity.class);
        intent.putExtra(TARGET_FAMILY, familyInfoBean);
        intent.putExtra(TARGET_FAMILY_NAME, familyName);
        intent.putExtra(TARGET_FAMILY_ID, familyId);
        intent.putExtra(KEY_IS_MANAGER, isManager);
        context.startActivity(intent);

    }

    /**
     * @param context    context
     * @param familyName 家庭名称
     */
    public static void start(Context context, String familyName, String familyId, boolean isManager) {
        // Leaves out the family bean, so mFamily stays null for the life of this screen when it is
        // started this way.
        Intent intent = new Intent(context, FamilyManageActivity.class);
        intent.putExtra(TARGET_FAMILY_NAME, familyName);
        intent.putExtra(TARGET_FAMILY_ID, familyId);
        intent.putExtra(KEY_IS_MANAGER, isManager);
        context.startActivity(intent);
    }

    @BindView(R.id.abc)
    ActionBarCommon abc; //ActionBar
    @BindView(R.id.rv)
    RecyclerView rv; //成员
    @BindView(R.id.iv_add_member)
    ImageView ivAddMember;//新增成员
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.msv)
    MultiStateView msv;
    private FamilyInfoBean mFamily; //家庭信息
    private String mFamilyName;//家庭名称
    private String mFamilyId;//家庭ID
    /**
     * Read from the launch intent; it only decides whether the rename icon and add-member button
     * show, while item clicks check the UserUtils manager tag instead.
     */
    private boolean isManager;//是否管理员
    /**
     * Number of students from the last load that had a student list, lowered by one for each child
     * removed through a RefreshMemberEvent; it keeps its old value when a load returns no student
     * list.
     */
    private int mChildNum = 0;//孩子数量

    private SmartRefreshUtils mSmartRefreshUtils;
    private MultipleFamilyItemAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_manage;
    }

    @Override
    protected FamilyManagePresenter initPresenter() {
        return new FamilyManagePresenter();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    protected boolean swipeBackEnable() {
        return false;
    }

    /**
     * Setting and deleting the visit password both change member data, so either one reloads the
     * whole list; other states of the event are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetVisitPwdEvent(SetVisitPwdEvent setVisitPwdEvent) {
        if (setVisitPwdEvent.isDelete() || setVisitPwdEvent.isSetOk()) {
            presenter.queryFamilyMemberInfo(mFamilyId);
        }
    }

    /**
     * Linking or unlinking a school account reloads the list; any other state of the event does
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindSchoolAccountEvent(BindSchoolAccountEvent bindSchoolAccountEvent) {
        if (bindSchoolAccountEvent.isLinked() || bindSchoolAccountEvent.isUnlinked()) {
            presenter.queryFamilyMemberInfo(mFamilyId);
        }
    }

    /**
     * 刷新家庭成员列表
     *
     * @param refreshMemberEvent 刷新家庭列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMemberEvent(RefreshMemberEvent refreshMemberEvent) {
        // The flags are tested one after another rather than as alternatives, so a single event
        // with several flags set can cause several actions, for example two reloads for add plus
        // update.
        if (refreshMemberEvent.isAdd()) { //新增
            presenter.queryFamilyMemberInfo(mFamilyId);
        }
        if (refreshMemberEvent.isDelChild()) { //删除
            // Deletion is applied locally: the adapter is walked, each entry's id is read by
            // casting according to its view type (100 as a child, 200 as a parent), and the entry
            // whose id equals the deleted child's is removed without a network call.
            mAdapter.forEach((position, itemType, entity) -> {
                String itemId = "";
                switch (mAdapter.getItemViewType(itemType)) {
                    case 100:
                        ChildInfoBean child = (ChildInfoBean) entity;
                        itemId = child.getId();
                        break;
                    case 200:
                        ParentBean parentBean = (ParentBean) entity;
                        itemId = parentBean.getId();
                        break;
                }
                if (refreshMemberEvent.getChild().getId().equals(itemId)) {
                    mAdapter.remove(itemType);
                    mChildNum--; //孩子数量减少1
                    //移除列表时 如果无数据 重新加载
                    if (mAdapter.getData().size() == 0) {
                        MultiStateUtils.toLoading(msv);
                        presenter.queryFamilyMemberInfo(mFamilyId);
                    }
                    return true;
                }
                return false;
            });
        }
        // Same walk as for a child, matched against the deleted parent's id; mChildNum is left
        // unchanged because no student was removed.
        if (refreshMemberEvent.isDelParent()) { //删除
            mAdapter.forEach((position, itemType, entity) -> {
                String itemId = "";
                switch (mAdapter.getItemViewType(itemType)) {
                    case 100:
                        ChildInfoBean child = (ChildInfoBean) entity;
                        itemId = child.getId();
                        break;
                    case 200:
                        ParentBean parentBean = (ParentBean) entity;
                        itemId = parentBean.getId();
                        break;
                }
                if (refreshMemberEvent.getParent().getId().equals(itemId)) {
                    mAdapter.remove(itemType);
                    //移除列表时 如果无数据 重新加载
                    if (mAdapter.getData().size() == 0) {
                        MultiStateUtils.toLoading(msv);
                        presenter.queryFamilyMemberInfo(mFamilyId);
                    }
                    return true;
                }
                return false;
            });
        }
        // An update reloads from the server rather than patching the changed entry in place.
        if (refreshMemberEvent.isUpdate()) {//更新
            presenter.queryFamilyMemberInfo(mFamilyId);
        }
    }


    @Override
    protected void initView() {
        // Without an intent all four fields keep their defaults: null family, name and id, and
        // isManager false.
        if (getIntent() != null) {
            mFamily = (FamilyInfoBean) getIntent().getSerializableExtra(TARGET_FAMILY);
            mFamilyName = getIntent().getStringExtra(TARGET_FAMILY_NAME);
            mFamilyId = getIntent().getStringExtra(TARGET_FAMILY_ID);
            isManager = getIntent().getBooleanExtra(KEY_IS_MANAGER, false);
        }
        abc.getTitleTextView().setText(mFamilyName);
        // The lambda reads mFamilyName at click time, so after editSuccess stores a new name the
        // dialog is prefilled with it.
        abc.setOnRightIconClickListener(view ->
                editFamilyName(mFamilyName));
        if (isManager) { //管理员可编辑名称和添加成员
            abc.getRightIconView().setVisibility(View.VISIBLE);
            ivAddMember.setVisibility(View.VISIBLE);
        } else {
            abc.getRightIconView().setVisibility(View.GONE);
            ivAddMember.setVisibility(View.GONE);
        }
        // Pull-to-refresh re-runs the same member query; the result callbacks report back to
        // mSmartRefreshUtils through success or fail.
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        mSmartRefreshUtils.setRefreshListener(() -> presenter.queryFamilyMemberInfo(mFamilyId));
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(CommonUtils.initVerItem(getContext(), 1));
        // Created empty; entries arrive later through setNewData in getMembersSuccess.
        mAdapter = new MultipleFamilyItemAdapter(null);
        RvAnimUtils.setAnim(mAdapter, 2);
        // Clicks look up the entity by position and branch on typePersen, 1 for a child and 2 for
        // a parent; a null entity or any other value does nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            BaseEntity baseEntity = mAdapter.getMemberBean(position);
            if (baseEntity == null) return;
            switch (baseEntity.typePersen) {
                case 1: //孩子
                    // Only a user whose UserUtils manager tag is set can open a child's details;
                    // other users' taps are ignored.
                    if (!UserUtils.getInstance().getManagerTag()) return;
                    ChildInfoBean child = (ChildInfoBean) baseEntity;
                    ChildInfoActivity.start(this, mFamilyId, child);
                    break;
                case 2: //家长 自己 跳自己信息编辑 ，管理员 跳成员信息编辑
                    ParentBean parentBean = (ParentBean) baseEntity;
                    // A parent can open their own entry, and a manager can open anyone's; the
                    // trailing 1 is passed to MemberInfoActivity unchanged.
                    if (UserUtils.getInstance().getParentId().equals(parentBean.getId()) || UserUtils.getInstance().getManagerTag())
                        MemberInfoActivity.start(this, mFamily, mFamilyId, parentBean, 1);
                    break;
            }
        });
        rv.setAdapter(mAdapter);
        // Tapping the empty or error view shows loading again and repeats the query.
        MultiStateUtils.setEmptyAndErrorClick(msv, () -> {
            MultiStateUtils.toLoading(msv);
            presenter.queryFamilyMemberInfo(mFamilyId);
        });
    }

    /**
     * 编辑家庭名称
     */
    private void editFamilyName(String familyName) {
        // Checks run in order and stop at the first failure: empty, longer than 11, blank
        // characters, then characters outside Chinese, letters and digits; only a name passing all
        // four is sent. For example, a 12-character name is rejected at the length test before
        // either regex runs. String.length counts UTF-16 units, so 11 common Chinese characters
        // still pass.
        InputDialog.with(getContext()).setHint("请输入家庭名称").setTitle("编辑家庭名称").setNick(familyName).show(name -> {
            if (name == null || name.isEmpty()) {
                ToastMaker.showCenterMsg("家庭名称不能为空");
                return;
            }
            if (name.length() > 11) {
                ToastMaker.showShort("家庭名称最多11个字符");
                return;
            }
            if (!RegexUtils.checkBlank(name)) {
                ToastMaker.showShort("家庭名称中不能包含空字符");
                return;
            }
            if (!RegexUtils.matchChineseLetterNumber(name)) {
                ToastMaker.showShort("家庭名称只支持中英文、数字");
                return;
            }
            // The title is not changed here; editSuccess updates it once the server answers.
            presenter.editFamily(mFamilyId, name);

        });
    }

    @Override
    protected void loadData() {
        // Shows the loading state before the first query; mFamilyId must already have been read
        // from the intent in initView.
        MultiStateUtils.toLoading(msv);
        presenter.queryFamilyMemberInfo(mFamilyId);
    }

    @Override
    @OnClick({R.id.iv_add_member})
    public void onClick(View view) {
        // Passes the click to the base class; the add-member handling itself sits in onClick2.
        super.onClick(view);
    }

    @Override
    protected void onClick2(View view) {
        if (R.id.iv_add_member == view.getId()) { //新增成员
            // The menu labels come from CommonUtils.initAddType and must equal the strings tested
            // in showSelectMenu exactly.
            List<String> addType = CommonUtils.initAddType();
            showSelectMenu(addType);
        }
    }

    /**
     * 选择添加的成员 角色
     */
    private void showSelectMenu(List<String> type) {
        new MenuDialog.Builder(getContext())
                .setList(type)
                .setListener(new MenuDialog.OnListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String data) {
                        // Entries are matched by their display text, so any label not listed here
                        // falls through to default and does nothing. A student is added with a
                        // null child, a parent through MemberManageActivity with only the family
                        // id.
                        switch (data) {
                            case "学生": //添加学生
                                ChildInfoManageActivity.start(FamilyManageActivity.this, 11, mFamilyId, null, 14);
                                break;
                            case "家长(普通管理员)": //添加家长
                                MemberManageActivity.start(FamilyManageActivity.this, mFamilyId);
                                break;
                            default:
                                break;
                        }
                    }

                    // Dismissing the menu needs no action.
                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    @Override
    public void getMembersSuccess(int code, FamilyMemberBean data) {
        // A null body counts as empty, but the refresh is still reported as successful below.
        if (data == null) { //数据为空 展示空页面
            MultiStateUtils.toEmpty(msv);
        } else {
            List<BaseEntity> members = new ArrayList<>();
            // Parents are added before students: with 2 parents and 1 student the list holds the
            // parents at positions 0 and 1 and the student at 2, mChildNum becomes 1, and the
            // content view is shown.
            if (data.getParentSimpleVOS() != null) {
                members.addAll(data.getParentSimpleVOS());
            }
            if (data.getStudentSimpleVOS() != null) {
                members.addAll(data.getStudentSimpleVOS());
                mChildNum = data.getStudentSimpleVOS().size(); //孩子数量
            }
            //获取 成员数据
            mAdapter.setNewData(members);
            // Both lists null or empty end in the empty view rather than an empty content view.
            if (members.isEmpty()) {
                MultiStateUtils.toEmpty(msv);
            } else {
                MultiStateUtils.toContent(msv);
            }
        }
        mSmartRefreshUtils.success();
    }

    @Override
    public void getMembersFailure(int code, String msg) {
        ToastMaker.showShort("获取成员失败");
        mSmartRefreshUtils.fail();
        MultiStateUtils.toError(msv);
    }

    @Override
    public void editSuccess(int code, FamilyInfoBean data) {
        // Any other code or a null body leaves the title and the stored name unchanged, and no
        // message is shown.
        if (code == 0 && data != null) {
            abc.getTitleTextView().setText(data.getName());
            mFamilyName = data.getName();
        }
    }

    @Override
    public void editFailure(int code, String msg) {
        showFailureDialog("修改失败");
    }

}
