/*
 * Holds a mixed list of family members as BaseEntity items and picks a row provider from each
 * entity's typePersen value, so child and parent rows share one RecyclerView. Its lookup and
 * early-exit walk helpers follow the same index and header-adjusted position pattern as the other
 * adapters here.
 */
package cn.com.velveno.familydeskmobile.module.control.adapter;

import cn.com.velveno.core.base.BaseEntity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;

import java.util.List;

public class MultipleFamilyItemAdapter extends MultipleItemRvAdapter<BaseEntity, BaseViewHolder> {
    public static final int TYPE_CHILD = 100;
    public static final int TYPE_PARENT = 200;

    public MultipleFamilyItemAdapter(List<BaseEntity> data) {
        super(data);
        // registerItemProvider relies on mProviderDelegate, which finishInitialize prepares. It is
        // called here, after super(data) and before any row is bound.
        finishInitialize();
    }

    @Override
    protected int getViewType(BaseEntity bean) {
        // typePersen: 1 = child, 2 = parent
        if (bean.typePersen == 1) {
            return TYPE_CHILD;
        } else if (bean.typePersen == 2) {
            return TYPE_PARENT;
        }
        // Any other typePersen returns 0, which neither TYPE_CHILD nor TYPE_PARENT covers.
        return 0;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new ChildItemProvider());
        mProviderDelegate.registerProvider(new ParentItemProvider());
    }

    /**
     * 根据index获取item对象
     */
    public BaseEntity getMemberBean(int position) {
        return getItem(position);
    }

    /**
     * 遍历list列表
     */
    public void forEach(FamilyMemberForEach forEach) {
        List<BaseEntity> list = getData();
        for (int i = 0; i < list.size(); i++) {
            BaseEntity item = list.get(i);
            if (forEach.forEach(i, getHeaderLayoutCount() + i, item)) {
                break;
            }
        }
    }

    public interface FamilyMemberForEach {
        boolean forEach(int index, int position, BaseEntity item);
    }
}
