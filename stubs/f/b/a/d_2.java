/*
 * Stand-in for the permission requester's callback (the requester is not served here).
 */
package f.b.a;

import java.util.List;

public interface d_2 {
    /** The granted permissions; allGranted when every one asked for is among them. */
    void a(List<String> permissions, boolean allGranted);

    /** The refused permissions. */
    void b(List<String> permissions, boolean doNotAskAgain);
}
