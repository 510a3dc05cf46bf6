package security;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.KeyTemplates;

import java.security.GeneralSecurityException;

/**
 * The Tink schemes TextCipher names; its values are sealed with AES-256 GCM.
 */
final class EncryptionSchemes {

    enum KeyScheme {
        DEFAULT
    }

    enum ValueScheme {
        DEFAULT;

        KeyTemplate getKeyTemplate() throws GeneralSecurityException {
            return KeyTemplates.get("AES256_GCM");
        }
    }

    private EncryptionSchemes() {
    }
}
