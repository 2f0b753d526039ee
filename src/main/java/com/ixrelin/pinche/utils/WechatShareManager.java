/*
 * Shares web pages to WeChat through one process-wide instance. getInstance creates it on first
 * use, with the application context and an IWXAPI registered at creation. getShareContentWebpag
 * packs a title, text, link and thumbnail resource, and shareByWebchat turns these into a WeChat
 * web-page message and sends it to a chat or to Moments.
 */
package com.ixrelin.pinche.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/** Shares a web page to a WeChat chat (type 0) or to Moments (type 1). */
public class WechatShareManager {
    /**
     * Created on the first getInstance call and kept for the life of the process; later calls
     * ignore their context.
     */
    private static WechatShareManager instance;
    private final Context context;
    private final IWXAPI api;

    private WechatShareManager(Context context) {
        this.context = context;
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public static WechatShareManager getInstance(Context context) {
        if (instance == null) {
            // Only the application context is stored, so an activity passed in is not held.
            instance = new WechatShareManager(context.getApplicationContext());
        }
        return instance;
    }

    /** What is shared. */
    public abstract static class ShareContent {
    }

    /** A web page: title, description, link and a thumbnail picture. */
    public static class ShareContentWebpage extends ShareContent {
        final String title;
        final String content;
        final String url;
        final int pictureResource;

        ShareContentWebpage(String title, String content, String url, int pictureResource) {
            this.title = title;
            this.content = content;
            this.url = url;
            this.pictureResource = pictureResource;
        }
    }

    public ShareContent getShareContentWebpag(String title, String content, String url, int pictureResource) {
        return new ShareContentWebpage(title, content, url, pictureResource);
    }

    public void shareByWebchat(ShareContent shareContent, int shareType) {
        // shareContent must be a ShareContentWebpage; any other subclass fails this cast.
        ShareContentWebpage page = (ShareContentWebpage) shareContent;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = page.url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = page.title;
        message.description = page.content;
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), page.pictureResource);
        // decodeResource gives null when the resource is not a decodable bitmap, and the message
        // is then sent without a thumbnail.
        if (thumb != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.PNG, 100, out);
            message.thumbData = out.toByteArray();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time keeps each request's transaction tag distinct.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Only 0 picks a chat; every other value, such as 1 or 2, goes to Moments.
        req.scene = shareType == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }
}
