/*
 * Checks the gem balance store and the purchase path that feeds it, against Room databases built
 * through DatabaseModule under Robolectric. Gem writes land asynchronously, so each check waits
 * through TestSupport.await until the LiveData shows the expected count. Purchase updates whose
 * signatures do not verify go to a BillingRepository that shares the test's GemsRepository, and
 * the balance must stay unchanged. The last test signs PURCHASE with a freshly generated RSA key
 * to show that PurchaseSignatureVerifier accepts only that key and the unaltered data.
 */
package com.alrilia.railojatri.billing;

import static com.alrilia.railojatri.TestSupport.await;
import static com.alrilia.railojatri.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.alrilia.railojatri.billingrepo.localdb.GemsBank;
import com.alrilia.railojatri.billingrepo.localdb.LocalBillingDB;
import com.alrilia.railojatri.di.module.AppModule;
import com.alrilia.railojatri.di.module.DatabaseModule;
import com.alrilia.railojatri.gems.GemsRepository;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * PURCHASE is both the purchase JSON handed to Purchase and the exact bytes signed in the last
     * test, so any edit here changes what a signature covers.
     */
    private static final String PURCHASE = "{\"orderId\":\"GPA.1\",\"packageName\":\"com.alrilia.railojatri\",\"productId\":\"railojatri_purchase_200_gems\","
            + "\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"token-1\",\"acknowledged\":false}";

    private GemsRepository gems() {
        DatabaseModule databases = new DatabaseModule();
        LocalBillingDB billing = databases.provideLocalBillingDatabase(app);
        // Both DAOs come from the same LocalBillingDB.
        return new AppModule().provideGemsRepository(databases.provideSkuDetailsDao(billing), databases.provideGemsBankDao(billing));
    }

    @Test
    public void gemsAreSetThenAddedTo() {
        GemsRepository gems = gems();
        gems.createGemsCount(new GemsBank(40));
        assertEquals(40, await(gems.getGems(), bank -> bank.getCount() == 40).getCount());
        // The update adds to the stored count rather than replacing it: 40 plus 10 must give 50.
        gems.updateGemsCount(new GemsBank(10));
        assertEquals(50, await(gems.getGems(), bank -> bank.getCount() == 50).getCount());
    }

    @Test
    public void aPurchaseThatDoesNotVerifyGrantsNoGems() throws JSONException {
        GemsRepository gems = gems();
        gems.createGemsCount(new GemsBank(40));
        await(gems.getGems(), bank -> bank.getCount() == 40);
        // The repository receives the same GemsRepository the test reads, so any gems the purchase
        // granted would show in that count.
        BillingRepository billing = new AppModule().provideBillingRepository(app, new DatabaseModule().provideSkuDetailsDao(
                new DatabaseModule().provideLocalBillingDatabase(app)), gems);
        billing.startDataSourceConnections();

        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        // The same purchase arrives twice, once with a signature string that does not verify and
        // once with an empty signature; neither may grant gems.
        billing.onPurchasesUpdated(ok, Collections.singletonList(new Purchase(PURCHASE, "bm90LWEtc2lnbmF0dXJl")));
        billing.onPurchasesUpdated(ok, Collections.singletonList(new Purchase(PURCHASE, "")));
        // This gives any asynchronous grant time to run, so the direct getValue read sees its
        // result; the count must still be the 40 set above.
        settle(1000);
        assertEquals(40, gems.getGems().getValue().getCount());
    }

    @Test
    public void signaturesVerifyOnlyAgainstTheKeyThatMadeThem() throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(PURCHASE.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the Base64 text on one line, and the key is the X.509 encoding from
        // getEncoded; the verifier must also use SHA1withRSA for the first assertion to pass.
        String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        String key = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);

        assertTrue(PurchaseSignatureVerifier.verify(key, PURCHASE, signature));
        // Changing the token changes the signed bytes, so the same signature no longer matches.
        assertFalse(PurchaseSignatureVerifier.verify(key, PURCHASE.replace("token-1", "token-2"), signature));
        assertFalse(PurchaseSignatureVerifier.verify(PurchaseSignatureVerifier.getPublicKey(), PURCHASE, signature));
    }
}
