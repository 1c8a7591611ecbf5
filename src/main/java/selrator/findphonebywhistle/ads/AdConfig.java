package selrator.findphonebywhistle.ads;

public final class AdConfig {

    public static final AdConfig instance = new AdConfig();
    public static int homeNativeStatus;
    public static int settingsAdStatus;
    public static int nativeStatus;
    public static int bannerStatus;
    public static int settingsInterstitialStatus;
    public static int switchInterstitialStatus;
    public static int backInterstitialStatus;

    /**
     * One switch per ad placement; 1 turns its ads on. Class loading creates the instance, which
     * sets every switch to 1.
     */
    private AdConfig() {
        homeNativeStatus = 1;
        settingsAdStatus = 1;
        nativeStatus = 1;
        bannerStatus = 1;
        settingsInterstitialStatus = 1;
        switchInterstitialStatus = 1;
        backInterstitialStatus = 1;
    }
}
