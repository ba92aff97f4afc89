/*
 * Sends content to WeChat through the open SDK: shareFile posts an image file to the timeline
 * scene with a 150x150 thumbnail, and shareWeb sends a web page link to a chat. Both check that
 * WeChat is installed and show a toast instead of sending otherwise; bmpToByteArray turns
 * thumbnails into bytes.
 */
package cn.com.velveno.familydeskmobile.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.com.velveno.core.utils.ToastMaker;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class WxShareUtils {
    /**
     * 参数1:欲转换的bitmap
     * 参数2:比特图片是否回收
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        // Encodes as PNG; PNG is lossless, so the quality value 100 has no effect.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling here is safe because the pixels are already written into the stream.
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void shareFile(Context context, String wxAppId, String filePath) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, wxAppId);
        if (!api.isWXAppInstalled()) {
            ToastMaker.showShort("您还没有安装微信");
            return;
        }

        File file = new File(filePath);
        // The limit is 10 * 1024 * 1024 = 10485760 bytes; File.length() returns 0 for a missing
        // file, so a missing file passes this check.
        if (file.length() > 10 * 1024 * 1024) {
            ToastMaker.showShort("文件超过10M,暂不支持");
            return;
        }

        //初始化一个WXImageObject对象，填写图片的路径或者绝对路径
        WXImageObject imageObject = new WXImageObject();
        imageObject.setImagePath(filePath);//设置图片的路径必填

        //初始化WXMediaMessage 对象
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = imageObject;

        //设置微信缩略图
        Bitmap thumb = BitmapFactory.decodeFile(filePath);
        if (thumb != null) {
            // The thumbnail is forced to 150x150, so a non-square image is stretched.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
            // createScaledBitmap can return the source bitmap itself, and recycling it then would
            // free the thumbnail too.
            if (thumbBmp != thumb) {
                thumb.recycle();
            }
            // Passing true recycles the scaled bitmap once its PNG bytes are taken.
            mediaMessage.thumbData = bmpToByteArray(thumbBmp, true);
        }

        //构造一个req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = mediaMessage;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    private static String buildTransaction(final String type) {
        // Appends the current milliseconds, so "img" gives "img" followed by the time; a null type
        // gives only the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * 分享网页
     */
    public static void shareWeb(Context context, String wxAppId, String webpageUrl, String title, String description,
                                Bitmap thumbBitmap) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, wxAppId);
        if (!api.isWXAppInstalled()) {
            ToastMaker.showShort("请您先安装微信应用");
            return;
        }

        //初始化一个 WXWebpageObject 填写url
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(thumbBitmap); // 设置缩略图
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Unlike shareFile, the transaction here is a fixed string with no timestamp.
        req.transaction = "webpage";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession; // 分享给微信好友
        //调用api接口，发送数据到微信
        api.sendReq(req);
    }
}
