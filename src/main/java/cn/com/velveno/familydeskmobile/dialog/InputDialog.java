/*
 * Wraps an AnyLayer dialog configured once in the constructor. The setters only store strings, and
 * the bind step copies them into the views when it runs, so setters belong before show. show
 * stores the callback and displays the layer; both buttons dismiss it, but only confirm reads the
 * field and passes its text on.
 */
package cn.com.velveno.familydeskmobile.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.utils.listener.SimpleCallback;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.DialogLayer;

/**
 * 单行输入弹窗：标题、输入框（提示语、预填内容）、取消 / 确定。
 * 确定时关闭弹窗，把输入原样交给回调，校验由调用方做。
 */
public class InputDialog {

    private final DialogLayer mDialogLayer;
    /**
     * Defaults are empty strings, so fields never set show blank.
     */
    private String mTitle = "";
    private String mHint = "";
    private String mNick = "";
    private SimpleCallback<String> mCallback;

    private InputDialog(Context context) {
        mDialogLayer = AnyLayer.dialog(context);
        mDialogLayer.contentView(R.layout.dialog_input)
                .backgroundDimDefault()
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .gravity(Gravity.CENTER)
                .bindData(layer -> {
                    TextView tvTitle = layer.getView(R.id.tv_input_title);
                    EditText etInput = layer.getView(R.id.et_input);
                    tvTitle.setText(mTitle);
                    etInput.setHint(mHint);
                    etInput.setText(mNick);
                    // Puts the cursor after the prefilled text so typing continues from its end.
                    etInput.setSelection(etInput.length());
                })
                .onClickToDismiss(R.id.tv_input_cancel)
                .onClickToDismiss((layer, v) -> {
                    // Read at click time, so the callback gets the text as edited, including an
                    // empty string.
                    EditText etInput = layer.getView(R.id.et_input);
                    if (mCallback != null) {
                        mCallback.onResult(etInput.getText().toString());
                    }
                }, R.id.tv_input_confirm);
    }

    public static InputDialog with(Context context) {
        return new InputDialog(context);
    }

    public InputDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public InputDialog setHint(String hint) {
        mHint = hint;
        return this;
    }

    /**
     * 输入框的预填内容
     */
    public InputDialog setNick(String nick) {
        mNick = nick == null ? "" : nick;
        return this;
    }

    /**
     * SubmitListener 也是 SimpleCallback，两种回调都走这里
     */
    public void show(SimpleCallback<String> callback) {
        mCallback = callback;
        mDialogLayer.show();
    }

    /**
     * 抽象类而不是接口：show 传 lambda 时只会匹配 SimpleCallback
     */
    public static abstract class SubmitListener implements SimpleCallback<String> {

        /**
         * Forwards the generic result to onSubmit, so subclasses implement only onSubmit.
         */
        @Override
        public void onResult(String data) {
            onSubmit(data);
        }

        public abstract void onSubmit(String input);
    }
}
