// Stands in for the permission library's result callback (obfuscated e.c.a.e_2), which no
// registry serves: b reports the granted permissions (all = every asked one), a the denied ones
// (never = denied for good); a is optional.
package e.c.a;

import java.util.List;

public interface e_2 {
    default void a(List<String> denied, boolean never) {
        d_2.a(this, denied, never);
    }

    void b(List<String> granted, boolean all);
}
