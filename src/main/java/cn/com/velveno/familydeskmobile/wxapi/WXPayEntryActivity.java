/*
 * Adds nothing to BaseWXPayEntryActivity, so all of its handling comes from that parent class.
 */
package cn.com.velveno.familydeskmobile.wxapi;

public class WXPayEntryActivity extends BaseWXPayEntryActivity {
}
