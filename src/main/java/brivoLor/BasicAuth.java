/*
 * Builds a Basic authentication credential string. The two-argument form always delegates with
 * ISO-8859-1. The three-argument form joins the username and password around a decoded string,
 * encodes that text in the given charset with okio, Base64-encodes the bytes and puts another
 * decoded string in front.
 */
package brivoLor;

import java.nio.charset.Charset;

/**
 * 基本身份验证。
 */
public final class BasicAuth {
  private BasicAuth() {
  }

  /**
   * 返回基本认证的凭据字符串。
   * <p>使用{@code ISO-8859-1}字符集对用户名和密码进行编码。
   */
  public static String basic(String username, String password) {
    return basic(username, password, java.nio.charset.StandardCharsets.ISO_8859_1);
  }

  /**
   * 返回基本认证的凭据字符串，使用给定字符集编码。
   */
  public static String basic(String username, String password, Charset charset) {
    String usernameAndPassword = username + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + password;
    // The charset decides how non-ASCII characters in the name or password turn into bytes, so it
    // changes the Base64 result.
    String encoded = okio.ByteString.encodeString(usernameAndPassword, charset).base64();
    return LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + encoded;
  }
}
