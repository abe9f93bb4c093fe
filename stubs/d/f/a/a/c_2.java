// Stand-in for the permission library's result callback (granted / denied permissions).
package d.f.a.a;

public interface c_2 {
    // All asked permissions are granted.
    void b(String[] granted);

    // Some were denied; gets the denied ones.
    void a(String[] denied);
}
