/*
 * Single-method callback that receives a boolean success flag.
 */
package cn.com.velveno.familydeskmobile.utils;

public interface OnRefreshTokenCallBack {

    void onGetTokenCom(boolean isSuccess);

}
