/*
 * Checks BasicAuth.basic: Base64 of the user name followed by the password, encoded as ISO-8859-1
 * unless a charset is given.
 */
package brivoLor;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

// The scheme prefix and the user/password separator are hidden strings, so both are "" here.
public class BasicAuthTest {

    @Test
    public void credentialsAreBase64OfUserAndPasswordInIsoLatin1() {
        assertEquals("dXNlcnBhc3M=", BasicAuth.basic("user", "pass"));
        // In ISO-8859-1 "é" is the single byte E9, so "éx" is E9 78 and encodes as "6Xg="; in
        // UTF-8 it is C3 A9 78, giving "w6l4".
        assertEquals("6Xg=", BasicAuth.basic("\u00e9", "x"));
    }

    @Test
    public void givenCharsetEncodesTheCredentials() {
        assertEquals("w6l4", BasicAuth.basic("\u00e9", "x", StandardCharsets.UTF_8));
        assertEquals("dXNlcnBhc3M=", BasicAuth.basic("user", "pass", StandardCharsets.UTF_8));
    }
}
