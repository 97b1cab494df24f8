/*
 * Configures third-party share platforms through ShareSDK and starts shares to Weibo, QQ, QZone,
 * WeChat and WeChat Moments. Call initPlatforms first: it initialises MobSDK and registers
 * developer info for each platform whose key and secret are both non-empty. Each share method
 * builds ShareParams and checks that the platform's client app is installed. If it is missing, the
 * method shows a toast and returns false. Otherwise it attaches a listener, starts the share and
 * returns true. A true result only means the share was started; the outcome arrives later through
 * the listener.
 */
package com.brivivia.android.common.third.share;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.brivivia.android.ThisApplication;
import com.brivivia.framework.log.Logger;
import com.brivivia.framework.util.ToastUtils;
import com.mob.MobSDK;

import java.util.HashMap;

/**
 * 分享管理类
 */
public class ShareHelper {

	/**
	 * Used when a share method gets a null listener, and it only logs. Its branches read the
	 * static action field when a callback fires, so the most recent call decides the wording, even
	 * when an earlier operation is the one finishing.
	 */
	public static PlatformActionListener defaultListener = new PlatformActionListener() {
		@Override
		public void onError(Platform platform, int action, Throwable t) {
			Logger.logError("onError", "" + t.toString());
			if (ShareHelper.action.equals("login")) {
				Logger.logError("onError", "登录失败" + t.toString());
			} else {
				Logger.logError("onError", "分享失败" + t.toString());
			}
		}

		@Override
		public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
			String platformNname = platform.getDb().getPlatformNname();
			if (QQ.NAME.equals(platformNname)) {
			} else if (Wechat.NAME.equals(platformNname)) {
			} else if (SinaWeibo.NAME.equals(platformNname)) {
			}
			// For a login, the platform's stored user record is written to the error log,
			// including ids, expiry data, and the unionid and openid entries read by key.
			if (ShareHelper.action.equals("login")) {
				Logger.logError("onComplete", "登录成功");
				Logger.logError("userid", platform.getDb().getUserId());
				Logger.logError("username", platform.getDb().getUserName());
				Logger.logError("过期时间", "" + platform.getDb().getExpiresTime());
				Logger.logError("多长时间过期", "" + platform.getDb().getExpiresIn());
				Logger.logError("头像", "" + platform.getDb().getUserIcon());
				Logger.logError("性别", "" + platform.getDb().getUserGender());
				Logger.logError("userName", "" + platform.getDb().getUserName());
				Logger.logError("getUserId", "" + platform.getDb().getUserId());
				Logger.logError("unionid", platform.getDb().get("unionid"));
				Logger.logError("openid", platform.getDb().get("openid"));
			} else {

				Logger.logError("onComplete", "分享成功");
			}

		}

		@Override
		public void onCancel(Platform platform, int action) {
			if (ShareHelper.action.equals("login")) {
				Logger.logError("onCancel", "登录取消");
			} else {

				Logger.logError("onCancel", "分享取消");
			}
		}
	};

	/**
	 * Read by defaultListener to choose login or share wording; any value other than "login" gets
	 * the share wording. Each share method sets it to "share" before starting.
	 */
	private static String action = "";

	public static void initPlatforms(String appKey, String weiBoKey, String secret, String wechatKey, String wechatSecret, String qqKey, String qqSecret) {
		// MobSDK is initialised before any setPlatformDevInfo call, using the application context
		// rather than one supplied by the caller.
		MobSDK.init(ThisApplication.getAppContext());
		//新浪微博信息配置
		boolean bool = !TextUtils.isEmpty(weiBoKey);
		// A platform is registered only when both its key and its secret are non-empty; if either
		// is missing, that platform stays unconfigured and no error is raised.
		if (bool && (!TextUtils.isEmpty(secret))) {
		HashMap<String, Object> sinaInfo = new HashMap<String, Object>();
		sinaInfo.put("Id", "1");
		sinaInfo.put("SortId", "1");
		sinaInfo.put("AppKey", weiBoKey);
		sinaInfo.put("AppSecret", secret);
		sinaInfo.put("RedirectUrl", "http://api.example/oauth/callback?type=sina");
		sinaInfo.put("ShareByAppClient", "true");
		sinaInfo.put("Enable", "true");
		sinaInfo.put("ShortLinkConversationEnable", "true");
		ShareSDK.setPlatformDevInfo(SinaWeibo.NAME, sinaInfo);
		}

		// One WeChat key and secret are registered under three platforms (chat, Moments and
		// Favorites), each with its own Id and SortId.
		bool = !TextUtils.isEmpty(wechatKey);
		if (bool && (!TextUtils.isEmpty(wechatSecret))) {
			// 微信
			HashMap<String, Object> wechatInfo = new HashMap<String, Object>();
			wechatInfo.put("Id", "4");
			wechatInfo.put("SortId", "4");
			wechatInfo.put("AppId", wechatKey);
			wechatInfo.put("AppSecret", wechatSecret);
			wechatInfo.put("userName", "YOUR_MINI_PROGRAM_ORIGINAL_ID"); // 要跳转的微信小程序id（原始ID）
			wechatInfo.put("path", "/page/API/pages/share/share"); // 要跳转的微信小程序路径
			wechatInfo.put("BypassApproval", "false");
			wechatInfo.put("Enable", "true");
			wechatInfo.put("ShortLinkConversationEnable", "true");
			ShareSDK.setPlatformDevInfo(Wechat.NAME, wechatInfo);
			// 微信朋友圈
			HashMap<String, Object> wechatTimeLineInfo = new HashMap<String, Object>();
			wechatTimeLineInfo.put("Id", "5");
			wechatTimeLineInfo.put("SortId", "5");
			wechatTimeLineInfo.put("AppId", wechatKey);
			wechatTimeLineInfo.put("AppSecret", wechatSecret);
			wechatTimeLineInfo.put("BypassApproval", "false");
			wechatTimeLineInfo.put("Enable", "true");
			wechatTimeLineInfo.put("ShortLinkConversationEnable", "true");
			ShareSDK.setPlatformDevInfo(WechatMoments.NAME, wechatTimeLineInfo);
			// 微信收藏
			HashMap<String, Object> wechatFavoriteInfo = new HashMap<String, Object>();
			wechatFavoriteInfo.put("Id", "6");
			wechatFavoriteInfo.put("SortId", "6");
			wechatFavoriteInfo.put("AppId", wechatKey);
			wechatFavoriteInfo.put("AppSecret", wechatSecret);
			wechatFavoriteInfo.put("Enable", "true");
			wechatFavoriteInfo.put("ShortLinkConversationEnable", "true");
			ShareSDK.setPlatformDevInfo(WechatFavorite.NAME, wechatFavoriteInfo);
		}
		//QQ资讯
		bool = !TextUtils.isEmpty(qqKey);
		// QQ and QZone share one key pair, and both take the secret under the AppKey entry rather
		// than AppSecret.
		if (bool && (!TextUtils.isEmpty(qqSecret))) {
			HashMap<String, Object> QQWebInfo = new HashMap<String, Object>();
			QQWebInfo.put("Id", "7");
			QQWebInfo.put("SortId", "7");
			QQWebInfo.put("AppId", qqKey);
			QQWebInfo.put("AppKey", qqSecret);
			QQWebInfo.put("ShareByAppClient", "true");
			QQWebInfo.put("Enable", "true");
			QQWebInfo.put("ShortLinkConversationEnable", "true");
			ShareSDK.setPlatformDevInfo(QQ.NAME, QQWebInfo);
			// QQ空间
			HashMap<String, Object> qzoneInfo = new HashMap<String, Object>();
			qzoneInfo.put("Id", "3");
			qzoneInfo.put("SortId", "3");
			qzoneInfo.put("AppId", qqKey);
			qzoneInfo.put("AppKey", qqSecret);
			qzoneInfo.put("Enable", "true");
			qzoneInfo.put("ShortLinkConversationEnable", "true");
			ShareSDK.setPlatformDevInfo(QZone.NAME, qzoneInfo);
		}
	}

	/** 分享到新浪微博 **/
	public static boolean shareToWeibo(String title, String text, String pic, String url, PlatformActionListener listener) {

		// Unlike the QQ and WeChat methods, url is set as both the title link and the page link
		// without a null check; only the image is optional.
		action = "share";
		Platform plat = null;
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setText(text);
		if (pic != null) {
			sp.setImageUrl(pic);
		}
		sp.setTitle(title);
		sp.setTitleUrl(url); // 标题的超链接
		sp.setUrl(url);
		plat = ShareSDK.getPlatform(SinaWeibo.NAME);
		// The install check runs after the params are built; if the client is missing, nothing is
		// shared and the caller gets false after the toast.
		if (!plat.isClientValid()) {
			ToastUtils.show("请先安装新浪微博客户端");
			return false;
		}
		// A null listener falls back to defaultListener, whose log wording depends on the action
		// field set above.
		plat.setPlatformActionListener(listener == null ? defaultListener : listener);
		plat.share(sp);
		return true;

	}

	// /** 分享到QQ空间 **/
	public static boolean shareToQZone(String title, String text, String pic, String url, PlatformActionListener listener) {
		action = "share";
		Platform plat = null;
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(title);
		sp.setText(text);
		// Only the title link is set here, and QZone gets no setUrl; a null url or pic just leaves
		// that field unset.
		if (url != null) {
			sp.setTitleUrl(url); // 标题的超链接
		}
		if (pic != null) {
			sp.setImageUrl(pic);
		}

		plat = ShareSDK.getPlatform(QZone.NAME);
		if (!plat.isClientValid()) {
			ToastUtils.show("请先安装QQ客户端");
			return false;
		}
		plat.setPlatformActionListener(listener == null ? defaultListener : listener);
		plat.share(sp);
		return true;

	}

	// /** 分享到QQ好友 **/
	public static boolean shareToQQ(String title, String text, String pic, String url, PlatformActionListener listener) {
		action = "share";
		Platform plat = null;
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(title);
		sp.setText(text);

		// Same parameters as the QZone method; only the target platform differs.
		if (url != null) {
			sp.setTitleUrl(url); // 标题的超链接
		}
		if (pic != null) {
			sp.setImageUrl(pic);
		}

		plat = ShareSDK.getPlatform(QQ.NAME);

		if (!plat.isClientValid()) {
			ToastUtils.show("请先安装QQ客户端");
			return false;
		}
		plat.setPlatformActionListener(listener == null ? defaultListener : listener);
		plat.share(sp);
		return true;

	}

	/** 分享到微信朋友圈 **/
	public static boolean shareToWechatMoments(String title, String text, String pic, String url, PlatformActionListener listener) {
		action = "share";
		Platform plat = null;
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(title);
		sp.setText(text);

		if (url != null) {
			sp.setTitleUrl(url); // 标题的超链接
		}
		if (pic != null) {
			sp.setImageUrl(pic);
		}

		// The webpage share type makes WeChat use url as the link target; url is set even when
		// null, unlike the title link above.
		sp.setShareType(Platform.SHARE_WEBPAGE);
		sp.setUrl(url);
		plat = ShareSDK.getPlatform(WechatMoments.NAME);

		if (!plat.isClientValid()) {
			ToastUtils.show("请先安装微信客户端");
			return false;
		}
		plat.setPlatformActionListener(listener == null ? defaultListener : listener);
		plat.share(sp);

		return true;

	}

	/** 分享到微信好友 **/
	public static boolean shareToWechat(String title, String text, String pic, String url, PlatformActionListener listener) {
		action = "share";
		Platform plat = null;
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(title);
		sp.setText(text);

		if (url != null) {
			sp.setTitleUrl(url); // 标题的超链接
		}
		if (pic != null) {
			sp.setImageUrl(pic);
		}
		// Same webpage setup as the Moments method, but the share goes to a single WeChat chat.
		sp.setShareType(Platform.SHARE_WEBPAGE);
		sp.setUrl(url);

		plat = ShareSDK.getPlatform(Wechat.NAME);

		if (!plat.isClientValid()) {
			ToastUtils.show("请先安装微信客户端");
			return false;
		}
		plat.setPlatformActionListener(listener == null ? defaultListener : listener);
		plat.share(sp);
		return true;

	}

}
