/*
 * Shows the recorded videos of one order as an expandable list of chapters and their entries.
 * initView reads the order, sets up the list and adapter, and wires the retries; loadData shows
 * loading and queries the presenter. On success, generateData turns the video catalog into
 * top-level chapter items that carry their entries as sub items. The state view then switches to
 * content, empty or error.
 */
package cn.com.velveno.familydeskmobile.module.order.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.velveno.core.base.BaseFragment;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.order.adapter.ExpandableItemAdapter;
import cn.com.velveno.familydeskmobile.module.order.model.ClassOrderBean;
import cn.com.velveno.familydeskmobile.module.order.model.CourseCataBean;
import cn.com.velveno.familydeskmobile.module.order.presenter.CourseVideoPresenter;
import cn.com.velveno.familydeskmobile.module.order.view.CourseVideoView;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.MultiStateUtils;
import cn.com.velveno.familydeskmobile.utils.RvAnimUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 录播视频
 */

public class CourseRecordVideoFragment extends BaseFragment<CourseVideoPresenter> implements CourseVideoView {

    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.rv)
    RecyclerView rv;
    private static final String KEY_COURSE_CATA_BEAN = "KEY_COURSE_CATA_BEAN";
    /**
     * Holds the order, not a catalog bean. It stays null without arguments, and then no query is
     * sent.
     */
    private ClassOrderBean mCourseCata;
    private ExpandableItemAdapter adapter;

    public static CourseRecordVideoFragment create(ClassOrderBean courseCataBean) {
        CourseRecordVideoFragment recordFragment = new CourseRecordVideoFragment();
        Bundle bundle = new Bundle(1);
        bundle.putSerializable(KEY_COURSE_CATA_BEAN, courseCataBean);
        recordFragment.setArguments(bundle);
        return recordFragment;
    }

    @Override
    protected CourseVideoPresenter initPresenter() {
        return new CourseVideoPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_course_record;
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mCourseCata = (ClassOrderBean) arguments.getSerializable(KEY_COURSE_CATA_BEAN);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rv.setLayoutManager(manager);
        // The adapter starts with no data; the list is filled later through setNewData.
        adapter = new ExpandableItemAdapter(null);
        RvAnimUtils.setAnim(adapter, 2);
        rv.setAdapter(adapter);
        adapter.expandAll();
        // Tapping the empty or error view shows loading and repeats the query.
        MultiStateUtils.setEmptyAndErrorClick(msv, () -> {
            if (mCourseCata != null) {
                MultiStateUtils.toLoading(msv);
                presenter.queryCourseCatalog(mCourseCata);
            }
        });
    }

    @Override
    protected void loadData() {
        if (mCourseCata != null) {
            MultiStateUtils.toLoading(msv);
            presenter.queryCourseCatalog(mCourseCata);
        }
    }

    /**
     * 重新构造数据：把每个章节的目录项加为其子项
     */
    private ArrayList<MultiItemEntity> generateData(List<CourseCataBean.VideoCatalogBean> list) {
        // Each chapter is added at top level after its catalog entries are appended as sub items.
        // For example, chapters with 3 and 1 entries give a list of 2 items holding 3 and 1
        // children. A null list gives an empty result.
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        if (list == null) {
            return res;
        }
        for (int i = 0; i < list.size(); i++) {
            CourseCataBean.VideoCatalogBean lv0 = list.get(i);
            for (int j = 0; j < lv0.getCatalogVO().size(); j++) {
                CourseCataBean.VideoCatalogBean.CatalogVOBean lv1 = lv0.getCatalogVO().get(j);
                // addSubItem appends to the chapter bean itself, so the children build up on that
                // same object.
                lv0.addSubItem(lv1);
            }
            res.add(lv0);
        }
        return res;
    }

    @Override
    public void queryCourseCataSuccess(int total, CourseCataBean cataBean) {
        if (cataBean != null) {
            adapter.setNewData(generateData(cataBean.getVideoCatalog()));
            // The empty state is judged from the raw video catalog, so both null and an empty list
            // show it.
            if (CommonUtils.isListEmpty(cataBean.getVideoCatalog())) {
                MultiStateUtils.toEmpty(msv);
            } else {
                MultiStateUtils.toContent(msv);
            }
        }
    }

    @Override
    public void queryCourseCataFailure(int code, String error) {
        ToastMaker.showShort(error);
        // The error state offers the retry click set up in initView.
        MultiStateUtils.toError(msv);
    }
}
