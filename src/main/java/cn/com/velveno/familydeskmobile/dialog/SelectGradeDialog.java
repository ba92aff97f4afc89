/*
 * Shows a draggable bottom dialog that lists grades in a three-column grid, grouped under stage
 * headers, and reports the tapped grade to a listener. The sectioned data is built by
 * getSampleData when the dialog is constructed and is handed to SectionAdapter when the layer
 * binds. A child-view click on a grade entry leaves it as the only checked grade, refreshes the
 * grid and notifies the listener. The dialog closes only when the clicked child is tv_grade_name.
 */
package cn.com.velveno.familydeskmobile.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.main.model.GradeBean;
import cn.com.velveno.familydeskmobile.widget.decoration.FamilyGridDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.DragLayout;
import per.goweii.anylayer.Layer;

/**
 * 选择年级弹窗
 */
public class SelectGradeDialog {

    private final Context mContext;
    private DialogLayer mDialogLayer;

    private OnSelectListener mOnSelectListener = null;
    //选中的年级数据
    private GradeBean mGrade = null;
    /**
     * Header entries are interleaved with grade entries. The code reads t only from entries whose
     * isHeader is false.
     */
    private List<GradeSection> mData;

    private SelectGradeDialog(Context context) {
        mContext = context;
        // Built once per instance, so check marks set by clicks stay on these objects for the
        // dialog's lifetime.
        mData = getSampleData();
        mDialogLayer = AnyLayer.dialog(context);
        mDialogLayer.contentView(R.layout.dialog_select_grade)
                .dragDismiss(DragLayout.DragStyle.Bottom)
                .backgroundDimDefault().cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .gravity(Gravity.BOTTOM)
                .bindData(new Layer.DataBinder() {
                    @Override
                    public void bindData(Layer layer) {
                        RecyclerView rv = layer.getView(R.id.rv);
                        rv.setLayoutManager(new GridLayoutManager(mContext, 3));
                        rv.addItemDecoration(new FamilyGridDecoration(15f));
                        rv.setItemAnimator(new DefaultItemAnimator());
                        SectionAdapter adapter = new SectionAdapter(R.layout.item_section_content, R.layout.def_section_head, mData);
                        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                // position indexes the adapter's whole data list, headers
                                // included.
                                GradeSection bean = (GradeSection) adapter.getData().get(position);
                                if (null == bean) return;
                                // Header clicks skip selection and still reach the dismiss check
                                // below.
                                if (!bean.isHeader) {
                                    // Clears every grade first, so exactly one grade is checked
                                    // after the click.
                                    for (GradeSection section : (List<GradeSection>) adapter.getData()) {
                                        if (!section.isHeader) {
                                            section.t.setChecked(false);
                                        }
                                    }
                                    bean.t.setChecked(true);
                                    // Full refresh, because the previously checked entry could be
                                    // at any position.
                                    adapter.notifyDataSetChanged();
                                    if (null != mOnSelectListener) {
                                        mOnSelectListener.onSelect(bean.t);
                                    }
                                }
                                // Only tv_grade_name closes the dialog. Clicks on other child
                                // views notify the listener and leave the dialog open.
                                if (view.getId() == R.id.tv_grade_name) {
                                    dismiss();
                                }
                            }
                        });
                        rv.setAdapter(adapter);
                    }
                });
    }


    public static SelectGradeDialog with(Context context) {
        return new SelectGradeDialog(context);
    }

    public SelectGradeDialog setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
        return this;
    }

    public SelectGradeDialog setCurGrade(GradeBean grade) {
        mGrade = grade;
        return this;
    }


    public void dismiss() {
        if (null != mDialogLayer) {
            mDialogLayer.dismiss();
        }
    }

    public void show() {
        if (null != mDialogLayer) {
            mDialogLayer.show();
        }
    }

    public interface OnSelectListener {
        void onSelect(GradeBean grade);
    }

    /**
     * Returns a new list on each call. Each header must come before the grades it groups, because
     * the adapter shows entries in list order.
     */
    public static List<GradeSection> getSampleData() {
        List<GradeSection> data = new ArrayList<>();
        data.add(new GradeSection(true, "学前"));
        data.add(new GradeSection(new GradeBean(0, "学前", 0, 0, null)));
        data.add(new GradeSection(true, "小学"));
        data.add(new GradeSection(new GradeBean(1, "一年级", 1, 1, null)));
        data.add(new GradeSection(new GradeBean(2, "二年级", 2, 1, null)));
        data.add(new GradeSection(new GradeBean(3, "三年级", 3, 1, null)));
        data.add(new GradeSection(new GradeBean(4, "四年级", 4, 1, null)));
        data.add(new GradeSection(new GradeBean(5, "五年级", 5, 1, null)));
        data.add(new GradeSection(new GradeBean(6, "六年级", 6, 1, null)));
        data.add(new GradeSection(true, "中学"));
        data.add(new GradeSection(new GradeBean(7, "七年级", 7, 2, null)));
        data.add(new GradeSection(new GradeBean(8, "八年级", 8, 2, null)));
        data.add(new GradeSection(new GradeBean(9, "九年级", 9, 2, null)));
        data.add(new GradeSection(new GradeBean(10, "高一", 10, 3, null)));
        data.add(new GradeSection(new GradeBean(11, "高二", 11, 3, null)));
        data.add(new GradeSection(new GradeBean(12, "高三", 12, 3, null)));
        return data;
    }
}
