/*
 * Holds the server's global configuration as process-wide static fields. parseConfig() reads each
 * known key from a JSON string into these fields and, when asked, stores the raw string in
 * preferences. loadCachedConfig() replays that stored string without storing it again. The fields
 * from configJson down to tagMap are written by neither method.
 */
package com.brivivia.android.common.core;

import android.text.TextUtils;

import com.brivivia.android.common.navigation.AppPreference;
import com.brivivia.sdk.common.model.ShareInfo;
import com.brivivia.sdk.common.model.HomeFloatInfo;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GameConfig {
    /**
     * 积分说明
     */
    public static String scoreDesc;
    /**
     * 排行说明
     */
    public static String rankDesc;
    /**
     * 交易中心-出售商品-提示
     */
    public static String tradingSaleTip;
    /**
     * 交易中心 出售类型为 充值使用的提示
     */
    public static String tradingSaleAltDesc;
    /**
     * 交易中心 购买的角色的使用说明
     */
    public static String tradingUseAltDesc;
    /**
     * 交易中心-规则说明
     */
    public static String tradingRulesUrl;
    /**
     * 徽章规则说明 地址
     */
    public static String medalRuleUrl;
    /**
     * 游戏评论详情-规则提示
     */
    public static String commentGameRuleTip;
    /**
     * 资讯评论详情-规则提示
     */
    public static String commentInfoRuleTip;
    public static String buyIntroduce;
    public static String sellIntroduce;
    public static String tradingSaleText;
    public static String tradingUseText;
    public static String shareInviteUrl;
    public static String rebateRuleUrl;
    public static String altIdRecycleIntro;
    //引导开关
    public static int guideOpenFlag;
    //浮标配置
    public static HomeFloatInfo buoyConfig;
    //活动浮标配置
    public static HomeFloatInfo actBuoyConfig;
    public static ShareInfo shareInfo;
    public static String configJson;
    public static String defaultConfig;
    public static String cachedSource;
    public static String serverList;

    public static String primaryTag;
    public static String secondaryTag;
    public static String extraTag;
    public static List<String> tagList;
    public static HashMap<String, List<String>> tagMap;

    /**
     * A null or empty stored value is skipped, leaving every field at its previous value, which is
     * null or 0 in a fresh process.
     */
    public static void loadCachedConfig() {
        String globalConfig = AppPreference.getPrefs().getGlobalConfig();
        if (!TextUtils.isEmpty(globalConfig)) {
            parseConfig(globalConfig, false);
        }
    }

    public static void parseConfig(String globalConfig, boolean cache) {

        try {
            // Malformed JSON throws here, before any field changes. An exception from a later step
            // leaves the fields already written with their new values and skips the cache write.
            JSONObject jsonObject = new JSONObject(globalConfig);

            // The share info is filled completely before it is published to the static field.
            ShareInfo bannerInfo = new ShareInfo();
            bannerInfo.setImage(jsonObject.optString("share_serverlist_icon"));
            bannerInfo.setIntro(jsonObject.optString("share_serverlist_desc"));
            bannerInfo.setTitle(jsonObject.optString("share_serverlist_title"));
            bannerInfo.setUrl(jsonObject.optString("share_serverlist_url"));
            shareInfo = bannerInfo;
            // optString yields an empty string for a missing key, so after parsing {} every string
            // field is empty rather than null.
            scoreDesc = jsonObject.optString("score_desc");
            rankDesc = jsonObject.optString("rank_desc");
            tradingSaleTip = jsonObject.optString("trading_goods_sale_tip");
            tradingSaleAltDesc = jsonObject.optString("trading_goods_sale_altdesc");
            tradingUseAltDesc = jsonObject.optString("trading_goods_use_altdesc");
            tradingRulesUrl = jsonObject.optString("trading_rules_url");
            medalRuleUrl = jsonObject.optString("medal_rule_url");
            commentGameRuleTip = jsonObject.optString("comment_game_rule_tip");
            commentInfoRuleTip = jsonObject.optString("comment_info_rule_tip");
            buyIntroduce = jsonObject.optString("buy_introduce");
            sellIntroduce = jsonObject.optString("sell_introduce");
            tradingSaleText = jsonObject.optString("trading_goods_sale_txt");
            tradingUseText = jsonObject.optString("trading_goods_use_txt");
            // The JSON key names differ from the field names here; keep the keys exactly as
            // written.
            shareInviteUrl = jsonObject.optString("share_yaoqing_url");
            rebateRuleUrl = jsonObject.optString("fanli_rule_url");
            altIdRecycleIntro = jsonObject.optString("altid_recycle_introduce");
            // optInt gives 0 for a missing or non-numeric value and accepts numeric strings, so
            // "1" becomes 1.
            guideOpenFlag=jsonObject.optInt("is_open_guide");
            // For a nested object, optString returns its JSON text, which fromJson then parses; a
            // missing key passes an empty string.
            buoyConfig = HomeFloatInfo.fromJson(jsonObject.optString("buoy_config"));
            actBuoyConfig = HomeFloatInfo.fromJson(jsonObject.optString("act_buoy"));
            // Storing only after every field has parsed means a failing string never replaces the
            // stored one; loadCachedConfig() passes false so it does not rewrite the same value.
            if (cache) {
                AppPreference.getPrefs().setGlobalConfig(globalConfig);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
