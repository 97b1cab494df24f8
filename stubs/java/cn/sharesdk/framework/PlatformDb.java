package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's per-platform account store (ShareSDK is not served by any registry).
 * No third-party log-in happens here, so it holds no account: only the platform name is known.
 */
public class PlatformDb {

    private final String platformName;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformNname() {
        return platformName;
    }

    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public long getExpiresTime() {
        return 0;
    }

    public long getExpiresIn() {
        return 0;
    }

    public String getUserIcon() {
        return null;
    }

    public String getUserGender() {
        return null;
    }

    public String get(String key) {
        return null;
    }
}
