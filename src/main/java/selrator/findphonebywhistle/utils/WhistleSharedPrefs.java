/*
 * Stores the app's settings in one private SharedPreferences file: alarm feedback toggles, whistle
 * detection values, tutorial and privacy flags, premium and unlock state, language, and free-form
 * strings under caller-chosen keys. Each getter reads one key and returns a default when nothing
 * is saved. Each setter writes one key through a fresh editor with apply(), so the value is
 * visible to readers at once and reaches disk in the background. One shared instance sits in a
 * static field, created on first use by Factory.getInstance(Context) or replaced through
 * setInstance.
 */
package selrator.findphonebywhistle.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class WhistleSharedPrefs {

    /**
     * Every getter and setter reads or writes this object, so all of them share the same
     * "WhistleSharedPrefDB" file.
     */
    private SharedPreferences prefs;

    /**
     * Stays null until Factory.getInstance(Context) or setInstance assigns it.
     */
    private static WhistleSharedPrefs instance;
    public static final Factory factory = new Factory();

    public WhistleSharedPrefs(Context context) {
        // Only the preferences handle is kept; the Context is not stored.
        this.prefs = context.getSharedPreferences("WhistleSharedPrefDB", Context.MODE_PRIVATE);
    }

    public final boolean isDarkModeOn() {
        return prefs.getBoolean("DarkModeOn", false);
    }

    public final boolean isFlashAd() {
        return prefs.getBoolean("flashAd", false);
    }

    public final int getSelectedLang() {
        // Returns -1 when no language has been saved.
        return prefs.getInt("SELECTED_LANG", -1);
    }

    public final void setDarkModeOn(boolean set) {
        prefs.edit().putBoolean("DarkModeOn", set).apply();
    }

    public final void setFlashAd(boolean set) {
        prefs.edit().putBoolean("flashAd", set).apply();
    }

    public final void setSelectedLang(int lang) {
        prefs.edit().putInt("SELECTED_LANG", lang).apply();
    }

    public final boolean isFlashOn() {
        return prefs.getBoolean("FlashOn", false);
    }

    public final boolean isMelodyOn() {
        // Melody and the two tutorial flags default to true, so they count as on until a setter
        // stores false.
        return prefs.getBoolean("MelodyOn", true);
    }

    public final int getMelodyLength() {
        return prefs.getInt("MelodyLength", 10);
    }

    public final String getMelodyPath() {
        // Returns null when no path has been saved.
        return prefs.getString("MelodyPath", null);
    }

    public final boolean isPowerSaving() {
        return prefs.getBoolean("PowerSaving", false);
    }

    public final boolean isPremium() {
        return prefs.getBoolean("PREMIUM", false);
    }

    public final boolean isPrivacyCompleted() {
        return prefs.getBoolean("PrivacyCompleted", false);
    }

    public final int getMelodySelected() {
        return prefs.getInt("MelodySelected", 0);
    }

    public final boolean isSmartModeTutorial() {
        return prefs.getBoolean("SmartModeTutorial", true);
    }

    public final boolean isSoundsUnlocked() {
        return prefs.getBoolean("SOUNDS_UNLOCKED", false);
    }

    /**
     * Reads a string stored under any caller-supplied key and falls back to "[]" when the key is
     * absent, so callers never receive null.
     */
    public final String getRawValue(String prefKey) {
        String rawValue = prefs.getString(prefKey, "[]");
        // Second guard, so a null from getString still becomes "[]".
        return rawValue != null ? rawValue : "[]";
    }

    public final boolean isVibrationAd() {
        return prefs.getBoolean("vibrationAd", false);
    }

    public final boolean isVibrationOn() {
        return prefs.getBoolean("VibrationOn", false);
    }

    public final boolean isWhistleButtonTutorial() {
        return prefs.getBoolean("WhistleButtonTutorial", true);
    }

    public final int getWhistleSensitivity() {
        // With nothing saved, sensitivity reads 100 and whistle length reads 5; the setters store
        // any int without range checks.
        return prefs.getInt("WhistleSensitivity", 100);
    }

    public final int getWhistleLength() {
        return prefs.getInt("WhistleLength", 5);
    }

    public final void setFlashOn(boolean set) {
        prefs.edit().putBoolean("FlashOn", set).apply();
    }

    public final void setMelodyOn(boolean set) {
        prefs.edit().putBoolean("MelodyOn", set).apply();
    }

    public final void setMelodyLength(int length) {
        prefs.edit().putInt("MelodyLength", length).apply();
    }

    public final void setMelodyPath(String path) {
        prefs.edit().putString("MelodyPath", path).apply();
    }

    public final void setPowerSaving(boolean set) {
        prefs.edit().putBoolean("PowerSaving", set).apply();
    }

    public final void setPremium(boolean set) {
        prefs.edit().putBoolean("PREMIUM", set).apply();
    }

    public final void setPrivacyCompleted(boolean set) {
        prefs.edit().putBoolean("PrivacyCompleted", set).apply();
    }

    public final void setMelodySelected(int select) {
        prefs.edit().putInt("MelodySelected", select).apply();
    }

    public final void setSmartModeTutorial(boolean set) {
        prefs.edit().putBoolean("SmartModeTutorial", set).apply();
    }

    public final void setSoundsUnlocked(boolean set) {
        prefs.edit().putBoolean("SOUNDS_UNLOCKED", set).apply();
    }

    /**
     * Storing null with putString removes the key, so a later getRawValue on that key returns
     * "[]".
     */
    public final void setRawValue(String prefKey, String rawValue) {
        prefs.edit().putString(prefKey, rawValue).apply();
    }

    public final void setVibrationAd(boolean set) {
        prefs.edit().putBoolean("vibrationAd", set).apply();
    }

    public final void setVibrationOn(boolean set) {
        prefs.edit().putBoolean("VibrationOn", set).apply();
    }

    public final void setWhistleButtonTutorial(boolean set) {
        prefs.edit().putBoolean("WhistleButtonTutorial", set).apply();
    }

    public final void setWhistleSensitivity(int sensitivity) {
        prefs.edit().putInt("WhistleSensitivity", sensitivity).apply();
    }

    /**
     * Returns null before the factory or setInstance has run.
     */
    public static final WhistleSharedPrefs getInstance() {
        return instance;
    }

    /**
     * Replaces the shared instance outright; later factory calls return the new one.
     */
    public static final void setInstance(WhistleSharedPrefs whistleSharedPrefs) {
        instance = whistleSharedPrefs;
    }

    public static final class Factory {
        private Factory() {}

        /** Returns the shared instance, creating it on first use. */
        public final WhistleSharedPrefs getInstance(Context context) {
            // The context only matters on the first call. Once an instance exists, the argument is
            // ignored and the same object is returned.
            if (WhistleSharedPrefs.getInstance() == null) {
                WhistleSharedPrefs.setInstance(new WhistleSharedPrefs(context));
            }
            return WhistleSharedPrefs.getInstance();
        }
    }
}
