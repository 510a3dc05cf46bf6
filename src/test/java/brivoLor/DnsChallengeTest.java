/*
 * Checks two small network types: Dns.SYSTEM resolving host names, and Challenge as a value
 * holding a scheme, a realm and a charset.
 */
package brivoLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;

public class DnsChallengeTest {

    @Test
    public void systemDnsLooksUpHosts() throws Exception {
        // localhost must resolve to at least one address, and the first must be a loopback
        // address.
        List<InetAddress> addresses = Dns.SYSTEM.lookup("localhost");
        assertFalse(addresses.isEmpty());
        assertTrue(addresses.get(0).isLoopbackAddress());
        // A null host is refused with UnknownHostException instead of being resolved.
        assertThrows(UnknownHostException.class, () -> Dns.SYSTEM.lookup(null));
    }

    @Test
    public void challengeKeepsSchemeRealmAndCharset() {
        Challenge basic = new Challenge("Basic", "game");
        // Without a charset the challenge defaults to ISO-8859-1.
        assertEquals(StandardCharsets.ISO_8859_1, basic.charset());
        // withCharset gives another challenge with the same scheme and realm; basic keeps its
        // default charset.
        Challenge utf8 = basic.withCharset(StandardCharsets.UTF_8);
        assertEquals(StandardCharsets.UTF_8, utf8.charset());
        assertEquals("game", utf8.realm());
        assertEquals("Basic", utf8.scheme());
        // Equality and hash code follow the values, and the charset takes part in them, so basic
        // and utf8 differ.
        assertEquals(basic, new Challenge("Basic", "game"));
        assertEquals(basic.hashCode(), new Challenge("Basic", "game").hashCode());
        assertNotEquals(basic, utf8);
        assertNotEquals(basic, new Challenge("Digest", "game"));
        // A null scheme is rejected at construction with NullPointerException.
        assertThrows(NullPointerException.class, () -> new Challenge(null, "game"));
    }
}
