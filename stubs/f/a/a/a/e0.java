package f.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Checkout library's Purchase (obfuscated f.a.a.a.e0), read from the store's JSON. */
public class e0 {

    /** Purchase state, in the order of the store's purchaseState numbers. */
    public enum a_2 {
        PURCHASED, CANCELLED, REFUNDED
    }

    public final String sku;
    public final a_2 state;
    public final String data;
    public final String signature;

    public e0(String data, String signature) throws JSONException {
        JSONObject json = new JSONObject(data);
        this.sku = json.getString("productId");
        this.state = a_2.values()[json.optInt("purchaseState", 0)];
        this.data = data;
        this.signature = signature;
    }

    e0(String sku, a_2 state) {
        this.sku = sku;
        this.state = state;
        this.data = "";
        this.signature = "";
    }
}
