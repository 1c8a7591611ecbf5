package selrator.findphonebywhistle.ads;

public final class AdConfig {

    public static final AdConfig instance = new AdConfig();
    public static int launchCount;
    public static int clickCount;
    public static int showCount;
    public static int loadCount;
    public static int dismissCount;
    public static int errorCount;
    public static int retryCount;

    /**
     * Class loading creates the instance, which sets every counter to 1, so the counts start at
     * one rather than zero.
     */
    private AdConfig() {
        launchCount = 1;
        clickCount = 1;
        showCount = 1;
        loadCount = 1;
        dismissCount = 1;
        errorCount = 1;
        retryCount = 1;
    }
}
