// Stand-in for Play Billing's AcknowledgePurchaseParams (no Play services here).
package d.b.a.a;

public class a_2 {
    // purchase token
    public String a;

    public a_2(Object unused) {
    }

    public String a() {
        return a;
    }
}
