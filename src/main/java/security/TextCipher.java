/*
 * Encrypts and decrypts text with an authenticated cipher. Its keyset is stored in shared
 * preferences and protected by a keystore master key. getInstance builds one shared instance on
 * first use. The constructor registers Tink, gets a keystore key name and builds the keyset
 * manager and cipher primitive. encrypt turns UTF-8 text into Base64 ciphertext and decrypt
 * reverses it; both take associated data, which must match between the two calls.
 */
package security;

import android.content.Context;
import android.os.Build.VERSION_CODES;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.aead.AeadFactory;
import com.google.crypto.tink.config.TinkConfig;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;
import com.google.crypto.tink.subtle.Base64;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

/**
 * Utils to encrypt or decrypt text using a [Aead].
 */
@RequiresApi(api = VERSION_CODES.M)
public class TextCipher {

  private static final String firstDecodedText;

  private static final String secondDecodedText;

  static {
    firstDecodedText = strings.StringDecoder.decode(new byte[]{}, "");
    secondDecodedText = strings.StringDecoder.decode(new byte[]{}, "");
  }

  private static TextCipher instance;

  /**
   * Synchronized so that concurrent first calls create only one instance; later calls ignore the
   * passed context and return the cached instance.
   */
  public static synchronized TextCipher getInstance(Context context)
      throws GeneralSecurityException, IOException {
    if (instance == null) {
      instance = new TextCipher(context);
    }
    return instance;
  }

  private final String packageName;

  private final Aead aead;

  private TextCipher(Context ctx) throws GeneralSecurityException, IOException {
    // Registration must come before the keyset manager and primitive are built below.
    TinkConfig.register();
    this.packageName = ctx.getPackageName();

      // The returned key name ends the master key URI, so the stored keyset is wrapped by that
      // keystore key.
      String keyName = KeystoreKeys.getOrCreate(KeystoreKeys.DEFAULT_SPEC);
    EncryptionSchemes.KeyScheme keyScheme = EncryptionSchemes.KeyScheme.DEFAULT;

    // Both preference names end with the package name; build loads the stored keyset or creates
    // one from the template.
    AndroidKeysetManager manager = new AndroidKeysetManager.Builder()
        .withKeyTemplate(EncryptionSchemes.ValueScheme.DEFAULT.getKeyTemplate())
        .withSharedPref(ctx,
            strings.StringDecoder.decode(new byte[]{}, "") + ctx.getPackageName(),
            strings.StringDecoder.decode(new byte[]{}, "") + ctx.getPackageName())
        .withMasterKeyUri(strings.StringDecoder.decode(new byte[]{}, "") + keyName)
        .build();
    this.aead = AeadFactory.getPrimitive(manager.getKeysetHandle());
  }

  /**
   * Encrypt a @param plainText and bind the ciphertext to
   *
   * @param associatedData.
   */
  public String encrypt(String plainText, String associatedData) throws GeneralSecurityException {
    byte[] plainBytes = plainText.getBytes(StandardCharsets.UTF_8);
    // Null or empty associated data becomes null, so the two are interchangeable; decrypt applies
    // the same rule.
    byte[] adBytes = TextUtils.isEmpty(associatedData) ? null : associatedData.getBytes(StandardCharsets.UTF_8);
    byte[] cipherBytes = aead.encrypt(plainBytes, adBytes);
    return Base64.encode(cipherBytes);
  }

  /**
   * Decrypt a @param base64CipherText and authenticate its association
   *
   * @param associatedData to the ciphertext.
   */
  public String decrypt(String base64CipherText, String associatedData) throws GeneralSecurityException {
    byte[] cipherBytes = Base64.decode(base64CipherText, 0);
    byte[] adBytes = TextUtils.isEmpty(associatedData) ? null : associatedData.getBytes(StandardCharsets.UTF_8);
    // Throws GeneralSecurityException if the ciphertext was changed or the associated data differs
    // from the data used at encryption.
    byte[] plainBytes = aead.decrypt(cipherBytes, adBytes);
    ByteBuffer byteBuffer = ByteBuffer.wrap(plainBytes);
    return StandardCharsets.UTF_8.decode(byteBuffer).toString();
  }
}
