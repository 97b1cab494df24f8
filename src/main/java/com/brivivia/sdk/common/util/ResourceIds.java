/*
 * Resolves Android resource identifiers at run time by name and type, and groups them by type into
 * nested holder classes of public static int and int[] fields. Callers store a Context with
 * setContext, and optionally a package prefix with setFallbackPackage, before reading any holder
 * field. Each holder does all of its lookups once, in its static initializer, the first time any
 * of its fields is read. Plain types go through getResourceId, which asks the Context's Resources,
 * while StyleableIds reads fields of an R$styleable class by reflection through
 * findStyleableArray.
 */
package com.brivivia.sdk.common.util;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * 资源Id类
 */
public final class ResourceIds {

    /**
     * Shared by every holder class, which reads it only at the moment its own static initializer
     * runs, not when setContext is called. If it is still null when a holder other than
     * StyleableIds initializes, getResourceId throws NullPointerException; the JVM wraps that in
     * ExceptionInInitializerError, and every later access to that holder throws
     * NoClassDefFoundError for the life of the class loader. The field is neither volatile nor
     * guarded, so a holder first touched on another thread is assured of seeing the Context only
     * if setContext happened-before that access.
     */
    private static Context context;
    /**
     * Package prefix for the second attempt in findStyleableArray, used only when loading
     * R$styleable under the Context's package throws. It is read while StyleableIds initializes,
     * so it has to be set before the first StyleableIds field is touched; a value set afterwards
     * changes nothing for that class. No other lookup here consults it.
     */
    private static String fallbackPackage = "";

    /**
     * Stores the Context whose Resources and package name every later lookup uses. Call it before
     * reading any field of the nested holders: a holder that has already initialized keeps the
     * identifiers it resolved, so a second call with a different Context does not refresh it. Only
     * holders that initialize after the call use the new Context. The reference is kept in a
     * static field for as long as this class stays loaded.
     */
    public static void setContext(Context context) {
        // Only the reference is recorded; the Context is not queried here, so one whose
        // getResources or getPackageName would fail is accepted now and fails later, inside
        // whichever holder initializes first.
        ResourceIds.context = context;
    }

    /**
     * Sets the package whose R$styleable class findStyleableArray loads when the Context's own
     * package has none. The value is joined to the literal suffix as it stands: passing
     * com.example.game gives the class name com.example.game.R$styleable, with no dot added or
     * trimmed, and passing null gives null.R$styleable through ordinary string concatenation.
     */
    public static void setFallbackPackage(String fallbackPackage) {
        // Like setContext, this only records the value; no class is loaded and nothing is checked
        // until StyleableIds initializes.
        ResourceIds.fallbackPackage = fallbackPackage;
    }

    /**
     * Returns the identifier that Resources.getIdentifier reports for this name and type in the
     * Context's package, or 0 when no such resource exists. A 0 is stored silently in the holder
     * field, so a misspelled name or type string surfaces only later, when the 0 reaches an API
     * that needs a real identifier. For example getResourceId("ppx_fade_in", "anim", ctx) with a
     * package of com.example.game becomes getIdentifier("ppx_fade_in", "anim",
     * "com.example.game"). A null context fails here with NullPointerException.
     */
    private static int getResourceId(String name, String defType, Context context) {
        // Using getPackageName means the name must exist among the resources visible under the
        // running application's package; the package this class was compiled in plays no part. The
        // type string must match the resource's type exactly, so drawables instead of drawable
        // returns 0 even when a drawable with that name exists.
        return context.getResources().getIdentifier(name, defType, context.getPackageName());
    }

    /**
     * Returns the value of the public field with the given name in an R$styleable class, or null
     * when the class or the field cannot be found or read. For an int[] field the result is that
     * array; for an int field it is a boxed Integer, which the StyleableIds initializers cast and
     * unbox. Every call loads the class and scans its fields again, and nothing is cached between
     * the 31 calls StyleableIds makes, so each call repeats the whole search.
     */
    private static final Object findStyleableArray(Context context, String name) {
        // Catches Throwable, so every failure the inner catch does not absorb, including a failed
        // fallback load and an IllegalAccessException from Field.get, ends in the null at the
        // bottom instead of propagating into a class initializer.
        try {
            // clazz and fields are assigned on both paths before the loop, so the loop always
            // scans whichever class loaded successfully, the application's one or the fallback.
            Class<?> clazz;
            Field[] fields;
            // Stays null unless some field name matches, which is how an absent entry reaches the
            // caller.
            Object result = null;
            try {
                // Builds the binary name of the nested styleable class, with $ as the JVM
                // separator for nested classes; a Context package of com.example.game loads
                // com.example.game.R$styleable. Class.forName with one argument uses the class
                // loader that defined ResourceIds, so that class must be visible to it. A null
                // Context throws NullPointerException here, which the catch below turns into the
                // fallback attempt instead of a failure.
                clazz = Class.forName(context.getPackageName() + ".R$styleable");
                // getFields returns public fields only, which matches how R classes declare their
                // entries; if this throws, control also moves to the fallback package.
                fields = clazz.getFields();
            } catch (Exception e) {
                // 应用包名下找不到R$styleable时改用备用包名
                clazz = Class.forName(fallbackPackage + ".R$styleable");
                // If the fallback class cannot be loaded either, that exception passes over the
                // inner catch and lands in the outer one, giving null. The fallback is tried only
                // when the first load throws: when the application's R$styleable exists but lacks
                // the requested name, the fallback class is never searched.
                fields = clazz.getFields();
            }
            // Linear scan over the array getFields returns, whose order is not specified; that
            // does not affect the result because field names within one class are unique and the
            // first exact match is taken.
            for (Field f : fields) {
                // String.equals is exact and case-sensitive, so sharing a prefix is not enough:
                // searching for ppx_RoundedImageView matches only that array field and never
                // ppx_RoundedImageView_riv_oval, and a field spelled with different letter case is
                // not matched at all.
                if (f.getName().equals(name)) {
                    // A null target is valid only for static fields, which these are. Field.get
                    // boxes an int into an Integer, while an int[] field yields the same array
                    // object the R$styleable field refers to, so a write into that array is seen
                    // through both references.
                    result = f.get(null);
                    // Stops at the first match; no further fields are examined.
                    break;
                }
            }

            // A null here means a class loaded but no field had this name, for example after a
            // styleable or attribute is renamed in the resource XML but not in StyleableIds.
            return result;
        } catch (Throwable ignored) {

        }

        // Reached only through the outer catch. The Throwable is discarded without logging, so
        // callers cannot tell a missing class from a missing field or an access failure; each
        // shows up as the same null.
        return null;
    }

    /**
     * 样式Id类
     */
    public static final class StyleIds {
        /**
         * All nine style lookups run together, top to bottom, the first time any StyleIds field is
         * read, using whatever Context is stored at that moment. Like every holder field in this
         * class, these are public, static and not final, so they are not compile-time constants:
         * they cannot serve as case labels in a switch statement, and any code can overwrite them.
         */
        public static int PpxAppTheme = getResourceId("PpxAppTheme", "style", context);
        /**
         * Style names keep their dots in the lookup string, while the Java field puts an
         * underscore in place of each dot because a dot cannot appear in an identifier; the style
         * PpxAppTheme.Dialog is therefore read as StyleIds.PpxAppTheme_Dialog. Renaming the field
         * alone leaves the lookup unchanged, while changing the quoted string changes which style
         * is found.
         */
        public static int PpxAppTheme_Dialog = getResourceId("PpxAppTheme.Dialog", "style", context);
        public static int PpxAppTheme_FullScreen = getResourceId("PpxAppTheme.FullScreen", "style", context);
        public static int PpxAppTheme_Tab = getResourceId("PpxAppTheme.Tab", "style", context);
        public static int PpxSpeedTheme = getResourceId("PpxSpeedTheme", "style", context);
        public static int PpxTabPageIndicator = getResourceId("PpxTabPageIndicator", "style", context);
        public static int PpxTabPageIndicator_Text = getResourceId("PpxTabPageIndicator.Text", "style", context);
        public static int PpxTabTextCountStyle = getResourceId("PpxTabTextCountStyle", "style", context);
        public static int PpxUnderlinePageIndicator = getResourceId("PpxUnderlinePageIndicator", "style", context);
    }

    /**
     * 属性Id类
     */
    public static final class AttrIds {
        /**
         * Resolves 23 attribute identifiers with type attr on first access. These are the
         * identifiers of the attributes themselves, not positions in a styleable array:
         * AttrIds.fadeDelay and StyleableIds.ppx_UnderlinePageIndicator_fadeDelay name the same
         * attribute but hold different kinds of number, a resource identifier and an array index,
         * so one cannot stand in for the other.
         */
        public static int fadeDelay = getResourceId("fadeDelay", "attr", context);
        public static int fadeLength = getResourceId("fadeLength", "attr", context);
        public static int fades = getResourceId("fades", "attr", context);
        /**
         * layoutManager, reverseLayout, spanCount and stackFromEnd also appear as suffixes of
         * ppx_RecyclerView_ index fields in StyleableIds. Renaming such an attribute in XML means
         * changing both places, and the two fail differently: the string here quietly becomes 0,
         * while the StyleableIds name makes that whole class throw on initialization.
         */
        public static int layoutManager = getResourceId("layoutManager", "attr", context);
        public static int reverseLayout = getResourceId("reverseLayout", "attr", context);
        /**
         * getIdentifier receives only name, type and package, so any attr named exactly
         * riv_border_color that is visible under the application's package answers this lookup.
         * The matching index field sits in StyleableIds under the ppx_RoundedImageView_ prefix.
         */
        public static int riv_border_color = getResourceId("riv_border_color", "attr", context);
        public static int riv_border_width = getResourceId("riv_border_width", "attr", context);
        /**
         * riv_corner_radius and the four corner variants after it are five separate attributes;
         * none of the corner names is derived from the base name here, and each resolves to 0 on
         * its own if absent.
         */
        public static int riv_corner_radius = getResourceId("riv_corner_radius", "attr", context);
        public static int riv_corner_radius_bottom_left = getResourceId("riv_corner_radius_bottom_left", "attr", context);
        public static int riv_corner_radius_bottom_right = getResourceId("riv_corner_radius_bottom_right", "attr", context);
        public static int riv_corner_radius_top_left = getResourceId("riv_corner_radius_top_left", "attr", context);
        public static int riv_corner_radius_top_right = getResourceId("riv_corner_radius_top_right", "attr", context);
        public static int riv_mutate_background = getResourceId("riv_mutate_background", "attr", context);
        public static int riv_oval = getResourceId("riv_oval", "attr", context);
        public static int riv_tile_mode = getResourceId("riv_tile_mode", "attr", context);
        public static int riv_tile_mode_x = getResourceId("riv_tile_mode_x", "attr", context);
        public static int riv_tile_mode_y = getResourceId("riv_tile_mode_y", "attr", context);
        /**
         * Each attribute is resolved independently; a missing one leaves only its own field at 0
         * and does not stop or shift the lookups after it, because getIdentifier reports absence
         * by its return value instead of by throwing.
         */
        public static int selectedColor = getResourceId("selectedColor", "attr", context);
        public static int spanCount = getResourceId("spanCount", "attr", context);
        public static int stackFromEnd = getResourceId("stackFromEnd", "attr", context);
        public static int vpiTabPageIndicatorStyle = getResourceId("vpiTabPageIndicatorStyle", "attr", context);
        public static int vpiTabTextCountStyle = getResourceId("vpiTabTextCountStyle", "attr", context);
        public static int vpiUnderlinePageIndicatorStyle = getResourceId("vpiUnderlinePageIndicatorStyle", "attr", context);
    }

    /**
     * Drawable Id类
     */
    public static final class DrawableIds {
        /**
         * Reading any DrawableIds field triggers all 154 drawable lookups below in one pass, so
         * the first access pays for every name. A lookup that finds nothing stores 0 without
         * throwing, so unlike StyleableIds this holder does not fail to initialize because of an
         * absent resource; it fails to initialize only when getting the Resources or the package
         * name from the stored Context throws, as with a null Context.
         */
        public static int ppx_bg_app_tip = getResourceId("ppx_bg_app_tip", "drawable", context);
        public static int ppx_bg_app_tip_special = getResourceId("ppx_bg_app_tip_special", "drawable", context);
        public static int ppx_bg_btn_disable = getResourceId("ppx_bg_btn_disable", "drawable", context);
        public static int ppx_bg_btn_normal = getResourceId("ppx_bg_btn_normal", "drawable", context);
        public static int ppx_bg_btn_orange = getResourceId("ppx_bg_btn_orange", "drawable", context);
        public static int ppx_bg_btn_pink = getResourceId("ppx_bg_btn_pink", "drawable", context);
        /**
         * Normal and pressed variants such as ppx_bg_btn_normal and ppx_bg_btn_pressed are
         * separate resources with separate identifiers; nothing in this class links one to the
         * other, and a missing variant yields 0 only for its own field.
         */
        public static int ppx_bg_btn_pressed = getResourceId("ppx_bg_btn_pressed", "drawable", context);
        public static int ppx_bg_btn_yellow_empty = getResourceId("ppx_bg_btn_yellow_empty", "drawable", context);
        public static int ppx_bg_coupon_unused = getResourceId("ppx_bg_coupon_unused", "drawable", context);
        public static int ppx_bg_coupon_used = getResourceId("ppx_bg_coupon_used", "drawable", context);
        public static int ppx_bg_dialog = getResourceId("ppx_bg_dialog", "drawable", context);
        public static int ppx_bg_dialog_title_defaul = getResourceId("ppx_bg_dialog_title_defaul", "drawable", context);
        public static int ppx_bg_dotted = getResourceId("ppx_bg_dotted", "drawable", context);
        /**
         * The quoted name must match the resource's name character for character, so it has to
         * change together with the resource file whenever either one is renamed; otherwise the
         * field becomes 0 with no error at this point.
         */
        public static int ppx_bg_edittext_conner = getResourceId("ppx_bg_edittext_conner", "drawable", context);
        public static int ppx_bg_gray_corner = getResourceId("ppx_bg_gray_corner", "drawable", context);
        public static int ppx_bg_msg = getResourceId("ppx_bg_msg", "drawable", context);
        public static int ppx_bg_option_normal = getResourceId("ppx_bg_option_normal", "drawable", context);
        public static int ppx_bg_option_selected = getResourceId("ppx_bg_option_selected", "drawable", context);
        public static int ppx_bg_pay = getResourceId("ppx_bg_pay", "drawable", context);
        public static int ppx_bg_pay_option_disabled = getResourceId("ppx_bg_pay_option_disabled", "drawable", context);
        public static int ppx_bg_pay_option_selected = getResourceId("ppx_bg_pay_option_selected", "drawable", context);
        public static int ppx_bg_paytype_conner = getResourceId("ppx_bg_paytype_conner", "drawable", context);
        public static int ppx_bg_personal_center = getResourceId("ppx_bg_personal_center", "drawable", context);
        public static int ppx_bg_pop_login_accounts = getResourceId("ppx_bg_pop_login_accounts", "drawable", context);
        public static int ppx_bg_send_sms_pressed = getResourceId("ppx_bg_send_sms_pressed", "drawable", context);
        public static int ppx_bg_sub_account_custom_server = getResourceId("ppx_bg_sub_account_custom_server", "drawable", context);
        public static int ppx_bg_title_bar = getResourceId("ppx_bg_title_bar", "drawable", context);
        public static int ppx_bg_vip = getResourceId("ppx_bg_vip", "drawable", context);
        public static int ppx_bg_vip_option_selected = getResourceId("ppx_bg_vip_option_selected", "drawable", context);
        public static int ppx_bg_welfare_ticket = getResourceId("ppx_bg_welfare_ticket", "drawable", context);
        public static int ppx_bg_without_bottom_border = getResourceId("ppx_bg_without_bottom_border", "drawable", context);
        public static int ppx_bg_without_top_border = getResourceId("ppx_bg_without_top_border", "drawable", context);
        public static int ppx_bg_without_top_bottom_border = getResourceId("ppx_bg_without_top_bottom_border", "drawable", context);
        /**
         * ppx_dialog_bg and ppx_bg_dialog are two different names and therefore two independent
         * lookups; word order inside a name is part of what is matched.
         */
        public static int ppx_dialog_bg = getResourceId("ppx_dialog_bg", "drawable", context);
        public static int ppx_float_btn_fanli_normal = getResourceId("ppx_float_btn_fanli_normal", "drawable", context);
        public static int ppx_float_btn_fanli_pressed = getResourceId("ppx_float_btn_fanli_pressed", "drawable", context);
        public static int ppx_float_btn_kefucenter_normal = getResourceId("ppx_float_btn_kefucenter_normal", "drawable", context);
        public static int ppx_float_btn_kefucenter_pressed = getResourceId("ppx_float_btn_kefucenter_pressed", "drawable", context);
        public static int ppx_float_btn_usercenter_normal = getResourceId("ppx_float_btn_usercenter_normal", "drawable", context);
        public static int ppx_float_btn_usercenter_pressed = getResourceId("ppx_float_btn_usercenter_pressed", "drawable", context);
        /**
         * Digit suffixes such as _50 are part of the name: ppx_float_menu and ppx_float_menu_50
         * are looked up separately, can resolve to different drawables, and either one can be 0
         * while the other is not.
         */
        public static int ppx_float_menu = getResourceId("ppx_float_menu", "drawable", context);
        public static int ppx_float_menu_50 = getResourceId("ppx_float_menu_50", "drawable", context);
        public static int ppx_float_view = getResourceId("ppx_float_view", "drawable", context);
        public static int ppx_float_view_50 = getResourceId("ppx_float_view_50", "drawable", context);
        public static int ppx_ic_arrow_down = getResourceId("ppx_ic_arrow_down", "drawable", context);
        public static int ppx_ic_arrow_down2 = getResourceId("ppx_ic_arrow_down2", "drawable", context);
        public static int ppx_ic_arrow_down_orange = getResourceId("ppx_ic_arrow_down_orange", "drawable", context);
        public static int ppx_ic_arrow_right = getResourceId("ppx_ic_arrow_right", "drawable", context);
        public static int ppx_ic_arrow_up = getResourceId("ppx_ic_arrow_up", "drawable", context);
        public static int ppx_ic_arrow_up2 = getResourceId("ppx_ic_arrow_up2", "drawable", context);
        public static int ppx_ic_arrow_up_orange = getResourceId("ppx_ic_arrow_up_orange", "drawable", context);
        public static int ppx_ic_change_account = getResourceId("ppx_ic_change_account", "drawable", context);
        public static int ppx_ic_close_default = getResourceId("ppx_ic_close_default", "drawable", context);
        public static int ppx_ic_close_pressed = getResourceId("ppx_ic_close_pressed", "drawable", context);
        public static int ppx_ic_close_white = getResourceId("ppx_ic_close_white", "drawable", context);
        public static int ppx_ic_float_hidden = getResourceId("ppx_ic_float_hidden", "drawable", context);
        public static int ppx_ic_float_shown = getResourceId("ppx_ic_float_shown", "drawable", context);
        public static int ppx_ic_head_portrait = getResourceId("ppx_ic_head_portrait", "drawable", context);
        public static int ppx_ic_identity_guide_close = getResourceId("ppx_ic_identity_guide_close", "drawable", context);
        public static int ppx_ic_lc_sm_gw = getResourceId("ppx_ic_lc_sm_gw", "drawable", context);
        public static int ppx_ic_lc_wxgzh = getResourceId("ppx_ic_lc_wxgzh", "drawable", context);
        public static int ppx_ic_load_failed = getResourceId("ppx_ic_load_failed", "drawable", context);
        public static int ppx_ic_logo = getResourceId("ppx_ic_logo", "drawable", context);
        public static int ppx_ic_man_blue = getResourceId("ppx_ic_man_blue", "drawable", context);
        public static int ppx_ic_more = getResourceId("ppx_ic_more", "drawable", context);
        public static int ppx_ic_personal_change_pwd = getResourceId("ppx_ic_personal_change_pwd", "drawable", context);
        public static int ppx_ic_personal_coupon = getResourceId("ppx_ic_personal_coupon", "drawable", context);
        public static int ppx_ic_personal_gift = getResourceId("ppx_ic_personal_gift", "drawable", context);
        public static int ppx_ic_personal_msg = getResourceId("ppx_ic_personal_msg", "drawable", context);
        public static int ppx_ic_personal_phone = getResourceId("ppx_ic_personal_phone", "drawable", context);
        public static int ppx_ic_personal_real_info = getResourceId("ppx_ic_personal_real_info", "drawable", context);
        public static int ppx_ic_personal_server_qq = getResourceId("ppx_ic_personal_server_qq", "drawable", context);
        public static int ppx_ic_personal_server_wx = getResourceId("ppx_ic_personal_server_wx", "drawable", context);
        public static int ppx_ic_personal_service = getResourceId("ppx_ic_personal_service", "drawable", context);
        public static int ppx_ic_personal_vip = getResourceId("ppx_ic_personal_vip", "drawable", context);
        public static int ppx_ic_pwd_hide = getResourceId("ppx_ic_pwd_hide", "drawable", context);
        public static int ppx_ic_pwd_hide_gray = getResourceId("ppx_ic_pwd_hide_gray", "drawable", context);
        public static int ppx_ic_pwd_show = getResourceId("ppx_ic_pwd_show", "drawable", context);
        public static int ppx_ic_pwd_show_gray = getResourceId("ppx_ic_pwd_show_gray", "drawable", context);
        public static int ppx_ic_rebate_tips = getResourceId("ppx_ic_rebate_tips", "drawable", context);
        public static int ppx_ic_red_dot = getResourceId("ppx_ic_red_dot", "drawable", context);
        public static int ppx_ic_register_checkbox_checked = getResourceId("ppx_ic_register_checkbox_checked", "drawable", context);
        public static int ppx_ic_register_checkbox_normal = getResourceId("ppx_ic_register_checkbox_normal", "drawable", context);
        public static int ppx_ic_service = getResourceId("ppx_ic_service", "drawable", context);
        public static int ppx_ic_service_pressed = getResourceId("ppx_ic_service_pressed", "drawable", context);
        public static int ppx_ic_sub_account_close = getResourceId("ppx_ic_sub_account_close", "drawable", context);
        public static int ppx_ic_success = getResourceId("ppx_ic_success", "drawable", context);
        public static int ppx_ic_title_apply_record = getResourceId("ppx_ic_title_apply_record", "drawable", context);
        public static int ppx_ic_title_apply_record_pressed = getResourceId("ppx_ic_title_apply_record_pressed", "drawable", context);
        public static int ppx_ic_title_back = getResourceId("ppx_ic_title_back", "drawable", context);
        public static int ppx_ic_title_back_pressed = getResourceId("ppx_ic_title_back_pressed", "drawable", context);
        public static int ppx_ic_title_charge_history = getResourceId("ppx_ic_title_charge_history", "drawable", context);
        public static int ppx_ic_title_charge_history_pressed = getResourceId("ppx_ic_title_charge_history_pressed", "drawable", context);
        public static int ppx_ic_title_coupon_intro = getResourceId("ppx_ic_title_coupon_intro", "drawable", context);
        public static int ppx_ic_title_coupon_intro_pressed = getResourceId("ppx_ic_title_coupon_intro_pressed", "drawable", context);
        public static int ppx_ic_women_pink = getResourceId("ppx_ic_women_pink", "drawable", context);
        public static int ppx_img_default_icon = getResourceId("ppx_img_default_icon", "drawable", context);
        public static int ppx_img_delete = getResourceId("ppx_img_delete", "drawable", context);
        public static int ppx_img_empty = getResourceId("ppx_img_empty", "drawable", context);
        public static int ppx_img_grade_copper = getResourceId("ppx_img_grade_copper", "drawable", context);
        public static int ppx_img_grade_copper_small = getResourceId("ppx_img_grade_copper_small", "drawable", context);
        public static int ppx_img_grade_diamond = getResourceId("ppx_img_grade_diamond", "drawable", context);
        public static int ppx_img_grade_diamond_small = getResourceId("ppx_img_grade_diamond_small", "drawable", context);
        public static int ppx_img_grade_gold = getResourceId("ppx_img_grade_gold", "drawable", context);
        public static int ppx_img_grade_gold_small = getResourceId("ppx_img_grade_gold_small", "drawable", context);
        public static int ppx_img_grade_king = getResourceId("ppx_img_grade_king", "drawable", context);
        public static int ppx_img_grade_king_small = getResourceId("ppx_img_grade_king_small", "drawable", context);
        public static int ppx_img_grade_silver = getResourceId("ppx_img_grade_silver", "drawable", context);
        public static int ppx_img_grade_silver_small = getResourceId("ppx_img_grade_silver_small", "drawable", context);
        public static int ppx_img_grade_star = getResourceId("ppx_img_grade_star", "drawable", context);
        public static int ppx_img_grade_star_small = getResourceId("ppx_img_grade_star_small", "drawable", context);
        public static int ppx_img_loading = getResourceId("ppx_img_loading", "drawable", context);
        public static int ppx_img_network_error = getResourceId("ppx_img_network_error", "drawable", context);
        public static int ppx_img_past_time = getResourceId("ppx_img_past_time", "drawable", context);
        /**
         * ppx_img_pay_alipay and ppx_img_pay_alipay_unenable are distinct lookups; the longer name
         * is not built from the shorter one, so each needs its own drawable to be nonzero.
         */
        public static int ppx_img_pay_alipay = getResourceId("ppx_img_pay_alipay", "drawable", context);
        public static int ppx_img_pay_alipay_unenable = getResourceId("ppx_img_pay_alipay_unenable", "drawable", context);
        public static int ppx_img_pay_btgo = getResourceId("ppx_img_pay_btgo", "drawable", context);
        public static int ppx_img_pay_success = getResourceId("ppx_img_pay_success", "drawable", context);
        public static int ppx_img_pay_weixin = getResourceId("ppx_img_pay_weixin", "drawable", context);
        public static int ppx_img_pay_weixin_unenable = getResourceId("ppx_img_pay_weixin_unenable", "drawable", context);
        public static int ppx_img_service_center_banner = getResourceId("ppx_img_service_center_banner", "drawable", context);
        public static int ppx_img_service_msg = getResourceId("ppx_img_service_msg", "drawable", context);
        public static int ppx_img_tab_indicator_divider = getResourceId("ppx_img_tab_indicator_divider", "drawable", context);
        public static int ppx_img_used = getResourceId("ppx_img_used", "drawable", context);
        public static int ppx_layer_progress = getResourceId("ppx_layer_progress", "drawable", context);
        public static int ppx_pay_divider_left = getResourceId("ppx_pay_divider_left", "drawable", context);
        public static int ppx_pay_divider_right = getResourceId("ppx_pay_divider_right", "drawable", context);
        /**
         * Selector and shape entries are requested with type drawable like every other field here;
         * getIdentifier matches only name and type, so how a drawable resource is defined does not
         * change the identifier returned.
         */
        public static int ppx_selector_bg_btn_big_round = getResourceId("ppx_selector_bg_btn_big_round", "drawable", context);
        public static int ppx_selector_bg_btn_pay = getResourceId("ppx_selector_bg_btn_pay", "drawable", context);
        public static int ppx_selector_bg_common_btn = getResourceId("ppx_selector_bg_common_btn", "drawable", context);
        public static int ppx_selector_bg_opacity = getResourceId("ppx_selector_bg_opacity", "drawable", context);
        public static int ppx_selector_bg_send_sms = getResourceId("ppx_selector_bg_send_sms", "drawable", context);
        public static int ppx_selector_close_bg = getResourceId("ppx_selector_close_bg", "drawable", context);
        public static int ppx_selector_dialog_bottom_left_btn = getResourceId("ppx_selector_dialog_bottom_left_btn", "drawable", context);
        public static int ppx_selector_dialog_bottom_one_btn = getResourceId("ppx_selector_dialog_bottom_one_btn", "drawable", context);
        public static int ppx_selector_dialog_bottom_right_btn = getResourceId("ppx_selector_dialog_bottom_right_btn", "drawable", context);
        public static int ppx_selector_download_seekbarview_style = getResourceId("ppx_selector_download_seekbarview_style", "drawable", context);
        public static int ppx_selector_float_btn_fanli = getResourceId("ppx_selector_float_btn_fanli", "drawable", context);
        public static int ppx_selector_float_btn_kefucenter = getResourceId("ppx_selector_float_btn_kefucenter", "drawable", context);
        public static int ppx_selector_float_btn_usercenter = getResourceId("ppx_selector_float_btn_usercenter", "drawable", context);
        public static int ppx_selector_item_bg = getResourceId("ppx_selector_item_bg", "drawable", context);
        public static int ppx_selector_item_coupon_choose_bg = getResourceId("ppx_selector_item_coupon_choose_bg", "drawable", context);
        public static int ppx_selector_msg_btn = getResourceId("ppx_selector_msg_btn", "drawable", context);
        public static int ppx_selector_register_checkbox = getResourceId("ppx_selector_register_checkbox", "drawable", context);
        public static int ppx_selector_tab_indicator_text = getResourceId("ppx_selector_tab_indicator_text", "drawable", context);
        public static int ppx_selector_title_apply_record = getResourceId("ppx_selector_title_apply_record", "drawable", context);
        public static int ppx_selector_title_back = getResourceId("ppx_selector_title_back", "drawable", context);
        public static int ppx_selector_title_charge_history = getResourceId("ppx_selector_title_charge_history", "drawable", context);
        public static int ppx_selector_title_coupon_intro = getResourceId("ppx_selector_title_coupon_intro", "drawable", context);
        public static int ppx_selector_title_service = getResourceId("ppx_selector_title_service", "drawable", context);
        public static int ppx_selector_vip_options = getResourceId("ppx_selector_vip_options", "drawable", context);
        public static int ppx_shape_round_red = getResourceId("ppx_shape_round_red", "drawable", context);
        public static int ppx_shape_speed_btn = getResourceId("ppx_shape_speed_btn", "drawable", context);
        /**
         * Last drawable lookup; once it returns, DrawableIds is initialized, and later reads are
         * plain static field reads with no further calls to getIdentifier.
         */
        public static int ppx_shape_speed_btn_pressed = getResourceId("ppx_shape_speed_btn_pressed", "drawable", context);
    }

    /**
     * 动画Id类
     */
    public static final class AnimIds {
        /**
         * Three anim lookups. The name ppx_loading also appears in StringIds; because the type
         * string differs, AnimIds.ppx_loading and StringIds.ppx_loading are resolved separately
         * and hold the identifiers of two different resources, each 0 only if its own resource is
         * absent.
         */
        public static int ppx_fade_in = getResourceId("ppx_fade_in", "anim", context);
        public static int ppx_fade_out = getResourceId("ppx_fade_out", "anim", context);
        public static int ppx_loading = getResourceId("ppx_loading", "anim", context);
    }

    /**
     * styleable Id类
     */
    public static final class StyleableIds {
        /**
         * StyleableIds cannot use getIdentifier, which returns a single int, because the styleable
         * entries include int[] arrays that exist only as fields of the R$styleable class; each
         * field here is copied from that class by name through findStyleableArray. If R$styleable
         * held ppx_RecyclerView and ppx_RecyclerView_spanCount = 3, this field would get that
         * array and the spanCount field below would get 3. A null result is tolerated by the four
         * int[] fields.
         */
        public static int[] ppx_RecyclerView = (int[]) findStyleableArray(context, "ppx_RecyclerView");
        /**
         * The cast to Integer followed by unboxing into an int throws NullPointerException when
         * findStyleableArray returns null, and ClassCastException if the named field holds
         * something other than an Integer. Inside a static initializer either becomes
         * ExceptionInInitializerError on first access, and every later access to StyleableIds
         * throws NoClassDefFoundError, so one missing or renamed index field disables every field
         * of this class, including arrays already resolved.
         */
        public static int ppx_RecyclerView_android_descendantFocusability = (Integer) findStyleableArray(context, "ppx_RecyclerView_android_descendantFocusability");
        /**
         * The android_ segment follows how index fields for attributes of the android namespace
         * are named in R$styleable; it is matched literally with the rest of the string.
         */
        public static int ppx_RecyclerView_android_orientation = (Integer) findStyleableArray(context, "ppx_RecyclerView_android_orientation");
        /**
         * An index field holds a position within the array named by its prefix:
         * ppx_RecyclerView_layoutManager is a slot number in ppx_RecyclerView, meaningful only
         * together with that array and not with ppx_RoundedImageView or any other.
         */
        public static int ppx_RecyclerView_layoutManager = (Integer) findStyleableArray(context, "ppx_RecyclerView_layoutManager");
        public static int ppx_RecyclerView_reverseLayout = (Integer) findStyleableArray(context, "ppx_RecyclerView_reverseLayout");
        public static int ppx_RecyclerView_spanCount = (Integer) findStyleableArray(context, "ppx_RecyclerView_spanCount");
        public static int ppx_RecyclerView_stackFromEnd = (Integer) findStyleableArray(context, "ppx_RecyclerView_stackFromEnd");
        /**
         * Each call repeats the full class load and field scan, so initializing StyleableIds costs
         * 31 reflective searches. They run in textual order and stop at the first int field that
         * throws, after which none of the fields can be read.
         */
        public static int[] ppx_RoundedImageView = (int[]) findStyleableArray(context, "ppx_RoundedImageView");
        public static int ppx_RoundedImageView_android_scaleType = (Integer) findStyleableArray(context, "ppx_RoundedImageView_android_scaleType");
        public static int ppx_RoundedImageView_riv_border_color = (Integer) findStyleableArray(context, "ppx_RoundedImageView_riv_border_color");
        public static int ppx_RoundedImageView_riv_border_width = (Integer) findStyleableArray(context, "ppx_RoundedImageView_riv_border_width");
        public static int ppx_RoundedImageView_riv_corner_radius = (Integer) findStyleableArray(context, "ppx_RoundedImageView_riv_corner_radius");
        public static int ppx_RoundedImageView_riv_corner_radius_bottom_left = (Integer) findStyleableArray(context, "ppx_RoundedImageView_riv_corner_radius_bottom_left");
        public static int ppx_RoundedImageView_riv_corner_radius_bottom_right = (Integer) findStyleableArray(context, "ppx_RoundedImageView_riv_corner_radius_bottom_right");
        public static int ppx_RoundedImageView_riv_corner_radius_top_left = (Integer) findStyleableArray(context, "ppx_RoundedImageView_riv_corner_radius_top_left");
        public static int ppx_RoundedImageView_riv_corner_radius_top_right = (Integer) findStyleableArray(context, "ppx_RoundedImageView_riv_corner_radius_top_right");
        public static int ppx_RoundedImageView_riv_mutate_background = (Integer) findStyleableArray(context, "ppx_RoundedImageView_riv_mutate_background");
        public static int ppx_RoundedImageView_riv_oval = (Integer) findStyleableArray(context, "ppx_RoundedImageView_riv_oval");
        public static int ppx_RoundedImageView_riv_tile_mode = (Integer) findStyleableArray(context, "ppx_RoundedImageView_riv_tile_mode");
        public static int ppx_RoundedImageView_riv_tile_mode_x = (Integer) findStyleableArray(context, "ppx_RoundedImageView_riv_tile_mode_x");
        public static int ppx_RoundedImageView_riv_tile_mode_y = (Integer) findStyleableArray(context, "ppx_RoundedImageView_riv_tile_mode_y");
        /**
         * Array fields tolerate absence: when ppx_TabCommonStyle cannot be found this field simply
         * becomes null, and the failure appears only where the null array is later used.
         */
        public static int[] ppx_TabCommonStyle = (int[]) findStyleableArray(context, "ppx_TabCommonStyle");
        public static int ppx_TabCommonStyle_vpiTabPageIndicatorStyle = (Integer) findStyleableArray(context, "ppx_TabCommonStyle_vpiTabPageIndicatorStyle");
        public static int ppx_TabCommonStyle_vpiTabTextCountStyle = (Integer) findStyleableArray(context, "ppx_TabCommonStyle_vpiTabTextCountStyle");
        public static int ppx_TabCommonStyle_vpiUnderlinePageIndicatorStyle = (Integer) findStyleableArray(context, "ppx_TabCommonStyle_vpiUnderlinePageIndicatorStyle");
        public static int[] ppx_UnderlinePageIndicator = (int[]) findStyleableArray(context, "ppx_UnderlinePageIndicator");
        public static int ppx_UnderlinePageIndicator_android_background = (Integer) findStyleableArray(context, "ppx_UnderlinePageIndicator_android_background");
        /**
         * fadeDelay, fadeLength and fades share the start fade, but the exact match in
         * findStyleableArray keeps each of the three names from picking up another's field.
         */
        public static int ppx_UnderlinePageIndicator_fadeDelay = (Integer) findStyleableArray(context, "ppx_UnderlinePageIndicator_fadeDelay");
        public static int ppx_UnderlinePageIndicator_fadeLength = (Integer) findStyleableArray(context, "ppx_UnderlinePageIndicator_fadeLength");
        public static int ppx_UnderlinePageIndicator_fades = (Integer) findStyleableArray(context, "ppx_UnderlinePageIndicator_fades");
        /**
         * Last StyleableIds entry; it is assigned only if all 30 entries before it completed
         * without throwing.
         */
        public static int ppx_UnderlinePageIndicator_selectedColor = (Integer) findStyleableArray(context, "ppx_UnderlinePageIndicator_selectedColor");
    }

    /**
     * 字符串Id类
     */
    public static final class StringIds {
        /**
         * Reading any StringIds field resolves all 199 names with type string in one pass. Names
         * shared with other holders do not share values: ppx_loading here and AnimIds.ppx_loading,
         * or ppx_time here and IdIds.ppx_time, are separate lookups under separate types.
         */
        public static int ppx_accept_chars = getResourceId("ppx_accept_chars", "string", context);
        public static int ppx_account_hint = getResourceId("ppx_account_hint", "string", context);
        public static int ppx_account_hint_limit = getResourceId("ppx_account_hint_limit", "string", context);
        public static int ppx_account_login = getResourceId("ppx_account_login", "string", context);
        public static int ppx_account_register = getResourceId("ppx_account_register", "string", context);
        public static int ppx_activation_code = getResourceId("ppx_activation_code", "string", context);
        public static int ppx_add_sub_account = getResourceId("ppx_add_sub_account", "string", context);
        public static int ppx_alipay = getResourceId("ppx_alipay", "string", context);
        public static int ppx_apk_is_broken = getResourceId("ppx_apk_is_broken", "string", context);
        public static int ppx_applied = getResourceId("ppx_applied", "string", context);
        public static int ppx_apply_rebate = getResourceId("ppx_apply_rebate", "string", context);
        public static int ppx_apply_rebate_remark = getResourceId("ppx_apply_rebate_remark", "string", context);
        public static int ppx_apply_rebate_tips = getResourceId("ppx_apply_rebate_tips", "string", context);
        public static int ppx_apply_time_tag = getResourceId("ppx_apply_time_tag", "string", context);
        public static int ppx_bind_phone = getResourceId("ppx_bind_phone", "string", context);
        public static int ppx_bind_phone_confirm = getResourceId("ppx_bind_phone_confirm", "string", context);
        public static int ppx_brand_type = getResourceId("ppx_brand_type", "string", context);
        public static int ppx_btn_offline = getResourceId("ppx_btn_offline", "string", context);
        public static int ppx_call = getResourceId("ppx_call", "string", context);
        public static int ppx_call_phone = getResourceId("ppx_call_phone", "string", context);
        public static int ppx_change_account = getResourceId("ppx_change_account", "string", context);
        public static int ppx_change_pwd = getResourceId("ppx_change_pwd", "string", context);
        public static int ppx_charge = getResourceId("ppx_charge", "string", context);
        public static int ppx_charge_account_tag = getResourceId("ppx_charge_account_tag", "string", context);
        public static int ppx_charge_amount = getResourceId("ppx_charge_amount", "string", context);
        public static int ppx_charge_money_tag = getResourceId("ppx_charge_money_tag", "string", context);
        public static int ppx_charge_now = getResourceId("ppx_charge_now", "string", context);
        public static int ppx_charge_ratio_tag = getResourceId("ppx_charge_ratio_tag", "string", context);
        public static int ppx_charge_time_tag = getResourceId("ppx_charge_time_tag", "string", context);
        public static int ppx_charge_tips = getResourceId("ppx_charge_tips", "string", context);
        public static int ppx_charge_type = getResourceId("ppx_charge_type", "string", context);
        public static int ppx_chinese_name_hint = getResourceId("ppx_chinese_name_hint", "string", context);
        public static int ppx_choose_coupon = getResourceId("ppx_choose_coupon", "string", context);
        public static int ppx_choose_pay_type = getResourceId("ppx_choose_pay_type", "string", context);
        public static int ppx_choose_sub_account = getResourceId("ppx_choose_sub_account", "string", context);
        public static int ppx_close = getResourceId("ppx_close", "string", context);
        public static int ppx_code_hint = getResourceId("ppx_code_hint", "string", context);
        public static int ppx_coin_balance = getResourceId("ppx_coin_balance", "string", context);
        public static int ppx_collect_identity = getResourceId("ppx_collect_identity", "string", context);
        public static int ppx_collect_identity_tips = getResourceId("ppx_collect_identity_tips", "string", context);
        public static int ppx_company_name = getResourceId("ppx_company_name", "string", context);
        public static int ppx_confirm_modify = getResourceId("ppx_confirm_modify", "string", context);
        public static int ppx_confirm_reset_pwd = getResourceId("ppx_confirm_reset_pwd", "string", context);
        public static int ppx_consult_phone = getResourceId("ppx_consult_phone", "string", context);
        public static int ppx_contact = getResourceId("ppx_contact", "string", context);
        public static int ppx_contact_service = getResourceId("ppx_contact_service", "string", context);
        public static int ppx_copy = getResourceId("ppx_copy", "string", context);
        public static int ppx_copy_wechat = getResourceId("ppx_copy_wechat", "string", context);
        public static int ppx_copy_wx = getResourceId("ppx_copy_wx", "string", context);
        public static int ppx_coupon = getResourceId("ppx_coupon", "string", context);
        public static int ppx_coupon_alert = getResourceId("ppx_coupon_alert", "string", context);
        public static int ppx_coupon_intro = getResourceId("ppx_coupon_intro", "string", context);
        public static int ppx_curr_account = getResourceId("ppx_curr_account", "string", context);
        public static int ppx_customer_service = getResourceId("ppx_customer_service", "string", context);
        public static int ppx_dialog_cancel = getResourceId("ppx_dialog_cancel", "string", context);
        public static int ppx_dialog_ensure = getResourceId("ppx_dialog_ensure", "string", context);
        public static int ppx_download_and_get_rebate = getResourceId("ppx_download_and_get_rebate", "string", context);
        public static int ppx_download_now = getResourceId("ppx_download_now", "string", context);
        public static int ppx_downloading = getResourceId("ppx_downloading", "string", context);
        public static int ppx_empty_data_tips = getResourceId("ppx_empty_data_tips", "string", context);
        public static int ppx_enter_detail = getResourceId("ppx_enter_detail", "string", context);
        public static int ppx_enter_game = getResourceId("ppx_enter_game", "string", context);
        public static int ppx_enter_game_now = getResourceId("ppx_enter_game_now", "string", context);
        public static int ppx_exclusive_service = getResourceId("ppx_exclusive_service", "string", context);
        public static int ppx_faq = getResourceId("ppx_faq", "string", context);
        public static int ppx_fast_register = getResourceId("ppx_fast_register", "string", context);
        public static int ppx_feedback = getResourceId("ppx_feedback", "string", context);
        public static int ppx_feedback_contact_hint = getResourceId("ppx_feedback_contact_hint", "string", context);
        public static int ppx_feedback_content_hint = getResourceId("ppx_feedback_content_hint", "string", context);
        public static int ppx_feedback_tips = getResourceId("ppx_feedback_tips", "string", context);
        public static int ppx_file_path_error = getResourceId("ppx_file_path_error", "string", context);
        public static int ppx_find_pwd = getResourceId("ppx_find_pwd", "string", context);
        public static int ppx_find_pwd_tips = getResourceId("ppx_find_pwd_tips", "string", context);
        public static int ppx_game_account_tag = getResourceId("ppx_game_account_tag", "string", context);
        public static int ppx_game_name_tag = getResourceId("ppx_game_name_tag", "string", context);
        public static int ppx_game_service_qq = getResourceId("ppx_game_service_qq", "string", context);
        public static int ppx_get_code = getResourceId("ppx_get_code", "string", context);
        public static int ppx_get_gift_dialog_tips = getResourceId("ppx_get_gift_dialog_tips", "string", context);
        public static int ppx_get_gift_dialog_title = getResourceId("ppx_get_gift_dialog_title", "string", context);
        public static int ppx_get_more_welfare_info = getResourceId("ppx_get_more_welfare_info", "string", context);
        public static int ppx_get_rebate_tip = getResourceId("ppx_get_rebate_tip", "string", context);
        public static int ppx_gift_code = getResourceId("ppx_gift_code", "string", context);
        public static int ppx_gift_remain_tag = getResourceId("ppx_gift_remain_tag", "string", context);
        public static int ppx_go_coin = getResourceId("ppx_go_coin", "string", context);
        public static int ppx_go_coin_monsupport_cupon_tips = getResourceId("ppx_go_coin_monsupport_cupon_tips", "string", context);
        public static int ppx_grade_intro = getResourceId("ppx_grade_intro", "string", context);
        public static int ppx_gradle_level = getResourceId("ppx_gradle_level", "string", context);
        public static int ppx_hide_float_icon = getResourceId("ppx_hide_float_icon", "string", context);
        public static int ppx_identity_card_cancel = getResourceId("ppx_identity_card_cancel", "string", context);
        public static int ppx_identity_card_hint = getResourceId("ppx_identity_card_hint", "string", context);
        public static int ppx_identity_card_submit = getResourceId("ppx_identity_card_submit", "string", context);
        public static int ppx_identity_hint = getResourceId("ppx_identity_hint", "string", context);
        public static int ppx_identity_long_tips = getResourceId("ppx_identity_long_tips", "string", context);
        public static int ppx_identity_tips = getResourceId("ppx_identity_tips", "string", context);
        public static int ppx_identity_user = getResourceId("ppx_identity_user", "string", context);
        public static int ppx_img_preview_select = getResourceId("ppx_img_preview_select", "string", context);
        public static int ppx_input_realname_title = getResourceId("ppx_input_realname_title", "string", context);
        public static int ppx_input_sub_account_name = getResourceId("ppx_input_sub_account_name", "string", context);
        public static int ppx_install_failed_and_try_again = getResourceId("ppx_install_failed_and_try_again", "string", context);
        public static int ppx_install_space_not_enough = getResourceId("ppx_install_space_not_enough", "string", context);
        public static int ppx_installing_and_wait = getResourceId("ppx_installing_and_wait", "string", context);
        public static int ppx_instructions = getResourceId("ppx_instructions", "string", context);
        public static int ppx_join_and_open_vip = getResourceId("ppx_join_and_open_vip", "string", context);
        public static int ppx_join_qq_group = getResourceId("ppx_join_qq_group", "string", context);
        public static int ppx_load_failed_tips = getResourceId("ppx_load_failed_tips", "string", context);
        public static int ppx_launcher_app = getResourceId("ppx_launcher_app", "string", context);
        public static int ppx_loading = getResourceId("ppx_loading", "string", context);
        public static int ppx_login_loading = getResourceId("ppx_login_loading", "string", context);
        public static int ppx_money_amount = getResourceId("ppx_money_amount", "string", context);
        public static int ppx_msg = getResourceId("ppx_msg", "string", context);
        public static int ppx_must_fill = getResourceId("ppx_must_fill", "string", context);
        public static int ppx_mygift = getResourceId("ppx_mygift", "string", context);
        public static int ppx_network_error = getResourceId("ppx_network_error", "string", context);
        public static int ppx_new_password_hint = getResourceId("ppx_new_password_hint", "string", context);
        public static int ppx_new_phone = getResourceId("ppx_new_phone", "string", context);
        public static int ppx_new_pwd_hint = getResourceId("ppx_new_pwd_hint", "string", context);
        public static int ppx_new_smscode = getResourceId("ppx_new_smscode", "string", context);
        public static int ppx_no_coupon_available = getResourceId("ppx_no_coupon_available", "string", context);
        public static int ppx_no_more_tip = getResourceId("ppx_no_more_tip", "string", context);
        public static int ppx_old_phone_smscode = getResourceId("ppx_old_phone_smscode", "string", context);
        public static int ppx_old_pwd_hint = getResourceId("ppx_old_pwd_hint", "string", context);
        public static int ppx_online_control_tips = getResourceId("ppx_online_control_tips", "string", context);
        public static int ppx_open_qq = getResourceId("ppx_open_qq", "string", context);
        /**
         * ppx_open_qq and ppx_open_qq1 are two names; the trailing digit is part of the matched
         * text, so each needs its own string resource to be nonzero.
         */
        public static int ppx_open_qq1 = getResourceId("ppx_open_qq1", "string", context);
        public static int ppx_open_right_now = getResourceId("ppx_open_right_now", "string", context);
        public static int ppx_optional_fill = getResourceId("ppx_optional_fill", "string", context);
        public static int ppx_other_money = getResourceId("ppx_other_money", "string", context);
        public static int ppx_password_hint = getResourceId("ppx_password_hint", "string", context);
        public static int ppx_password_hint_limit = getResourceId("ppx_password_hint_limit", "string", context);
        public static int ppx_pay_center = getResourceId("ppx_pay_center", "string", context);
        public static int ppx_pay_game_name = getResourceId("ppx_pay_game_name", "string", context);
        public static int ppx_pay_money = getResourceId("ppx_pay_money", "string", context);
        public static int ppx_pay_need_money = getResourceId("ppx_pay_need_money", "string", context);
        public static int ppx_pay_now = getResourceId("ppx_pay_now", "string", context);
        public static int ppx_pay_success = getResourceId("ppx_pay_success", "string", context);
        public static int ppx_pay_type = getResourceId("ppx_pay_type", "string", context);
        public static int ppx_pay_username = getResourceId("ppx_pay_username", "string", context);
        public static int ppx_period_for_ever = getResourceId("ppx_period_for_ever", "string", context);
        public static int ppx_phone_hint = getResourceId("ppx_phone_hint", "string", context);
        public static int ppx_phone_login = getResourceId("ppx_phone_login", "string", context);
        public static int ppx_player_qq_group = getResourceId("ppx_player_qq_group", "string", context);
        public static int ppx_query_failed_retry = getResourceId("ppx_query_failed_retry", "string", context);
        public static int ppx_querying_pay_result = getResourceId("ppx_querying_pay_result", "string", context);
        public static int ppx_real_info = getResourceId("ppx_real_info", "string", context);
        public static int ppx_real_name = getResourceId("ppx_real_name", "string", context);
        public static int ppx_rebate_qq = getResourceId("ppx_rebate_qq", "string", context);
        public static int ppx_rebate_sub_account = getResourceId("ppx_rebate_sub_account", "string", context);
        public static int ppx_rebate_tips = getResourceId("ppx_rebate_tips", "string", context);
        public static int ppx_rebind_phone = getResourceId("ppx_rebind_phone", "string", context);
        public static int ppx_rebind_tips = getResourceId("ppx_rebind_tips", "string", context);
        public static int ppx_recharge_finished = getResourceId("ppx_recharge_finished", "string", context);
        public static int ppx_register_and_enter_game = getResourceId("ppx_register_and_enter_game", "string", context);
        public static int ppx_register_licence = getResourceId("ppx_register_licence", "string", context);
        public static int ppx_remark_tag = getResourceId("ppx_remark_tag", "string", context);
        /**
         * The ppx_rmb_ names are matched as text, so ppx_rmb_10, ppx_rmb_100 and ppx_rmb_1000 are
         * unrelated lookups and no number is computed from the digits anywhere in this class.
         * Their order here follows the characters, placing ppx_rmb_2000 after ppx_rmb_10000 and
         * before ppx_rmb_30; reordering these lines would change only the order of the calls, not
         * any result.
         */
        public static int ppx_rmb_10 = getResourceId("ppx_rmb_10", "string", context);
        public static int ppx_rmb_100 = getResourceId("ppx_rmb_100", "string", context);
        public static int ppx_rmb_1000 = getResourceId("ppx_rmb_1000", "string", context);
        public static int ppx_rmb_10000 = getResourceId("ppx_rmb_10000", "string", context);
        public static int ppx_rmb_2000 = getResourceId("ppx_rmb_2000", "string", context);
        public static int ppx_rmb_30 = getResourceId("ppx_rmb_30", "string", context);
        public static int ppx_rmb_3000 = getResourceId("ppx_rmb_3000", "string", context);
        public static int ppx_rmb_50 = getResourceId("ppx_rmb_50", "string", context);
        public static int ppx_rmb_500 = getResourceId("ppx_rmb_500", "string", context);
        public static int ppx_rmb_5000 = getResourceId("ppx_rmb_5000", "string", context);
        public static int ppx_role_id_tag = getResourceId("ppx_role_id_tag", "string", context);
        public static int ppx_role_name_tag = getResourceId("ppx_role_name_tag", "string", context);
        public static int ppx_sdcard_is_filled = getResourceId("ppx_sdcard_is_filled", "string", context);
        public static int ppx_sdcard_not_enough_space = getResourceId("ppx_sdcard_not_enough_space", "string", context);
        public static int ppx_sdcard_not_mount = getResourceId("ppx_sdcard_not_mount", "string", context);
        public static int ppx_sdk_name = getResourceId("ppx_sdk_name", "string", context);
        public static int ppx_sdk_version_too_low = getResourceId("ppx_sdk_version_too_low", "string", context);
        public static int ppx_server_name_tag = getResourceId("ppx_server_name_tag", "string", context);
        public static int ppx_service_center = getResourceId("ppx_service_center", "string", context);
        public static int ppx_service_msg = getResourceId("ppx_service_msg", "string", context);
        public static int ppx_service_phone_time = getResourceId("ppx_service_phone_time", "string", context);
        public static int ppx_service_qq_time = getResourceId("ppx_service_qq_time", "string", context);
        public static int ppx_share = getResourceId("ppx_share", "string", context);
        public static int ppx_show_float_icon = getResourceId("ppx_show_float_icon", "string", context);
        public static int ppx_sign_is_different = getResourceId("ppx_sign_is_different", "string", context);
        public static int ppx_sign_rmb = getResourceId("ppx_sign_rmb", "string", context);
        public static int ppx_sub_account_intro = getResourceId("ppx_sub_account_intro", "string", context);
        public static int ppx_sub_account_update_tips = getResourceId("ppx_sub_account_update_tips", "string", context);
        public static int ppx_submit = getResourceId("ppx_submit", "string", context);
        /**
         * Also the name of an IdIds field; the two share a name but use the types string and id,
         * so one resolving to 0 says nothing about the other.
         */
        public static int ppx_time = getResourceId("ppx_time", "string", context);
        public static int ppx_title_account_login = getResourceId("ppx_title_account_login", "string", context);
        public static int ppx_title_find_pwd = getResourceId("ppx_title_find_pwd", "string", context);
        public static int ppx_title_phone_login = getResourceId("ppx_title_phone_login", "string", context);
        public static int ppx_transfer_coupon_dialog_tips = getResourceId("ppx_transfer_coupon_dialog_tips", "string", context);
        public static int ppx_transfer_to_other = getResourceId("ppx_transfer_to_other", "string", context);
        public static int ppx_type = getResourceId("ppx_type", "string", context);
        public static int ppx_unbind = getResourceId("ppx_unbind", "string", context);
        public static int ppx_user_id_num = getResourceId("ppx_user_id_num", "string", context);
        public static int ppx_username_hint = getResourceId("ppx_username_hint", "string", context);
        public static int ppx_vip_can_earn_extra_integral = getResourceId("ppx_vip_can_earn_extra_integral", "string", context);
        public static int ppx_vip_grade = getResourceId("ppx_vip_grade", "string", context);
        public static int ppx_vip_title = getResourceId("ppx_vip_title", "string", context);
        public static int ppx_vip_welfare = getResourceId("ppx_vip_welfare", "string", context);
        public static int ppx_wechat = getResourceId("ppx_wechat", "string", context);
        public static int ppx_your_personal_custom_server = getResourceId("ppx_your_personal_custom_server", "string", context);
    }

    /**
     * 布局Id类
     */
    public static final class LayoutIds {
        /**
         * Reading any LayoutIds field resolves all 86 layout names with type layout. A 0 is stored
         * like any other value; passing it to a layout inflater or setContentView fails in that
         * call rather than here, so testing the field against 0 is the direct way to detect an
         * absent layout.
         */
        public static int ppx_activity_apply_detail = getResourceId("ppx_activity_apply_detail", "layout", context);
        public static int ppx_activity_apply_rebate = getResourceId("ppx_activity_apply_rebate", "layout", context);
        public static int ppx_activity_bind_phone = getResourceId("ppx_activity_bind_phone", "layout", context);
        public static int ppx_activity_bind_phone_dialog = getResourceId("ppx_activity_bind_phone_dialog", "layout", context);
        public static int ppx_activity_charge = getResourceId("ppx_activity_charge", "layout", context);
        public static int ppx_activity_charge_history = getResourceId("ppx_activity_charge_history", "layout", context);
        public static int ppx_activity_choose_sub_account = getResourceId("ppx_activity_choose_sub_account", "layout", context);
        public static int ppx_activity_common_list = getResourceId("ppx_activity_common_list", "layout", context);
        public static int ppx_activity_common_list_no_refresh = getResourceId("ppx_activity_common_list_no_refresh", "layout", context);
        public static int ppx_activity_coupon_choose = getResourceId("ppx_activity_coupon_choose", "layout", context);
        public static int ppx_activity_download_app_tip = getResourceId("ppx_activity_download_app_tip", "layout", context);
        public static int ppx_activity_feedback = getResourceId("ppx_activity_feedback", "layout", context);
        public static int ppx_activity_game_web = getResourceId("ppx_activity_game_web", "layout", context);
        public static int ppx_activity_get_rebate_tip = getResourceId("ppx_activity_get_rebate_tip", "layout", context);
        public static int ppx_activity_identity_collect = getResourceId("ppx_activity_identity_collect", "layout", context);
        public static int ppx_activity_identity_collect_new = getResourceId("ppx_activity_identity_collect_new", "layout", context);
        public static int ppx_activity_list_gray_bg = getResourceId("ppx_activity_list_gray_bg", "layout", context);
        public static int ppx_activity_login = getResourceId("ppx_activity_login", "layout", context);
        public static int ppx_activity_modify_pwd = getResourceId("ppx_activity_modify_pwd", "layout", context);
        public static int ppx_activity_modify_pwd_by_phone = getResourceId("ppx_activity_modify_pwd_by_phone", "layout", context);
        public static int ppx_activity_msg_list = getResourceId("ppx_activity_msg_list", "layout", context);
        public static int ppx_activity_offline_force = getResourceId("ppx_activity_offline_force", "layout", context);
        public static int ppx_activity_online_control = getResourceId("ppx_activity_online_control", "layout", context);
        public static int ppx_activity_pay = getResourceId("ppx_activity_pay", "layout", context);
        /**
         * ppx_activity_pay and ppx_activity_pay_land are two layout names, both always resolved;
         * this class never chooses between them, and any choice is made by the code that reads the
         * fields.
         */
        public static int ppx_activity_pay_land = getResourceId("ppx_activity_pay_land", "layout", context);
        public static int ppx_activity_personal_center = getResourceId("ppx_activity_personal_center", "layout", context);
        public static int ppx_activity_rebate_main = getResourceId("ppx_activity_rebate_main", "layout", context);
        public static int ppx_activity_rebind_phone = getResourceId("ppx_activity_rebind_phone", "layout", context);
        public static int ppx_activity_server_msg_list = getResourceId("ppx_activity_server_msg_list", "layout", context);
        public static int ppx_activity_service_center = getResourceId("ppx_activity_service_center", "layout", context);
        public static int ppx_activity_tab_and_fragment = getResourceId("ppx_activity_tab_and_fragment", "layout", context);
        public static int ppx_activity_update = getResourceId("ppx_activity_update", "layout", context);
        public static int ppx_activity_vip = getResourceId("ppx_activity_vip", "layout", context);
        public static int ppx_dialog_add_sub_account = getResourceId("ppx_dialog_add_sub_account", "layout", context);
        public static int ppx_dialog_common = getResourceId("ppx_dialog_common", "layout", context);
        public static int ppx_dialog_coupon_intro = getResourceId("ppx_dialog_coupon_intro", "layout", context);
        public static int ppx_dialog_gift = getResourceId("ppx_dialog_gift", "layout", context);
        public static int ppx_dialog_identity_guide = getResourceId("ppx_dialog_identity_guide", "layout", context);
        public static int ppx_dialog_image = getResourceId("ppx_dialog_image", "layout", context);
        public static int ppx_dialog_message = getResourceId("ppx_dialog_message", "layout", context);
        public static int ppx_dialog_pay_result_query = getResourceId("ppx_dialog_pay_result_query", "layout", context);
        public static int ppx_dialog_service = getResourceId("ppx_dialog_service", "layout", context);
        public static int ppx_dialog_transfer_coupon = getResourceId("ppx_dialog_transfer_coupon", "layout", context);
        public static int ppx_fragment_common_list = getResourceId("ppx_fragment_common_list", "layout", context);
        public static int ppx_fragment_common_list_no_refresh = getResourceId("ppx_fragment_common_list_no_refresh", "layout", context);
        public static int ppx_fragment_common_loading = getResourceId("ppx_fragment_common_loading", "layout", context);
        public static int ppx_fragment_find_pwd = getResourceId("ppx_fragment_find_pwd", "layout", context);
        public static int ppx_fragment_list_gray_bg = getResourceId("ppx_fragment_list_gray_bg", "layout", context);
        public static int ppx_fragment_login_by_account = getResourceId("ppx_fragment_login_by_account", "layout", context);
        public static int ppx_fragment_login_by_phone = getResourceId("ppx_fragment_login_by_phone", "layout", context);
        public static int ppx_fragment_login_failed = getResourceId("ppx_fragment_login_failed", "layout", context);
        public static int ppx_fragment_login_loading = getResourceId("ppx_fragment_login_loading", "layout", context);
        public static int ppx_fragment_register = getResourceId("ppx_fragment_register", "layout", context);
        public static int ppx_fragment_tab_and_fragment = getResourceId("ppx_fragment_tab_and_fragment", "layout", context);
        public static int ppx_item_charge_history = getResourceId("ppx_item_charge_history", "layout", context);
        public static int ppx_item_coupon = getResourceId("ppx_item_coupon", "layout", context);
        public static int ppx_item_coupon_choose = getResourceId("ppx_item_coupon_choose", "layout", context);
        public static int ppx_item_coupon_past = getResourceId("ppx_item_coupon_past", "layout", context);
        public static int ppx_item_coupon_unused = getResourceId("ppx_item_coupon_unused", "layout", context);
        public static int ppx_item_coupon_used = getResourceId("ppx_item_coupon_used", "layout", context);
        public static int ppx_item_gift_list = getResourceId("ppx_item_gift_list", "layout", context);
        public static int ppx_item_personal_msg = getResourceId("ppx_item_personal_msg", "layout", context);
        public static int ppx_item_pop_login_accounts = getResourceId("ppx_item_pop_login_accounts", "layout", context);
        public static int ppx_item_rebate_faq = getResourceId("ppx_item_rebate_faq", "layout", context);
        public static int ppx_item_rebate_history_list = getResourceId("ppx_item_rebate_history_list", "layout", context);
        public static int ppx_item_rebate_list = getResourceId("ppx_item_rebate_list", "layout", context);
        public static int ppx_item_rebate_tips = getResourceId("ppx_item_rebate_tips", "layout", context);
        public static int ppx_item_service_msg = getResourceId("ppx_item_service_msg", "layout", context);
        public static int ppx_item_sub_account = getResourceId("ppx_item_sub_account", "layout", context);
        public static int ppx_item_vip_options = getResourceId("ppx_item_vip_options", "layout", context);
        public static int ppx_item_welfare_ticket_list = getResourceId("ppx_item_welfare_ticket_list", "layout", context);
        public static int ppx_layout_float_view = getResourceId("ppx_layout_float_view", "layout", context);
        public static int ppx_pop_login_accounts = getResourceId("ppx_pop_login_accounts", "layout", context);
        public static int ppx_view_float_item = getResourceId("ppx_view_float_item", "layout", context);
        public static int ppx_view_float_menu = getResourceId("ppx_view_float_menu", "layout", context);
        public static int ppx_view_footer_base = getResourceId("ppx_view_footer_base", "layout", context);
        public static int ppx_view_footer_base_no_more = getResourceId("ppx_view_footer_base_no_more", "layout", context);
        public static int ppx_view_footer_rebate_history = getResourceId("ppx_view_footer_rebate_history", "layout", context);
        public static int ppx_view_header_message = getResourceId("ppx_view_header_message", "layout", context);
        public static int ppx_view_header_rebate_history_list = getResourceId("ppx_view_header_rebate_history_list", "layout", context);
        public static int ppx_view_header_rebate_list = getResourceId("ppx_view_header_rebate_list", "layout", context);
        public static int ppx_view_load_empty = getResourceId("ppx_view_load_empty", "layout", context);
        public static int ppx_view_load_error = getResourceId("ppx_view_load_error", "layout", context);
        public static int ppx_view_loading = getResourceId("ppx_view_loading", "layout", context);
        public static int ppx_view_sc_controle = getResourceId("ppx_view_sc_controle", "layout", context);
        public static int ppx_view_title_bar = getResourceId("ppx_view_title_bar", "layout", context);
    }

    /**
     * Id资源类
     */
    public static final class IdIds {
        /**
         * Reading any IdIds field resolves all 329 id names with type id, the largest batch of
         * getIdentifier calls in this class, all run on the thread that first touches IdIds while
         * other threads touching it wait for initialization to finish. Names without the ppx_
         * prefix, such as btn_titlebar_back, are handled exactly like the rest.
         */
        public static int btn_titlebar_back = getResourceId("btn_titlebar_back", "id", context);
        /**
         * clamp, mirror and repeat are bare id names; since the lookup uses only name, type and
         * package, any id with that exact name visible under the application's package answers,
         * whichever resource file declared it.
         */
        public static int clamp = getResourceId("clamp", "id", context);
        public static int iv_close = getResourceId("iv_close", "id", context);
        public static int iv_empty = getResourceId("iv_empty", "id", context);
        public static int iv_error = getResourceId("iv_error", "id", context);
        public static int iv_image = getResourceId("iv_image", "id", context);
        public static int iv_title_apply_record = getResourceId("iv_title_apply_record", "id", context);
        public static int iv_title_charge_history = getResourceId("iv_title_charge_history", "id", context);
        public static int iv_title_coupon_intro = getResourceId("iv_title_coupon_intro", "id", context);
        public static int iv_title_right = getResourceId("iv_title_right", "id", context);
        public static int iv_title_service = getResourceId("iv_title_service", "id", context);
        public static int layout_empty = getResourceId("layout_empty", "id", context);
        public static int layout_refresh = getResourceId("layout_refresh", "id", context);
        public static int layout_right = getResourceId("layout_right", "id", context);
        public static int layout_titlebar = getResourceId("layout_titlebar", "id", context);
        public static int mirror = getResourceId("mirror", "id", context);
        public static int pb_loading = getResourceId("pb_loading", "id", context);
        public static int ppx_btn = getResourceId("ppx_btn", "id", context);
        public static int ppx_btn_apply = getResourceId("ppx_btn_apply", "id", context);
        public static int ppx_btn_bind_phone = getResourceId("ppx_btn_bind_phone", "id", context);
        public static int ppx_btn_call = getResourceId("ppx_btn_call", "id", context);
        public static int ppx_btn_call_service_phone = getResourceId("ppx_btn_call_service_phone", "id", context);
        public static int ppx_btn_cancel = getResourceId("ppx_btn_cancel", "id", context);
        public static int ppx_btn_close = getResourceId("ppx_btn_close", "id", context);
        public static int ppx_btn_confirm = getResourceId("ppx_btn_confirm", "id", context);
        public static int ppx_btn_contact = getResourceId("ppx_btn_contact", "id", context);
        public static int ppx_btn_contact_service = getResourceId("ppx_btn_contact_service", "id", context);
        public static int ppx_btn_copy = getResourceId("ppx_btn_copy", "id", context);
        public static int ppx_btn_enter_game = getResourceId("ppx_btn_enter_game", "id", context);
        public static int ppx_btn_fast_register = getResourceId("ppx_btn_fast_register", "id", context);
        public static int ppx_btn_game = getResourceId("ppx_btn_game", "id", context);
        public static int ppx_btn_get = getResourceId("ppx_btn_get", "id", context);
        public static int ppx_btn_give = getResourceId("ppx_btn_give", "id", context);
        public static int ppx_btn_join_qq_group = getResourceId("ppx_btn_join_qq_group", "id", context);
        public static int ppx_btn_normal_download = getResourceId("ppx_btn_normal_download", "id", context);
        public static int ppx_btn_offline = getResourceId("ppx_btn_offline", "id", context);
        public static int ppx_btn_ok = getResourceId("ppx_btn_ok", "id", context);
        public static int ppx_btn_open_qq = getResourceId("ppx_btn_open_qq", "id", context);
        public static int ppx_btn_pay = getResourceId("ppx_btn_pay", "id", context);
        public static int ppx_btn_pay_now = getResourceId("ppx_btn_pay_now", "id", context);
        public static int ppx_btn_rebate = getResourceId("ppx_btn_rebate", "id", context);
        public static int ppx_btn_register = getResourceId("ppx_btn_register", "id", context);
        public static int ppx_btn_send_email = getResourceId("ppx_btn_send_email", "id", context);
        public static int ppx_btn_skip = getResourceId("ppx_btn_skip", "id", context);
        public static int ppx_btn_special_download = getResourceId("ppx_btn_special_download", "id", context);
        /**
         * ppx_btn_speed_x1 through ppx_btn_speed_x5 are five separate lookups; no loop or index
         * connects them, so another one would need its own line and its own id resource.
         */
        public static int ppx_btn_speed_x1 = getResourceId("ppx_btn_speed_x1", "id", context);
        public static int ppx_btn_speed_x2 = getResourceId("ppx_btn_speed_x2", "id", context);
        public static int ppx_btn_speed_x3 = getResourceId("ppx_btn_speed_x3", "id", context);
        public static int ppx_btn_speed_x4 = getResourceId("ppx_btn_speed_x4", "id", context);
        public static int ppx_btn_speed_x5 = getResourceId("ppx_btn_speed_x5", "id", context);
        public static int ppx_btn_submit = getResourceId("ppx_btn_submit", "id", context);
        public static int ppx_btn_wechat = getResourceId("ppx_btn_wechat", "id", context);
        public static int ppx_cb_alipay = getResourceId("ppx_cb_alipay", "id", context);
        public static int ppx_cb_choose = getResourceId("ppx_cb_choose", "id", context);
        public static int ppx_cb_go_coin = getResourceId("ppx_cb_go_coin", "id", context);
        public static int ppx_cb_licence = getResourceId("ppx_cb_licence", "id", context);
        public static int ppx_cb_wechat = getResourceId("ppx_cb_wechat", "id", context);
        public static int ppx_code = getResourceId("ppx_code", "id", context);
        public static int ppx_collection_rebate_tips = getResourceId("ppx_collection_rebate_tips", "id", context);
        public static int ppx_divider1 = getResourceId("ppx_divider1", "id", context);
        public static int ppx_et_card = getResourceId("ppx_et_card", "id", context);
        public static int ppx_et_chinese_name = getResourceId("ppx_et_chinese_name", "id", context);
        public static int ppx_et_code = getResourceId("ppx_et_code", "id", context);
        public static int ppx_et_code_new = getResourceId("ppx_et_code_new", "id", context);
        public static int ppx_et_contact = getResourceId("ppx_et_contact", "id", context);
        public static int ppx_et_content = getResourceId("ppx_et_content", "id", context);
        public static int ppx_et_identity = getResourceId("ppx_et_identity", "id", context);
        public static int ppx_et_new_pwd = getResourceId("ppx_et_new_pwd", "id", context);
        public static int ppx_et_nickname = getResourceId("ppx_et_nickname", "id", context);
        public static int ppx_et_old_pwd = getResourceId("ppx_et_old_pwd", "id", context);
        public static int ppx_et_phone = getResourceId("ppx_et_phone", "id", context);
        public static int ppx_et_pwd = getResourceId("ppx_et_pwd", "id", context);
        public static int ppx_et_query = getResourceId("ppx_et_query", "id", context);
        public static int ppx_et_remark = getResourceId("ppx_et_remark", "id", context);
        public static int ppx_et_rmb_custom = getResourceId("ppx_et_rmb_custom", "id", context);
        public static int ppx_et_role_id = getResourceId("ppx_et_role_id", "id", context);
        public static int ppx_et_role_name = getResourceId("ppx_et_role_name", "id", context);
        public static int ppx_et_server = getResourceId("ppx_et_server", "id", context);
        public static int ppx_et_username = getResourceId("ppx_et_username", "id", context);
        public static int ppx_first_space = getResourceId("ppx_first_space", "id", context);
        public static int ppx_float_view_menu = getResourceId("ppx_float_view_menu", "id", context);
        public static int ppx_gift_content = getResourceId("ppx_gift_content", "id", context);
        public static int ppx_item_touch_helper_previous_elevation = getResourceId("ppx_item_touch_helper_previous_elevation", "id", context);
        public static int ppx_iv_alipay_icon = getResourceId("ppx_iv_alipay_icon", "id", context);
        public static int ppx_iv_arrow = getResourceId("ppx_iv_arrow", "id", context);
        public static int ppx_iv_arrow_right = getResourceId("ppx_iv_arrow_right", "id", context);
        public static int ppx_iv_clear = getResourceId("ppx_iv_clear", "id", context);
        public static int ppx_iv_clear_account = getResourceId("ppx_iv_clear_account", "id", context);
        public static int ppx_iv_clear_pwd = getResourceId("ppx_iv_clear_pwd", "id", context);
        public static int ppx_iv_close = getResourceId("ppx_iv_close", "id", context);
        public static int ppx_iv_coin_icon = getResourceId("ppx_iv_coin_icon", "id", context);
        public static int ppx_iv_coupon_type = getResourceId("ppx_iv_coupon_type", "id", context);
        public static int ppx_iv_custom_server = getResourceId("ppx_iv_custom_server", "id", context);
        public static int ppx_iv_delete = getResourceId("ppx_iv_delete", "id", context);
        public static int ppx_iv_expand = getResourceId("ppx_iv_expand", "id", context);
        public static int ppx_iv_fanli = getResourceId("ppx_iv_fanli", "id", context);
        public static int ppx_iv_float_view = getResourceId("ppx_iv_float_view", "id", context);
        public static int ppx_iv_gender = getResourceId("ppx_iv_gender", "id", context);
        public static int ppx_iv_grade = getResourceId("ppx_iv_grade", "id", context);
        public static int ppx_iv_grade_crown = getResourceId("ppx_iv_grade_crown", "id", context);
        public static int ppx_iv_head = getResourceId("ppx_iv_head", "id", context);
        public static int ppx_iv_help = getResourceId("ppx_iv_help", "id", context);
        public static int ppx_iv_icon = getResourceId("ppx_iv_icon", "id", context);
        public static int ppx_iv_integral_icon = getResourceId("ppx_iv_integral_icon", "id", context);
        public static int ppx_iv_kefu_center = getResourceId("ppx_iv_kefu_center", "id", context);
        public static int ppx_iv_king_icon = getResourceId("ppx_iv_king_icon", "id", context);
        public static int ppx_iv_level_icon = getResourceId("ppx_iv_level_icon", "id", context);
        public static int ppx_iv_logo = getResourceId("ppx_iv_logo", "id", context);
        public static int ppx_iv_more = getResourceId("ppx_iv_more", "id", context);
        public static int ppx_iv_qq = getResourceId("ppx_iv_qq", "id", context);
        public static int ppx_iv_red_dot = getResourceId("ppx_iv_red_dot", "id", context);
        public static int ppx_iv_toggle_new_pwd = getResourceId("ppx_iv_toggle_new_pwd", "id", context);
        public static int ppx_iv_toggle_old_pwd = getResourceId("ppx_iv_toggle_old_pwd", "id", context);
        public static int ppx_iv_toggle_pwd = getResourceId("ppx_iv_toggle_pwd", "id", context);
        public static int ppx_iv_wechat_icon = getResourceId("ppx_iv_wechat_icon", "id", context);
        public static int ppx_iv_wx = getResourceId("ppx_iv_wx", "id", context);
        /**
         * The ppx_layout_ digit names use the same ten suffixes as StringIds.ppx_rmb_ and the
         * ppx_tv_go_coin_ ids further down, but each name is resolved on its own here; any pairing
         * of a layout id with a text id or a string is made by the code that reads them.
         */
        public static int ppx_layout_10 = getResourceId("ppx_layout_10", "id", context);
        public static int ppx_layout_100 = getResourceId("ppx_layout_100", "id", context);
        public static int ppx_layout_1000 = getResourceId("ppx_layout_1000", "id", context);
        public static int ppx_layout_10000 = getResourceId("ppx_layout_10000", "id", context);
        public static int ppx_layout_2000 = getResourceId("ppx_layout_2000", "id", context);
        public static int ppx_layout_30 = getResourceId("ppx_layout_30", "id", context);
        public static int ppx_layout_3000 = getResourceId("ppx_layout_3000", "id", context);
        public static int ppx_layout_50 = getResourceId("ppx_layout_50", "id", context);
        public static int ppx_layout_500 = getResourceId("ppx_layout_500", "id", context);
        public static int ppx_layout_5000 = getResourceId("ppx_layout_5000", "id", context);
        public static int ppx_layout_addview = getResourceId("ppx_layout_addview", "id", context);
        public static int ppx_layout_alipay = getResourceId("ppx_layout_alipay", "id", context);
        public static int ppx_layout_bottom_btn = getResourceId("ppx_layout_bottom_btn", "id", context);
        public static int ppx_layout_center = getResourceId("ppx_layout_center", "id", context);
        public static int ppx_layout_change_account = getResourceId("ppx_layout_change_account", "id", context);
        public static int ppx_layout_change_pwd = getResourceId("ppx_layout_change_pwd", "id", context);
        public static int ppx_layout_code = getResourceId("ppx_layout_code", "id", context);
        public static int ppx_layout_coinpay = getResourceId("ppx_layout_coinpay", "id", context);
        public static int ppx_layout_container = getResourceId("ppx_layout_container", "id", context);
        public static int ppx_layout_coupon = getResourceId("ppx_layout_coupon", "id", context);
        public static int ppx_layout_coupon_choose = getResourceId("ppx_layout_coupon_choose", "id", context);
        public static int ppx_layout_custom = getResourceId("ppx_layout_custom", "id", context);
        public static int ppx_layout_custom_server = getResourceId("ppx_layout_custom_server", "id", context);
        public static int ppx_layout_detail = getResourceId("ppx_layout_detail", "id", context);
        public static int ppx_layout_dialog_root_view = getResourceId("ppx_layout_dialog_root_view", "id", context);
        public static int ppx_layout_email = getResourceId("ppx_layout_email", "id", context);
        public static int ppx_layout_faq = getResourceId("ppx_layout_faq", "id", context);
        public static int ppx_layout_feedback = getResourceId("ppx_layout_feedback", "id", context);
        public static int ppx_layout_float_icon = getResourceId("ppx_layout_float_icon", "id", context);
        public static int ppx_layout_game = getResourceId("ppx_layout_game", "id", context);
        public static int ppx_layout_info = getResourceId("ppx_layout_info", "id", context);
        public static int ppx_layout_item = getResourceId("ppx_layout_item", "id", context);
        public static int ppx_layout_message = getResourceId("ppx_layout_message", "id", context);
        public static int ppx_layout_my_gift = getResourceId("ppx_layout_my_gift", "id", context);
        public static int ppx_layout_nickname = getResourceId("ppx_layout_nickname", "id", context);
        public static int ppx_layout_normal = getResourceId("ppx_layout_normal", "id", context);
        public static int ppx_layout_notice = getResourceId("ppx_layout_notice", "id", context);
        public static int ppx_layout_pay_result = getResourceId("ppx_layout_pay_result", "id", context);
        public static int ppx_layout_phone = getResourceId("ppx_layout_phone", "id", context);
        public static int ppx_layout_progress = getResourceId("ppx_layout_progress", "id", context);
        public static int ppx_layout_qq = getResourceId("ppx_layout_qq", "id", context);
        public static int ppx_layout_query_failed = getResourceId("ppx_layout_query_failed", "id", context);
        public static int ppx_layout_querying = getResourceId("ppx_layout_querying", "id", context);
        public static int ppx_layout_question = getResourceId("ppx_layout_question", "id", context);
        public static int ppx_layout_real_info = getResourceId("ppx_layout_real_info", "id", context);
        public static int ppx_layout_real_tip = getResourceId("ppx_layout_real_tip", "id", context);
        public static int ppx_layout_realname = getResourceId("ppx_layout_realname", "id", context);
        public static int ppx_layout_rebate = getResourceId("ppx_layout_rebate", "id", context);
        public static int ppx_layout_remain = getResourceId("ppx_layout_remain", "id", context);
        public static int ppx_layout_service = getResourceId("ppx_layout_service", "id", context);
        public static int ppx_layout_special = getResourceId("ppx_layout_special", "id", context);
        public static int ppx_layout_sub_account = getResourceId("ppx_layout_sub_account", "id", context);
        public static int ppx_layout_title = getResourceId("ppx_layout_title", "id", context);
        public static int ppx_layout_tip = getResourceId("ppx_layout_tip", "id", context);
        public static int ppx_layout_vip = getResourceId("ppx_layout_vip", "id", context);
        public static int ppx_layout_wechat = getResourceId("ppx_layout_wechat", "id", context);
        public static int ppx_layout_work_time = getResourceId("ppx_layout_work_time", "id", context);
        public static int ppx_ll_phone = getResourceId("ppx_ll_phone", "id", context);
        public static int ppx_ll_qq = getResourceId("ppx_ll_qq", "id", context);
        public static int ppx_ll_username = getResourceId("ppx_ll_username", "id", context);
        public static int ppx_loading_view = getResourceId("ppx_loading_view", "id", context);
        public static int ppx_middle_divider = getResourceId("ppx_middle_divider", "id", context);
        public static int ppx_progressbar = getResourceId("ppx_progressbar", "id", context);
        public static int ppx_recycler_options = getResourceId("ppx_recycler_options", "id", context);
        public static int ppx_recycler_view = getResourceId("ppx_recycler_view", "id", context);
        public static int ppx_scrollview = getResourceId("ppx_scrollview", "id", context);
        public static int ppx_tabindicator = getResourceId("ppx_tabindicator", "id", context);
        /**
         * Shares its name with StringIds.ppx_time; it is looked up under type id, so it holds the
         * identifier of a view id, not of that string.
         */
        public static int ppx_time = getResourceId("ppx_time", "id", context);
        public static int ppx_tv = getResourceId("ppx_tv", "id", context);
        public static int ppx_tv_account = getResourceId("ppx_tv_account", "id", context);
        public static int ppx_tv_account_login = getResourceId("ppx_tv_account_login", "id", context);
        public static int ppx_tv_add_sub_account = getResourceId("ppx_tv_add_sub_account", "id", context);
        public static int ppx_tv_alipay = getResourceId("ppx_tv_alipay", "id", context);
        public static int ppx_tv_answer = getResourceId("ppx_tv_answer", "id", context);
        public static int ppx_tv_apply_time = getResourceId("ppx_tv_apply_time", "id", context);
        public static int ppx_tv_change_account = getResourceId("ppx_tv_change_account", "id", context);
        public static int ppx_tv_charge_time = getResourceId("ppx_tv_charge_time", "id", context);
        public static int ppx_tv_coin = getResourceId("ppx_tv_coin", "id", context);
        public static int ppx_tv_coin_tips = getResourceId("ppx_tv_coin_tips", "id", context);
        public static int ppx_tv_copy_wx = getResourceId("ppx_tv_copy_wx", "id", context);
        public static int ppx_tv_count = getResourceId("ppx_tv_count", "id", context);
        public static int ppx_tv_coupon_choose_tips = getResourceId("ppx_tv_coupon_choose_tips", "id", context);
        public static int ppx_tv_coupon_content = getResourceId("ppx_tv_coupon_content", "id", context);
        public static int ppx_tv_coupon_quota = getResourceId("ppx_tv_coupon_quota", "id", context);
        public static int ppx_tv_coupon_symbol = getResourceId("ppx_tv_coupon_symbol", "id", context);
        public static int ppx_tv_coupon_time = getResourceId("ppx_tv_coupon_time", "id", context);
        public static int ppx_tv_custom_server_name = getResourceId("ppx_tv_custom_server_name", "id", context);
        public static int ppx_tv_custom_server_qq = getResourceId("ppx_tv_custom_server_qq", "id", context);
        public static int ppx_tv_custom_server_wx = getResourceId("ppx_tv_custom_server_wx", "id", context);
        public static int ppx_tv_detail = getResourceId("ppx_tv_detail", "id", context);
        public static int ppx_tv_dialog_message = getResourceId("ppx_tv_dialog_message", "id", context);
        public static int ppx_tv_email_address = getResourceId("ppx_tv_email_address", "id", context);
        public static int ppx_tv_email_label = getResourceId("ppx_tv_email_label", "id", context);
        public static int ppx_tv_enter_game = getResourceId("ppx_tv_enter_game", "id", context);
        public static int ppx_tv_find_pwd = getResourceId("ppx_tv_find_pwd", "id", context);
        public static int ppx_tv_float_view = getResourceId("ppx_tv_float_view", "id", context);
        public static int ppx_tv_game_name = getResourceId("ppx_tv_game_name", "id", context);
        public static int ppx_tv_game_qq = getResourceId("ppx_tv_game_qq", "id", context);
        public static int ppx_tv_game_qq_tips = getResourceId("ppx_tv_game_qq_tips", "id", context);
        public static int ppx_tv_get_code = getResourceId("ppx_tv_get_code", "id", context);
        public static int ppx_tv_get_code_new = getResourceId("ppx_tv_get_code_new", "id", context);
        public static int ppx_tv_gift_code = getResourceId("ppx_tv_gift_code", "id", context);
        /**
         * Together with the ten digit variants, the balance id and the unit id after it, this
         * makes thirteen independent ppx_tv_go_coin names, each of which can be 0 without
         * affecting the others.
         */
        public static int ppx_tv_go_coin = getResourceId("ppx_tv_go_coin", "id", context);
        public static int ppx_tv_go_coin_10 = getResourceId("ppx_tv_go_coin_10", "id", context);
        public static int ppx_tv_go_coin_100 = getResourceId("ppx_tv_go_coin_100", "id", context);
        public static int ppx_tv_go_coin_1000 = getResourceId("ppx_tv_go_coin_1000", "id", context);
        public static int ppx_tv_go_coin_10000 = getResourceId("ppx_tv_go_coin_10000", "id", context);
        public static int ppx_tv_go_coin_2000 = getResourceId("ppx_tv_go_coin_2000", "id", context);
        public static int ppx_tv_go_coin_30 = getResourceId("ppx_tv_go_coin_30", "id", context);
        public static int ppx_tv_go_coin_3000 = getResourceId("ppx_tv_go_coin_3000", "id", context);
        public static int ppx_tv_go_coin_50 = getResourceId("ppx_tv_go_coin_50", "id", context);
        public static int ppx_tv_go_coin_500 = getResourceId("ppx_tv_go_coin_500", "id", context);
        public static int ppx_tv_go_coin_5000 = getResourceId("ppx_tv_go_coin_5000", "id", context);
        public static int ppx_tv_go_coin_balance = getResourceId("ppx_tv_go_coin_balance", "id", context);
        public static int ppx_tv_go_coin_unit = getResourceId("ppx_tv_go_coin_unit", "id", context);
        public static int ppx_tv_intro = getResourceId("ppx_tv_intro", "id", context);
        public static int ppx_tv_intro_title = getResourceId("ppx_tv_intro_title", "id", context);
        public static int ppx_tv_item_charge = getResourceId("ppx_tv_item_charge", "id", context);
        public static int ppx_tv_item_rebate = getResourceId("ppx_tv_item_rebate", "id", context);
        public static int ppx_tv_king_tips = getResourceId("ppx_tv_king_tips", "id", context);
        public static int ppx_tv_limit = getResourceId("ppx_tv_limit", "id", context);
        public static int ppx_tv_method = getResourceId("ppx_tv_method", "id", context);
        public static int ppx_tv_money = getResourceId("ppx_tv_money", "id", context);
        public static int ppx_tv_msg = getResourceId("ppx_tv_msg", "id", context);
        public static int ppx_tv_name = getResourceId("ppx_tv_name", "id", context);
        public static int ppx_tv_need_money = getResourceId("ppx_tv_need_money", "id", context);
        public static int ppx_tv_nickname = getResourceId("ppx_tv_nickname", "id", context);
        public static int ppx_tv_normal_no_more_tip = getResourceId("ppx_tv_normal_no_more_tip", "id", context);
        public static int ppx_tv_normal_tip = getResourceId("ppx_tv_normal_tip", "id", context);
        public static int ppx_tv_notice = getResourceId("ppx_tv_notice", "id", context);
        public static int ppx_tv_one_go_coin = getResourceId("ppx_tv_one_go_coin", "id", context);
        public static int ppx_tv_open_qq = getResourceId("ppx_tv_open_qq", "id", context);
        public static int ppx_tv_order = getResourceId("ppx_tv_order", "id", context);
        public static int ppx_tv_pay_type = getResourceId("ppx_tv_pay_type", "id", context);
        public static int ppx_tv_phone = getResourceId("ppx_tv_phone", "id", context);
        public static int ppx_tv_phone_login = getResourceId("ppx_tv_phone_login", "id", context);
        public static int ppx_tv_player_qqgroup = getResourceId("ppx_tv_player_qqgroup", "id", context);
        public static int ppx_tv_player_qqgroup_tips = getResourceId("ppx_tv_player_qqgroup_tips", "id", context);
        public static int ppx_tv_price = getResourceId("ppx_tv_price", "id", context);
        public static int ppx_tv_progress = getResourceId("ppx_tv_progress", "id", context);
        public static int ppx_tv_qq = getResourceId("ppx_tv_qq", "id", context);
        public static int ppx_tv_qq_group_count = getResourceId("ppx_tv_qq_group_count", "id", context);
        public static int ppx_tv_qq_title = getResourceId("ppx_tv_qq_title", "id", context);
        public static int ppx_tv_question = getResourceId("ppx_tv_question", "id", context);
        public static int ppx_tv_range = getResourceId("ppx_tv_range", "id", context);
        public static int ppx_tv_real_info_state = getResourceId("ppx_tv_real_info_state", "id", context);
        public static int ppx_tv_realname_tip = getResourceId("ppx_tv_realname_tip", "id", context);
        public static int ppx_tv_realname_title = getResourceId("ppx_tv_realname_title", "id", context);
        public static int ppx_tv_rebate = getResourceId("ppx_tv_rebate", "id", context);
        public static int ppx_tv_rebate_intro = getResourceId("ppx_tv_rebate_intro", "id", context);
        public static int ppx_tv_rebate_qq = getResourceId("ppx_tv_rebate_qq", "id", context);
        public static int ppx_tv_rebate_qq_tips = getResourceId("ppx_tv_rebate_qq_tips", "id", context);
        public static int ppx_tv_register_licence = getResourceId("ppx_tv_register_licence", "id", context);
        public static int ppx_tv_remain = getResourceId("ppx_tv_remain", "id", context);
        public static int ppx_tv_remark = getResourceId("ppx_tv_remark", "id", context);
        public static int ppx_tv_retry = getResourceId("ppx_tv_retry", "id", context);
        public static int ppx_tv_role_id = getResourceId("ppx_tv_role_id", "id", context);
        public static int ppx_tv_role_name = getResourceId("ppx_tv_role_name", "id", context);
        public static int ppx_tv_server = getResourceId("ppx_tv_server", "id", context);
        public static int ppx_tv_service_other_tips = getResourceId("ppx_tv_service_other_tips", "id", context);
        public static int ppx_tv_service_phone = getResourceId("ppx_tv_service_phone", "id", context);
        public static int ppx_tv_service_phone_tips = getResourceId("ppx_tv_service_phone_tips", "id", context);
        public static int ppx_tv_service_tips = getResourceId("ppx_tv_service_tips", "id", context);
        public static int ppx_tv_sign_integral_tips = getResourceId("ppx_tv_sign_integral_tips", "id", context);
        public static int ppx_tv_sign_tips = getResourceId("ppx_tv_sign_tips", "id", context);
        public static int ppx_tv_special_no_more_tip = getResourceId("ppx_tv_special_no_more_tip", "id", context);
        public static int ppx_tv_special_tip = getResourceId("ppx_tv_special_tip", "id", context);
        public static int ppx_tv_status = getResourceId("ppx_tv_status", "id", context);
        public static int ppx_tv_sub_account = getResourceId("ppx_tv_sub_account", "id", context);
        public static int ppx_tv_sub_account_intro = getResourceId("ppx_tv_sub_account_intro", "id", context);
        public static int ppx_tv_sub_account_tips = getResourceId("ppx_tv_sub_account_tips", "id", context);
        public static int ppx_tv_target = getResourceId("ppx_tv_target", "id", context);
        public static int ppx_tv_target_type = getResourceId("ppx_tv_target_type", "id", context);
        public static int ppx_tv_text = getResourceId("ppx_tv_text", "id", context);
        public static int ppx_tv_time = getResourceId("ppx_tv_time", "id", context);
        public static int ppx_tv_tip = getResourceId("ppx_tv_tip", "id", context);
        public static int ppx_tv_tips = getResourceId("ppx_tv_tips", "id", context);
        public static int ppx_tv_title = getResourceId("ppx_tv_title", "id", context);
        public static int ppx_tv_username = getResourceId("ppx_tv_username", "id", context);
        public static int ppx_tv_value = getResourceId("ppx_tv_value", "id", context);
        public static int ppx_tv_vip_grade = getResourceId("ppx_tv_vip_grade", "id", context);
        public static int ppx_tv_vip_service_title = getResourceId("ppx_tv_vip_service_title", "id", context);
        public static int ppx_tv_vip_term_of_validity = getResourceId("ppx_tv_vip_term_of_validity", "id", context);
        public static int ppx_tv_vip_title = getResourceId("ppx_tv_vip_title", "id", context);
        public static int ppx_tv_vip_welfare = getResourceId("ppx_tv_vip_welfare", "id", context);
        public static int ppx_tv_wechat = getResourceId("ppx_tv_wechat", "id", context);
        public static int ppx_tv_wechat_number = getResourceId("ppx_tv_wechat_number", "id", context);
        public static int ppx_tv_wechat_tips = getResourceId("ppx_tv_wechat_tips", "id", context);
        public static int ppx_tv_work_time = getResourceId("ppx_tv_work_time", "id", context);
        public static int ppx_underlineindicator = getResourceId("ppx_underlineindicator", "id", context);
        public static int ppx_user_center = getResourceId("ppx_user_center", "id", context);
        public static int ppx_view_divider = getResourceId("ppx_view_divider", "id", context);
        public static int ppx_view_divider_email = getResourceId("ppx_view_divider_email", "id", context);
        public static int ppx_view_divider_game = getResourceId("ppx_view_divider_game", "id", context);
        public static int ppx_view_divider_group = getResourceId("ppx_view_divider_group", "id", context);
        public static int ppx_view_divider_qq = getResourceId("ppx_view_divider_qq", "id", context);
        public static int ppx_view_divider_rebate = getResourceId("ppx_view_divider_rebate", "id", context);
        public static int ppx_view_divider_service = getResourceId("ppx_view_divider_service", "id", context);
        public static int ppx_view_divider_wechat = getResourceId("ppx_view_divider_wechat", "id", context);
        public static int ppx_view_divider_work_time = getResourceId("ppx_view_divider_work_time", "id", context);
        public static int ppx_view_line = getResourceId("ppx_view_line", "id", context);
        public static int ppx_viewpager = getResourceId("ppx_viewpager", "id", context);
        /**
         * progress and progressBar differ only by a suffix and letter case, and both differ from
         * pb_loading and ppx_progressbar; exact, case-sensitive matching keeps these four lookups
         * apart.
         */
        public static int progress = getResourceId("progress", "id", context);
        public static int progressBar = getResourceId("progressBar", "id", context);
        public static int recycler_view = getResourceId("recycler_view", "id", context);
        public static int repeat = getResourceId("repeat", "id", context);
        public static int tv_king_period_tips = getResourceId("tv_king_period_tips", "id", context);
        public static int tv_tips = getResourceId("tv_tips", "id", context);
        public static int tv_title_text = getResourceId("tv_title_text", "id", context);
        public static int tv_title_text_btn = getResourceId("tv_title_text_btn", "id", context);
        public static int tv_titlebar_name = getResourceId("tv_titlebar_name", "id", context);
        public static int view_line = getResourceId("view_line", "id", context);
        /**
         * Final id lookup; from here on IdIds holds fixed numbers unless some caller assigns to
         * these non-final fields.
         */
        public static int view_webview = getResourceId("view_webview", "id", context);
    }

    /**
     * 颜色Id类
     */
    public static final class ColorIds {
        /**
         * Reading any ColorIds field resolves all 44 color names with type color. The stored
         * values are resource identifiers, not ARGB colors: a caller still has to pass them to
         * Resources or a Context to obtain a color, and a 0 identifier fails at that point.
         */
        public static int ppx_common_bg = getResourceId("ppx_common_bg", "color", context);
        public static int ppx_common_black = getResourceId("ppx_common_black", "color", context);
        public static int ppx_common_blue = getResourceId("ppx_common_blue", "color", context);
        public static int ppx_common_blue_deep = getResourceId("ppx_common_blue_deep", "color", context);
        public static int ppx_common_blue_lighter = getResourceId("ppx_common_blue_lighter", "color", context);
        public static int ppx_common_bold_line = getResourceId("ppx_common_bold_line", "color", context);
        public static int ppx_common_c1 = getResourceId("ppx_common_c1", "color", context);
        public static int ppx_common_c2 = getResourceId("ppx_common_c2", "color", context);
        public static int ppx_common_green = getResourceId("ppx_common_green", "color", context);
        public static int ppx_common_green_light = getResourceId("ppx_common_green_light", "color", context);
        public static int ppx_common_hint_color = getResourceId("ppx_common_hint_color", "color", context);
        public static int ppx_common_item_pressed = getResourceId("ppx_common_item_pressed", "color", context);
        public static int ppx_common_line = getResourceId("ppx_common_line", "color", context);
        public static int ppx_common_orange = getResourceId("ppx_common_orange", "color", context);
        public static int ppx_common_red = getResourceId("ppx_common_red", "color", context);
        public static int ppx_common_red_light = getResourceId("ppx_common_red_light", "color", context);
        public static int ppx_common_transparent = getResourceId("ppx_common_transparent", "color", context);
        /**
         * ppx_common_w1 through ppx_common_w6 are six independent lookups; no value is computed
         * from the digit, and a gap in the resources leaves only that field at 0.
         */
        public static int ppx_common_w1 = getResourceId("ppx_common_w1", "color", context);
        public static int ppx_common_w2 = getResourceId("ppx_common_w2", "color", context);
        public static int ppx_common_w3 = getResourceId("ppx_common_w3", "color", context);
        public static int ppx_common_w4 = getResourceId("ppx_common_w4", "color", context);
        public static int ppx_common_w5 = getResourceId("ppx_common_w5", "color", context);
        public static int ppx_common_w6 = getResourceId("ppx_common_w6", "color", context);
        public static int ppx_common_white = getResourceId("ppx_common_white", "color", context);
        public static int ppx_coupon_content_first = getResourceId("ppx_coupon_content_first", "color", context);
        public static int ppx_coupon_content_highlight = getResourceId("ppx_coupon_content_highlight", "color", context);
        public static int ppx_coupon_content_normal = getResourceId("ppx_coupon_content_normal", "color", context);
        public static int ppx_coupon_title_highlight = getResourceId("ppx_coupon_title_highlight", "color", context);
        public static int ppx_coupon_title_normal = getResourceId("ppx_coupon_title_normal", "color", context);
        public static int ppx_dialog_single_btn_text = getResourceId("ppx_dialog_single_btn_text", "color", context);
        public static int ppx_item_bg_disabled = getResourceId("ppx_item_bg_disabled", "color", context);
        public static int ppx_loading_bg = getResourceId("ppx_loading_bg", "color", context);
        public static int ppx_personal_btn_pressed_bg = getResourceId("ppx_personal_btn_pressed_bg", "color", context);
        /**
         * Requested with type color like the plain colors around it; getIdentifier returns its
         * identifier the same way, and whether the resource holds one color or a state list
         * matters only to the code that later loads it.
         */
        public static int ppx_selector_common_btn_text = getResourceId("ppx_selector_common_btn_text", "color", context);
        public static int ppx_text_disabled = getResourceId("ppx_text_disabled", "color", context);
        public static int ppx_text_highlight = getResourceId("ppx_text_highlight", "color", context);
        public static int ppx_text_normal = getResourceId("ppx_text_normal", "color", context);
        public static int ppx_text_secondary = getResourceId("ppx_text_secondary", "color", context);
        public static int ppx_title_end_color = getResourceId("ppx_title_end_color", "color", context);
        public static int ppx_title_start_color = getResourceId("ppx_title_start_color", "color", context);
        public static int ppx_translucent_common_c1 = getResourceId("ppx_translucent_common_c1", "color", context);
        public static int ppx_translucent_common_c1_lighter = getResourceId("ppx_translucent_common_c1_lighter", "color", context);
        public static int ppx_translucent_common_w4_lighter = getResourceId("ppx_translucent_common_w4_lighter", "color", context);
        /**
         * Last lookup in ResourceIds. Each holder that has been touched keeps the values from its
         * single initialization, and a holder that is never touched never makes any lookup.
         */
        public static int ppx_vip_option_text_color = getResourceId("ppx_vip_option_text_color", "color", context);
    }
}
