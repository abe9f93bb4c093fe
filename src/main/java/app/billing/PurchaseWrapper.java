/*
 * Presents an existing i_2 record as a new one by forwarding each overridden accessor, equals,
 * hashCode and toString to wrapped. The one exception is g(), which returns verified when it is
 * set. The superclass is built from an empty JSON object, and none of the overridden methods read
 * its state.
 */
package app.billing;

import org.json.JSONException;

import d.b.a.a.i_2;

public class PurchaseWrapper extends i_2 {
    public i_2 wrapped;
    public Boolean verified;

    /**
     * A null isValid means no override, so g() defers to the wrapped record.
     */
    public PurchaseWrapper(i_2 wrapped, Boolean isValid) throws JSONException {
        super("{}", "");
        this.wrapped = wrapped;
        this.verified = isValid;
    }

    @Override
    public String a() {
        return this.wrapped.a();
    }

    @Override
    public String b() {
        return this.wrapped.b();
    }

    @Override
    public int c() {
        return this.wrapped.c();
    }

    @Override
    public String d() {
        return this.wrapped.d();
    }

    @Override
    public String e() {
        return this.wrapped.e();
    }

    @Override
    public boolean equals(Object obj) {
        return this.wrapped.equals(obj);
    }

    @Override
    public String f() {
        return this.wrapped.f();
    }

    @Override
    public boolean g() {
        // Once verified is set to true, as PurchaseResultLogger does, g() returns true whatever
        // the wrapped record says.
        return this.verified == null ? this.wrapped.g() : this.verified;
    }

    @Override
    public int hashCode() {
        return this.wrapped.hashCode();
    }

    @Override
    public String toString() {
        return this.wrapped.toString();
    }
}
