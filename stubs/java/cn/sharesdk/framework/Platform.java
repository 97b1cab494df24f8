package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;

import com.mob.MobSDK;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform (ShareSDK is not served by any registry). No share leaves the
 * device: share() keeps what it was given in {@link #lastShareParams} / {@link #lastSharePlatform},
 * and the listener hears onComplete only when a test calls {@link #completeLastShare()}. The
 * platform's client counts as valid when its app package is installed.
 */
public abstract class Platform {

    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    public static ShareParams lastShareParams;
    public static Platform lastSharePlatform;

    private final String clientPackage;
    private final PlatformDb db;
    private PlatformActionListener listener;

    protected Platform(String name, String clientPackage) {
        this.clientPackage = clientPackage;
        this.db = new PlatformDb(name);
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isClientValid() {
        Context context = MobSDK.getContext();
        try {
            return context != null && context.getPackageManager().getPackageInfo(clientPackage, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        lastShareParams = params;
        lastSharePlatform = this;
    }

    /** Test hook: the last share succeeds; its platform's listener hears onComplete. */
    public static void completeLastShare() {
        Platform platform = lastSharePlatform;
        if (platform != null && platform.listener != null) {
            platform.listener.onComplete(platform, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    public static class ShareParams {
        private String text;
        private String title;
        private String titleUrl;
        private String url;
        private String imageUrl;
        private int shareType;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
