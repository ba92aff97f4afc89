/*
 * Builds a bottom dialog with three linked lists for picking province, city and district from a
 * bundled asset file. Only the province list is read from the asset; each entry carries its next
 * level in children, so choosing an item copies that level into the next list instead of loading
 * more data. Choosing a district closes the dialog and reports the selected entry of all three
 * lists, while cancel closes it and reports only the dialog.
 */
package cn.com.velveno.familydeskmobile.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.velveno.core.action.AnimAction;
import cn.com.velveno.core.base.BaseAdapter;
import cn.com.velveno.core.base.BaseDialog;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.common.CustomAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Desc : 省市区选择（带行政区划代码）
 */
public final class AddressWithCodeDialog {

    /**
     * 省、市、区的数据文件。只收了几个省市区（代码按国家行政区划代码），不是全国的数据。
     */
    private static final String ADDRESS_FILE = "address.json";

    public interface OnListener {

        /**
         * 选完区时回调
         */
        void onSelected(BaseDialog dialog, AddressBean province, AddressBean city, AddressBean area);

        /**
         * 点击取消时回调
         */
        default void onCancel(BaseDialog dialog) {}
    }

    /**
     * Gson fills it by field name, so the asset's keys must be code, name and children.
     */
    public static class AddressBean {

        private String code;
        private String name;
        // 下一级：省的市、市的区
        private List<AddressBean> children;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * 三列：点省列出它的市，点市列出它的区，点区选定并关闭
     */
    public static final class Builder
        extends BaseDialog.Builder<Builder>
        implements BaseAdapter.OnItemClickListener {

        private final TextView mTitleView;
        private final AddressAdapter mProvinceAdapter;
        private final AddressAdapter mCityAdapter;
        private final AddressAdapter mAreaAdapter;
        private OnListener mListener;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.dialog_address);
            setAnimStyle(AnimAction.ANIM_BOTTOM);

            mTitleView = findViewById(R.id.tv_address_title);
            mProvinceAdapter = initList(R.id.rv_address_province);
            mCityAdapter = initList(R.id.rv_address_city);
            mAreaAdapter = initList(R.id.rv_address_area);
            // Only provinces are filled here; the city and district lists stay empty until an item
            // above them is chosen.
            mProvinceAdapter.setData(loadProvinces(context));

            // Only the cancel view is registered, so onClick always means cancel.
            setOnClickListener(R.id.tv_address_cancel);
        }

        private AddressAdapter initList(@IdRes int id) {
            AddressAdapter adapter = new AddressAdapter(getContext());
            adapter.setOnItemClickListener(this);
            RecyclerView listView = findViewById(id);
            listView.setAdapter(adapter);
            return adapter;
        }

        private static List<AddressBean> loadProvinces(Context context) {
            // try-with-resources closes the asset stream; a missing or unreadable file gives an
            // empty province list instead of an exception.
            try (Reader reader = new InputStreamReader(context.getAssets().open(ADDRESS_FILE), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, new TypeToken<List<AddressBean>>() {}.getType());
            } catch (IOException e) {
                e.printStackTrace();
                return new ArrayList<>();
            }
        }

        public Builder setTitle(String title) {
            mTitleView.setText(title);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            dismiss();
            if (mListener != null) {
                mListener.onCancel(getDialog());
            }
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // All three lists share this listener, so the clicked list's adapter tells which
            // column it was.
            AddressAdapter adapter = (AddressAdapter) recyclerView.getAdapter();
            adapter.select(position);
            AddressBean item = adapter.getItem(position);
            if (adapter == mProvinceAdapter) {
                // Clearing the district list also resets its selection, so a district from a
                // previous province cannot be reported with the new one.
                mCityAdapter.setData(item.children);
                mAreaAdapter.setData(null);
            } else if (adapter == mCityAdapter) {
                mAreaAdapter.setData(item.children);
            } else {
                // Reachable only after a province and a city were clicked, because the district
                // list stays empty until then, so both getSelected calls have a valid index.
                dismiss();
                if (mListener != null) {
                    mListener.onSelected(getDialog(), mProvinceAdapter.getSelected(), mCityAdapter.getSelected(), item);
                }
            }
        }
    }

    private static final class AddressAdapter extends CustomAdapter<AddressBean> {

        /**
         * -1 means nothing selected; every setData resets it so a highlight never carries over to
         * new rows.
         */
        private int mSelected = -1;

        private AddressAdapter(Context context) {
            super(context);
        }

        @Override
        public void setData(List<AddressBean> data) {
            mSelected = -1;
            super.setData(data);
        }

        void select(int position) {
            mSelected = position;
            // Redraws every row so the old highlight is cleared as well as the new one drawn.
            notifyDataSetChanged();
        }

        AddressBean getSelected() {
            return getItem(mSelected);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder();
        }

        /**
         * Extends the raw type, so findViewById below gets its generic return type from
         * ViewFinder.
         */
        final class ViewHolder extends CustomAdapter.ViewHolder {

            private final TextView mNameView;

            ViewHolder() {
                super(R.layout.item_address);
                mNameView = findViewById(R.id.tv_address_name);
            }

            @Override
            public void onBindView(int position) {
                mNameView.setText(getItem(position).getName());
                // Compares with mSelected at bind time, which is why select redraws all rows.
                mNameView.setTextColor(getColor(position == mSelected ? R.color.child_address_selected : R.color.child_text_333333));
            }
        }
    }
}
