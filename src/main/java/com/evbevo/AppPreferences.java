package com.evbevo;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**<br>
 * Preference retrieval utility.<br>
 *
 */
@SuppressWarnings("deprecation")
public class AppPreferences {

    /* KEY for shared preference */
    /**
     * Reminder interval setting
     */
    private static final String KEY_SETTINGS_TIMEREST = "sp_settings_timerest";

    /**
     * Download over wifi only setting
     */
    private static final String KEY_SETTINGS_WIFIDOWN = "sp_settings_wifidown";

    /**
     * Download new version setting
     */
    private static final String KEY_IS_DOWNLOAD_VERSION = "sp_is_download_version";

    /**
     * Cancel update day
     */
    private static final String KEY_IS_CANCELUPDATE_DAY = "sp_is_cancelupdate_day";

    /**
     * Newest version
     */
    private static final String KEY_IS_NEWEST_VERSION = "sp_is_newest_version";

    /**
     * Version update prompt count
     */
    private static final String KEY_IS_VERSION_PROMPT_NUM = "sp_is_version_prompt_num";

    /**
     * Download introduction
     */
    private static final String KEY_IS_DOWNLOAD_INTRODUCTION = "sp_is_download_introduction";

    /**
     * Personal settings — only wifi watch
     */
    private static final String KEY_ONLY_WIFI_WATCH = "sp_only_wifi_watch";

    /**
     * Personal settings — pull notify
     */
    private static final String KEY_SYSTEM_PULL_NOTIFY = "sp_system_pull_notify";

    /**
     * Personal settings — do not disturb
     */
    private static final String KEY_DO_NOT_DISTURBING = "sp_do_not_disturbing";

    /**
     * Sina Weibo share
     */
    private static final String KEY_SHARE_UID = "sp_share_uid";
    /**
     * saveShareToken always writes uid, token and expiry together.
     */
    private static final String KEY_SHARE_TOKEN = "sp_share_token";
    private static final String KEY_SHARE_TIME = "sp_share_time";

    /**
     * Word bank update
     */
    private static final String KEY_WORD_BANK_UPDATE = "sp_word_bank_update";

    /**
     * Word bank updated
     */
    private static final String KEY_WORD_BANK_UPDATED = "sp_word_bank_updated";

    /**
     * Recommend update time
     */
    private static final String KEY_RECOMMEND = "sp_recommend";

    /**
     * Recommend (bw) update time
     */
    private static final String KEY_RECOMMEND_BW = "sp_recommend_bw";

    /**
     * Category nav update time
     */
    private static final String KEY_CATEGORY = "sp_category";

    /**
     * Chase nav update time
     */
    private static final String KEY_CHASE = "sp_chase";

    /**
     * Card nav update time
     */
    private static final String KEY_CARD = "sp_card";

    /**
     * Search tip update time
     */
    private static final String KEY_SEARCHTIP = "sp_searchtip";

    /**
     * App restore time
     */
    private static final String KEY_APP_RESTORE = "sp_app_restore";

    /**
     * getInstance replaces the static prefs and appContext on every call, even when instance
     * already exists. The latest context therefore backs every existing reference.
     */
    private static AppPreferences instance;

    private static SharedPreferences prefs;
    private static Context appContext;

    /**
     * Get instance.<br>
     */
    public static AppPreferences getInstance(Context context) {
        appContext = context;
        // Every key in this class lives in the package's default preferences file.
        prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    /**
     * With nothing saved, this returns a token with empty uid and token and an expiry of 0.
     */
    public Oauth2AccessToken getShareToken() {
        Oauth2AccessToken oat = new Oauth2AccessToken();
        oat.setUid(prefs.getString(KEY_SHARE_UID, ""));
        oat.setToken(prefs.getString(KEY_SHARE_TOKEN, ""));
        oat.setExpiresTime(prefs.getLong(KEY_SHARE_TIME, 0));
        return oat;
    }

    /**
     * Set reminder interval for new version.<br>
     *
     * @param timeRest reminder interval
     */
    public void setTimeRest(int timeRest) {
        // commit() writes to disk synchronously on the calling thread. Every setter here commits
        // one key at a time this way.
        prefs.edit().putInt(KEY_SETTINGS_TIMEREST, timeRest).commit();
    }

    public void saveShareToken(Oauth2AccessToken oat) {
        SharedPreferences.Editor editor = prefs.edit();
        // Null stores the same values getShareToken uses as defaults, so a cleared token and a
        // never-saved token read back identically.
        if (oat != null) {
            editor.putString(KEY_SHARE_UID, oat.getUid());
            editor.putString(KEY_SHARE_TOKEN, oat.getToken());
            editor.putLong(KEY_SHARE_TIME, oat.getExpiresTime());
        } else {
            editor.putString(KEY_SHARE_UID, "");
            editor.putString(KEY_SHARE_TOKEN, "");
            editor.putLong(KEY_SHARE_TIME, 0);
        }

        // A single commit updates uid, token and expiry together.
        editor.commit();
    }

    /**
     * Set cancel update day.<br>
     *
     * @param day cancel update day
     */
    public void setCancelUpdateDay(String day) {
        prefs.edit().putString(KEY_IS_CANCELUPDATE_DAY, day).commit();
    }

    /**
     * Set download over wifi only.<br>
     *
     * @param wifidown true = enable
     */
    public void setWifiDownload(boolean wifidown) {
        prefs.edit().putBoolean(KEY_SETTINGS_WIFIDOWN, wifidown).commit();
    }


    /**
     * Get reminder interval for new version.<br>
     */
    public int getTimeRest() {
        // Returns 0 when never set.
        return prefs.getInt(KEY_SETTINGS_TIMEREST, 0);
    }

    /**
     * Set version prompt count.<br>
     *
     * @param num prompt count
     */
    public void setVersionPromptNum(int num) {
        prefs.edit().putInt(KEY_IS_VERSION_PROMPT_NUM, num).commit();
    }

    /**
     * Set version number.<br>
     */
    public void setNewestVersion(String num) {
        prefs.edit().putString(KEY_IS_NEWEST_VERSION, num).commit();
    }

    /**
     * Set whether to download new version.<br>
     *
     * @param download true = enable
     */
    public void setDownloadVersion(boolean download) {
        prefs.edit().putBoolean(KEY_IS_DOWNLOAD_VERSION, download).commit();
    }

    /**
     * Set version description.<br>
     */
    public void setDownloadIntroduction(String introduction) {
        prefs.edit().putString(KEY_IS_DOWNLOAD_INTRODUCTION, introduction).commit();
    }

    /**
     * Set watch over wifi only.<br>
     *
     * @param only true = enable
     */
    public void setOnlyWifiWatch(boolean only) {
        prefs.edit().putBoolean(KEY_ONLY_WIFI_WATCH, only).commit();
    }

    /**
     * Is download over wifi only enabled.<br>
     */
    public boolean isWifiDownload() {
        // Defaults to true, so downloads are wifi-only until the user turns this off.
        return prefs.getBoolean(KEY_SETTINGS_WIFIDOWN, true);
    }

    /**
     * Set word bank update time.<br>
     */
    public void setWordBankUpdate(String periodTime) {
        prefs.edit().putString(KEY_WORD_BANK_UPDATE, periodTime).commit();
    }

    /**
     * Set pull notify.<br>
     *
     * @param notify true = enable
     */
    public void setSystemPullNotify(boolean notify) {
        prefs.edit().putBoolean(KEY_SYSTEM_PULL_NOTIFY, notify).commit();
    }

    /**
     * Is version download enabled.<br>
     */
    public boolean isDownloadVersion() {
        // Defaults to false when never set.
        return prefs.getBoolean(KEY_IS_DOWNLOAD_VERSION, false);
    }

    /**
     * Get cancel update day.<br>
     */
    public String getCancelUpdateDay() {
        // Returns "" when no cancel day has been stored.
        return prefs.getString(KEY_IS_CANCELUPDATE_DAY, "");
    }

    /**
     * Set word bank updated time.<br>
     */
    public void setWordBankUpdated(String date) {
        prefs.edit().putString(KEY_WORD_BANK_UPDATED, date).commit();
    }

    /**
     * Set do not disturb mode.<br>
     *
     * @param disturb true = enable
     */
    public void setDoNotDisturbing(boolean disturb) {
        prefs.edit().putBoolean(KEY_DO_NOT_DISTURBING, disturb).commit();
    }

    /**
     * Get version number, "100" by default.<br>
     */
    public String getNewestVersion() {
        // Stored and returned as a String. Defaults to "100" when never set.
        return prefs.getString(KEY_IS_NEWEST_VERSION, "100");
    }

    /**
     * Recommend tab update time.<br>
     */
    public void setRecommend(String date) {
        prefs.edit().putString(KEY_RECOMMEND, date).commit();
    }

    /**
     * Get version description.<br>
     */
    public String getDownloadIntroduction() {
        return prefs.getString(KEY_IS_DOWNLOAD_INTRODUCTION, "");
    }

    /**
     * Recommend (bw) update time.<br>
     */
    public void setRecommendBw(String date) {
        prefs.edit().putString(KEY_RECOMMEND_BW, date).commit();
    }

    /**
     * Get version prompt count.<br>
     */
    public int getVersionPromptNum() {
        // Defaults to 0. UpdateConfirmListener resets it to 0 after the user confirms an update.
        return prefs.getInt(KEY_IS_VERSION_PROMPT_NUM, 0);
    }

    /**
     * Category nav update time.<br>
     */
    public void setCategory(String date) {
        prefs.edit().putString(KEY_CATEGORY, date).commit();
    }

    /**
     * Chase nav update time.<br>
     */
    public void setChase(String date) {
        prefs.edit().putString(KEY_CHASE, date).commit();
    }

    /**
     * Is watch over wifi only enabled.<br>
     */
    public boolean isOnlyWifiWatch() {
        // Defaults to true when never set.
        return prefs.getBoolean(KEY_ONLY_WIFI_WATCH, true);
    }

    /**
     * Card nav update time.<br>
     */
    public void setCard(String date) {
        prefs.edit().putString(KEY_CARD, date).commit();
    }

    /**
     * Is pull notify enabled.<br>
     */
    public boolean isSystemPullNotify() {
        // Defaults to true, so pull notifications are on until the user disables them.
        return prefs.getBoolean(KEY_SYSTEM_PULL_NOTIFY, true);
    }

    /**
     * Search tip update time.<br>
     */
    public void setSearchTip(String date) {
        prefs.edit().putString(KEY_SEARCHTIP, date).commit();
    }

    /**
     * Is do not disturb mode enabled.<br>
     */
    public boolean isDoNotDisturbing() {
        // Defaults to true, so do-not-disturb is on until the user disables it.
        return prefs.getBoolean(KEY_DO_NOT_DISTURBING, true);
    }

    /**
     * Get word bank update time.<br>
     */
    public String getWordBankUpdate() {
        // Like the other date and time getters below, returns "" until first set.
        return prefs.getString(KEY_WORD_BANK_UPDATE, "");
    }

    /**
     * App restore time.<br>
     */
    public void setAppRestore(String date) {
        prefs.edit().putString(KEY_APP_RESTORE, date).commit();
    }

    /**
     * Get word bank updated time.<br>
     */
    public String getWordBankUpdated() {
        return prefs.getString(KEY_WORD_BANK_UPDATED, "");
    }

    /**
     * Get recommend update time.<br>
     */
    public String getRecommend() {
        return prefs.getString(KEY_RECOMMEND, "");
    }

    /**
     * Get recommend (bw) update time.<br>
     */
    public String getRecommendBw() {
        return prefs.getString(KEY_RECOMMEND_BW, "");
    }

    /**
     * Get category nav update time.<br>
     */
    public String getCategory() {
        return prefs.getString(KEY_CATEGORY, "");
    }

    /**
     * Get chase nav update time.<br>
     */
    public String getChase() {
        return prefs.getString(KEY_CHASE, "");
    }

    /**
     * Get card nav update time.<br>
     */
    public String getCard() {
        return prefs.getString(KEY_CARD, "");
    }

    /**
     * Get search tip update time.<br>
     */
    public String getSearchTip() {
        return prefs.getString(KEY_SEARCHTIP, "");
    }

    /**
     * Get app restore time.<br>
     */
    public String getAppRestore() {
        // Defaults to "0", unlike the other time keys, which default to "".
        return prefs.getString(KEY_APP_RESTORE, "0");
    }
}
