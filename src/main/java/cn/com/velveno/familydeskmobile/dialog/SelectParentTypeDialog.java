/*
 * Shows a draggable bottom dialog for choosing a parent identity from the shared type list, with a
 * link that opens a prompt for a custom identity name. The list comes from ParentTypesUtils at
 * construction with code-99 entries removed. At bind time every entry is unchecked, and then the
 * entry whose name equals mTypeName is checked. Tapping a grid entry, or submitting a custom name
 * that passes validation, passes a ParentTypeBean to the listener and dismisses the dialog. A
 * custom name becomes a new bean with code 99, the same code that updateData strips from the list.
 */
package cn.com.velveno.familydeskmobile.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.control.model.ParentTypeBean;
import cn.com.velveno.familydeskmobile.module.home.adapter.ParentTypeAdapter;
import cn.com.velveno.familydeskmobile.utils.ParentTypesUtils;
import cn.com.velveno.familydeskmobile.widget.decoration.FamilyGridDecoration;
import cn.com.velveno.utils.RegexUtils;
import cn.com.velveno.utils.listener.SimpleCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Iterator;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.DragLayout;
import per.goweii.anylayer.Layer;

public class SelectParentTypeDialog {

    private final Context mContext;
    private DialogLayer mDialogLayer;

    private OnSelectListener mOnSelectListener = null;
    /**
     * Compared with equals against each bean's name at bind time, so a null passed to setCurType
     * would throw there.
     */
    private String mTypeName = "";
    private List<ParentTypeBean> mData;

    private SelectParentTypeDialog(Context context) {
        mContext = context;
        // updateData removes entries from the list object it receives and returns that same
        // object.
        mData = updateData(ParentTypesUtils.getInstance().getTypeList());
        mDialogLayer = AnyLayer.dialog(context);
        mDialogLayer.contentView(R.layout.dialog_select_parent_type)
                .dragDismiss(DragLayout.DragStyle.Bottom)
                .backgroundDimDefault().cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .gravity(Gravity.BOTTOM)
                .bindData(new Layer.DataBinder() {
                    @Override
                    public void bindData(Layer layer) {
                        RecyclerView rv = layer.getView(R.id.rv);
                        TextView tvCustomType = layer.getView(R.id.tv_custom_type);
                        // Underlines the custom-identity link text.
                        tvCustomType.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                        rv.setLayoutManager(new GridLayoutManager(mContext, 3));
                        rv.addItemDecoration(new FamilyGridDecoration(20f));
                        rv.setItemAnimator(new DefaultItemAnimator());
                        ParentTypeAdapter typeAdapter = new ParentTypeAdapter(mData);

                        // Clears any check state the beans already hold, so only the match found
                        // below ends up checked.
                        for (ParentTypeBean bean : typeAdapter.getData()) {
                            bean.setCheck(false);
                        }
                        // Checks the entry whose name equals mTypeName and redraws just that row.
                        typeAdapter.forEach(new ParentTypeAdapter.ParentTypeForEach() {
                            @Override
                            public boolean forEach(int index, int position, ParentTypeBean parentTypeBean) {
                                if (mTypeName.equals(parentTypeBean.getName())) {
                                    parentTypeBean.setCheck(true);
                                    typeAdapter.notifyItemChanged(position);
                                    return true;
                                }
                                return false;
                            }
                        });
                        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // A null bean from the adapter lookup ignores the click and keeps
                                // the dialog open.
                                ParentTypeBean typeBean = typeAdapter.getParentTypeBean(position);
                                if (null == typeBean) return;
                                // Unchecks everything before checking the tapped entry, keeping a
                                // single selection.
                                for (ParentTypeBean bean : (List<ParentTypeBean>) adapter.getData()) {
                                    bean.setCheck(false);
                                }
                                typeBean.setCheck(true);
                                adapter.notifyDataSetChanged();
                                if (null != mOnSelectListener) {
                                    mOnSelectListener.onSelect(typeBean);
                                }
                                dismiss();
                            }
                        });
                        rv.setAdapter(typeAdapter);

                        tvCustomType.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                InputDialog.with(mContext)
                                        .setHint("请输入身份")
                                        .setTitle("自定义身份")
                                        .show(new SimpleCallback<String>() {
                                            @Override
                                            public void onResult(String data) {
                                                // Checks run in order and the first failure shows a
                                                // toast and returns, leaving this dialog open and
                                                // the listener uncalled. For example, a 12-character
                                                // name fails the length check before the character
                                                // checks run. length() counts UTF-16 units.
                                                if (null == data || data.isEmpty()) {
                                                    ToastMaker.showShort("名称不能为空");
                                                    return;
                                                }
                                                if (data.length() > 11) {
                                                    ToastMaker.showShort("名称最多11个字符");
                                                    return;
                                                }
                                                if (!RegexUtils.checkBlank(data)) {
                                                    ToastMaker.showShort("名称中不能包含空字符");
                                                    return;
                                                }
                                                if (!RegexUtils.matchChineseLetterNumber(data)) {
                                                    ToastMaker.showShort("名称名称只支持中英文、数字");
                                                    return;
                                                }
                                                // The custom bean is passed to the listener but not
                                                // added to mData, so the grid does not show it.
                                                ParentTypeBean bean = new ParentTypeBean();
                                                bean.setCode(99);
                                                bean.setName(data);
                                                bean.setCheck(true);
                                                if (null != mOnSelectListener) {
                                                    mOnSelectListener.onSelect(bean);
                                                }
                                                dismiss();
                                            }
                                        });
                            }
                        });

                    }
                });
    }

    // 去掉自定义身份（code 99）
    private List<ParentTypeBean> updateData(List<ParentTypeBean> items) {
        // Removing through the iterator avoids ConcurrentModificationException. The list must
        // support removal, or iterator.remove throws UnsupportedOperationException.
        Iterator<ParentTypeBean> iterator = items.iterator();
        while (iterator.hasNext()) {
            if (99 == iterator.next().getCode()) {
                iterator.remove();
            }
        }
        return items;
    }


    public static SelectParentTypeDialog with(Context context) {
        return new SelectParentTypeDialog(context);
    }

    public SelectParentTypeDialog setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
        return this;
    }

    /**
     * Applied when the layer binds; must not be null.
     */
    public SelectParentTypeDialog setCurType(String typeName) {
        mTypeName = typeName;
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
        void onSelect(ParentTypeBean typeBean);
    }

}
