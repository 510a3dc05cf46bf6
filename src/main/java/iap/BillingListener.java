/*
 * Callbacks the app receives from BillingHelper for details, errors and purchases.
 */
package iap;

public interface BillingListener {

  void onSkuDetailsReady();
  void onBillingError(int errorCode);
  void onInAppPurchased(String receipt, String signature);
  void onSubscriptionPurchased(String receipt);
}
