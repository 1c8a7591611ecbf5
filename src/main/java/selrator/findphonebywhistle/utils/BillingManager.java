/*
 * Wraps the Play Billing client for two one-time in-app products, and keeps the purchase flags and
 * prices in static fields shared by every instance. The first constructed instance builds the
 * single client and connects it. Once setup succeeds, owned purchases are read back and both
 * prices are requested. A purchase, whether reported to the client's listener or found at setup,
 * sets the matching flag and persists it in WhistleSharedPrefs. Newly reported purchases are also
 * acknowledged. Other code reads state through Companion and buys through launchPurchaseFlow,
 * which needs the connection to be ready.
 */
package selrator.findphonebywhistle.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Every instance after the first only reloads the two flags from preferences, because the client
 * already exists.
 */
public final class BillingManager {
    /**
     * Product ids sent to the billing service and matched against each purchase's SKU list; a
     * purchase counts only when its list contains this exact id.
     */
    private static final String allSoundsSku = "allsounds";
    /**
     * Price text filled in by PriceListener after a successful setup; until that answer arrives it
     * keeps its initial value.
     */
    private static String allSoundsPrice = "";
    /**
     * One client for the whole process. It stays null until the first constructor runs and is
     * never replaced afterwards.
     */
    private static BillingClient billingClient = null;
    /**
     * True only between a successful setup and a disconnect. While it is false, launchPurchaseFlow
     * reconnects instead of buying, and queryPrices just logs.
     */
    private static boolean billingReady = false;
    /**
     * Ownership flags. They are raised by purchase handling and reloaded from preferences by each
     * constructor; since the code only ever stores true in preferences, a recorded product stays
     * unlocked.
     */
    private static boolean premiumPurchased = false;
    private static boolean allSoundsPurchased = false;
    /**
     * Gives static access to the prices and flags, so callers need no BillingManager instance.
     */
    public static final BillingState Companion = new BillingState(null);
    /**
     * Created once together with the client. Its callbacks run through the instance that built the
     * client, so later purchases use that instance's context for preferences and toasts.
     */
    private static PurchasesUpdatedListener purchaseListener = null;
    private static final String premiumSku = "fullproduct";
    /**
     * Filled in the same way as allSoundsPrice, from the premium product's details.
     */
    private static String premiumPrice = "";
    private final Context context;

    public static final class BillingState {
        private BillingState() {
        }

        public final String getAllSoundsSku() {
            return BillingManager.allSoundsSku;
        }

        public final String getAllSoundsPrice() {
            return BillingManager.allSoundsPrice;
        }

        /**
         * Rejects null via Intrinsics, so a stored price is never null.
         */
        public final void setAllSoundsPrice(String str) {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            BillingManager.allSoundsPrice = str;
        }

        public final String getPremiumSku() {
            return BillingManager.premiumSku;
        }

        public final String getPremiumPrice() {
            return BillingManager.premiumPrice;
        }

        public final void setPremiumPrice(String str) {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            BillingManager.premiumPrice = str;
        }

        /**
         * Returns the in-memory flag: the value the latest constructor loaded from preferences,
         * possibly raised by purchase handling since.
         */
        public final boolean isAllSoundsUnlocked() {
            return BillingManager.allSoundsPurchased;
        }

        public final boolean isPremium() {
            return BillingManager.premiumPurchased;
        }

        /**
         * The marker argument is unused; this constructor only delegates to the private one and is
         * how Companion is created.
         */
        public BillingState(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Each construction overwrites both static flags with the values stored in preferences,
     * whatever earlier instances held.
     */
    public BillingManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        premiumPurchased = WhistleSharedPrefs.factory.getInstance(context).isPremium();
        allSoundsPurchased = WhistleSharedPrefs.factory.getInstance(context).isSoundsUnlocked();
        // The billing client is shared by all instances and created only once.
        if (billingClient == null) {
            // Receives results of purchase flows. Code 0 is OK and 1 is USER_CANCELED; any other
            // code is only logged. An OK result with a null list also falls to the final log
            // branch.
            purchaseListener = new PurchasesUpdatedListener() {
                @Override
                public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                    Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                    Log.i("BillingTAG", "getOldPurchases: in Listener");
                    if (billingResult.getResponseCode() == 0 && list != null) {
                        for (Purchase purchase : list) {
                            BillingManager billingManager = BillingManager.this;
                            billingManager.handlePurchase(billingManager.getContext(), purchase);
                        }
                    } else if (billingResult.getResponseCode() == 1) {
                        // Toast length 0 is LENGTH_SHORT.
                        Toast.makeText(BillingManager.this.getContext(), "Cancelled purchase", 0).show();
                        Log.i("BillingTAG", "getOldPurchases: User Cancelled");
                    } else {
                        Log.i("BillingTAG", "getOldPurchases: Other Error");
                    }
                }
            };
            BillingClient.Builder newBuilder = BillingClient.newBuilder(context);
            PurchasesUpdatedListener purchasesUpdatedListener = purchaseListener;
            Intrinsics.checkNotNull(purchasesUpdatedListener);
            // enablePendingPurchases lets not-yet-paid purchases be reported; handlePurchase skips
            // those until their state is PURCHASED.
            billingClient = newBuilder.setListener(purchasesUpdatedListener).enablePendingPurchases().build();
            // Connecting is asynchronous, so billingReady is still false when the constructor
            // returns. A purchase tried straight after construction only starts another
            // connection.
            connectBilling();
        }
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * Buys one product id in two asynchronous steps. It first queries that id's SkuDetails, then
     * PurchaseFlowLauncher opens the billing screen. The final result arrives later in
     * purchaseListener, not here.
     */
    public final void launchPurchaseFlow(Activity activity, String str) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(str, "product");
        if (billingReady) {
            List<String> skuList = new ArrayList<>();
            skuList.add(str);
            SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
            Intrinsics.checkNotNullExpressionValue(builder, "SkuDetailsParams.newBuilder()");
            builder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
            BillingClient billingClient2 = billingClient;
            Intrinsics.checkNotNull(billingClient2);
            billingClient2.querySkuDetailsAsync(builder.build(), new PurchaseFlowLauncher(activity));
            return;
        }
        // When not connected, the purchase is dropped rather than queued. A new connection starts,
        // and the user must try again once setup succeeds.
        Log.i("BillingTAG", "getOldPurchases: Please try Again Later2");
        connectBilling();
    }

    /**
     * Grants every known id the purchase contains, so a single purchase listing both ids unlocks
     * both. Preferences and toasts use the context argument rather than the field.
     */
    private void handlePurchase(Context context2, Purchase purchase) {
        AcknowledgeListener acknowledgeListener = AcknowledgeListener.INSTANCE;
        // State 1 is PURCHASED. Pending or unspecified purchases are skipped entirely: they are
        // neither granted nor acknowledged.
        if (purchase.getPurchaseState() == 1) {
            if (purchase.getSkus().contains(premiumSku)) {
                premiumPurchased = true;
                WhistleSharedPrefs.factory.getInstance(context2).setPremium(true);
                Log.i("BillingTAG", "handlePurchase: premium");
                Toast.makeText(context2, "Purchased Ads Free version. Restart App to apply changes", 0).show();
            }
            if (purchase.getSkus().contains(allSoundsSku)) {
                allSoundsPurchased = true;
                WhistleSharedPrefs.factory.getInstance(context2).setSoundsUnlocked(true);
                Log.i("BillingTAG", "handlePurchase: premium");
                Toast.makeText(context2, "All sounds unlocked", 0).show();
            }
            // Only purchases not yet acknowledged get an acknowledge call. The response goes to
            // AcknowledgeListener, which just logs it, so a failed acknowledge is not retried
            // here.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams build = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                Intrinsics.checkNotNullExpressionValue(build, "AcknowledgePurchaseParam\u2026                 .build()");
                BillingClient billingClient2 = billingClient;
                Intrinsics.checkNotNull(billingClient2);
                billingClient2.acknowledgePurchase(build, acknowledgeListener);
            }
        }
    }

    /**
     * Each call registers a new state listener and starts an asynchronous connection. On OK it
     * sets billingReady, then reads owned purchases before requesting prices. Any other setup code
     * leaves billingReady as it was.
     */
    private void connectBilling() {
        BillingClient billingClient2 = billingClient;
        Intrinsics.checkNotNull(billingClient2);
        billingClient2.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                if (billingResult.getResponseCode() == 0) {
                    BillingManager.billingReady = true;
                    Log.i("BillingTAG", "onBillingServiceDisconnected: Setup Connection");
                    BillingManager.this.queryOldPurchases();
                    BillingManager.this.queryPrices();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.i("BillingTAG", "onBillingServiceDisconnected: Setup Connection Failed");
                // The connection is not reopened here; the next launchPurchaseFlow call does that.
                BillingManager.billingReady = false;
            }
        });
    }

    /**
     * Restores ownership from the purchases the client already knows. Unlike handlePurchase, it
     * shows no toasts and acknowledges nothing. It only raises flags, so a product absent from the
     * result keeps whatever preferences said.
     */
    private void queryOldPurchases() {
        BillingClient billingClient2 = billingClient;
        Intrinsics.checkNotNull(billingClient2);
        Purchase.PurchasesResult queryPurchases = billingClient2.queryPurchases("inapp");
        Intrinsics.checkNotNullExpressionValue(queryPurchases, "billingClient!!.queryPur\u2026lingClient.SkuType.INAPP)");
        List<Purchase> purchasesList = queryPurchases.getPurchasesList();
        // A null list leaves every flag untouched.
        if (purchasesList != null) {
            for (Purchase purchase : purchasesList) {
                Intrinsics.checkNotNullExpressionValue(purchase, "purchase");
                // Only state 1, PURCHASED, counts.
                if (purchase.getPurchaseState() != 1) {
                    continue;
                }
                if (purchase.getSkus().contains(premiumSku)) {
                    premiumPurchased = true;
                    WhistleSharedPrefs.factory.getInstance(this.context).setPremium(true);
                    Log.i("BillingTAG", "getOldPurchases: premium");
                }
                if (purchase.getSkus().contains(allSoundsSku)) {
                    allSoundsPurchased = true;
                    WhistleSharedPrefs.factory.getInstance(this.context).setSoundsUnlocked(true);
                    Log.i("BillingTAG", "handlePurchase: premium");
                }
            }
        }
    }

    /**
     * Requests both products in a single query; PriceListener stores whatever comes back.
     */
    private void queryPrices() {
        if (billingReady) {
            List<String> skuList = new ArrayList<>();
            skuList.add(premiumSku);
            skuList.add(allSoundsSku);
            SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
            Intrinsics.checkNotNullExpressionValue(builder, "SkuDetailsParams.newBuilder()");
            builder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
            BillingClient billingClient2 = billingClient;
            // After the setup that calls this, the client exists; the null branch just returns
            // without logging.
            if (billingClient2 != null) {
                billingClient2.querySkuDetailsAsync(builder.build(), PriceListener.INSTANCE);
                return;
            }
            return;
        }
        Log.i("BillingTAG", "getPrices: Billing not ready");
    }

    /** Launches the billing flow for the first SKU returned by the query. */
    static final class PurchaseFlowLauncher implements SkuDetailsResponseListener {
        final Activity activity;

        PurchaseFlowLauncher(Activity activity) {
            this.activity = activity;
        }

        @Override
        public final void onSkuDetailsResponse(BillingResult billingResult, List list) {
            if (list != null && (!list.isEmpty())) {
                int i = 0;
                Object skuDetails = list.get(0);
                Intrinsics.checkNotNull(skuDetails);
                BillingFlowParams build = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetails).build();
                Intrinsics.checkNotNullExpressionValue(build, "BillingFlowParams.newBui\u2026                 .build()");
                BillingClient billingClient = BillingManager.billingClient;
                Intrinsics.checkNotNull(billingClient);
                BillingResult launchBillingFlow = billingClient.launchBillingFlow(this.activity, build);
                Intrinsics.checkNotNullExpressionValue(launchBillingFlow, "billingClient!!.launchBi\u2026ivity, billingFlowParams)");
                // A launch code other than 0 is only logged. On success nothing happens here,
                // since the outcome comes through purchaseListener.
                if (launchBillingFlow.getResponseCode() != 0) {
                    i = 1;
                }
                if (i != 0) {
                    Log.i("BillingTAG", "getOldPurchases: Please try Again Later1");
                }
            }
        }
    }

    /**
     * One shared instance; every acknowledge response is logged, whatever its code.
     */
    static final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
        public static final AcknowledgeListener INSTANCE = new AcknowledgeListener();

        @Override
        public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            Intrinsics.checkNotNullParameter(billingResult, "it");
            Log.i("BillingTAG", "getOldPurchases: Acknowledge");
        }
    }

    /** Stores the localized prices of the known SKUs. */
    static final class PriceListener implements SkuDetailsResponseListener {
        public static final PriceListener INSTANCE = new PriceListener();

        @Override // com.android.billingclient.api.SkuDetailsResponseListener
        public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
            Intrinsics.checkNotNullParameter(billingResult, "<anonymous parameter 0>");
            // Ids other than the two known ones are ignored. A product missing from the list keeps
            // its previous price.
            if (list != null && (!list.isEmpty())) {
                for (SkuDetails skuDetails : list) {
                    if (Intrinsics.areEqual(skuDetails.getSku(), BillingManager.Companion.getPremiumSku())) {
                        String price = skuDetails.getPrice();
                        Intrinsics.checkNotNullExpressionValue(price, "skuDetails.price");
                        BillingManager.Companion.setPremiumPrice(price);
                    } else if (Intrinsics.areEqual(skuDetails.getSku(), BillingManager.Companion.getAllSoundsSku())) {
                        String price2 = skuDetails.getPrice();
                        Intrinsics.checkNotNullExpressionValue(price2, "skuDetails.price");
                        BillingManager.Companion.setAllSoundsPrice(price2);
                    }
                }
            }
        }
    }
}
