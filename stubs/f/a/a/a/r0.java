package f.a.a.a;

/** Stand-in for the Checkout library's Sku (obfuscated f.a.a.a.r0): id, price, title, description. */
public class r0 {

    /** Sku id: a is the product type, b the SKU code. */
    public static class a_2 {
        public final String a;
        public final String b;

        public a_2(String product, String code) {
            this.a = product;
            this.b = code;
        }
    }

    public final a_2 a;
    public final String b;
    public final String c_4;
    public final String d;

    public r0(a_2 id, String price, String title, String description) {
        this.a = id;
        this.b = price;
        this.c_4 = title;
        this.d = description;
    }
}
