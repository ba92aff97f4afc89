package cn.com.velveno.familydeskmobile.widget.spliteditview;

/**
 * SplitEditTextView 输入完成的回调
 */
public interface OnInputListener {

    /**
     * Called each time the last box gets filled, with the whole content.
     */
    void onInputFinished(String content);
}
