/*
 * Shares a bitmap as an image to the WeChat Moments timeline through the WeChat Open SDK. When
 * WeChat is not installed it shows a toast and stops; a null bitmap stops it without a message.
 */
package com.branotro.business.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatShareUtils {

    //分享图片至微信朋友圈
    public static void shareImageToWeChat(Context context, Bitmap bitmap) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        if (!wxapi.isWXAppInstalled()) {
            ToastUtils.showToast("未安装微信");
            return;
        }
        if (bitmap == null) return;
        WXImageObject wxImageObject = new WXImageObject(bitmap);
        WXMediaMessage mediaMsg = new WXMediaMessage();
        mediaMsg.mediaObject = wxImageObject;
        // The thumbnail is always 50×100 pixels, whatever the aspect ratio of the source.
        mediaMsg.setThumbImage(Bitmap.createScaledBitmap(bitmap, 50, 100, true));
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current milliseconds serve as the transaction id, which lets a response be matched
        // to this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = mediaMsg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        wxapi.sendReq(req);
    }
}
