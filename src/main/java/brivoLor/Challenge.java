/*
 * Holds an immutable authentication challenge made of a scheme, a realm and a charset. The public
 * constructor always uses ISO-8859-1, and withCharset is the only way to get another charset.
 * withCharset returns a new instance instead of changing this one. All three values take part in
 * equality, hashing and the text form.
 */
package brivoLor;

import java.nio.charset.Charset;

import javax.annotation.Nullable;

/**
 * 认证质询，包含方案、realm 和字符集。
 */
public final class Challenge {

  private final String scheme;

  private final String realm;

  private final Charset charset;

  public Challenge(String scheme, String realm) {
    this(scheme, realm, java.nio.charset.StandardCharsets.ISO_8859_1);
  }

  /**
   * All three fields are checked here, so both the public constructor and withCharset reject null
   * with a NullPointerException, and every accessor returns a non-null value.
   */
  private Challenge(String scheme, String realm, Charset charset) {
    if (scheme == null) {
      throw new NullPointerException(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
    }
    if (realm == null) {
      throw new NullPointerException(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
    }
    if (charset == null) {
      throw new NullPointerException(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
    }
    this.scheme = scheme;
    this.realm = realm;
    this.charset = charset;
  }

  /** 返回一个使用给定字符集的新Challenge */
  public Challenge withCharset(Charset charset) {
    return new Challenge(scheme, realm, charset);
  }

  public String scheme() {
    return scheme;
  }

  public String realm() {
    return realm;
  }

  public Charset charset() {
    return charset;
  }

  /**
   * Each field is compared with equals, so a scheme or realm that differs only in letter case
   * gives a different challenge.
   */
  @Override public boolean equals(@Nullable Object o) {
    return o instanceof Challenge
        && ((Challenge) o).scheme.equals(scheme)
        && ((Challenge) o).realm.equals(realm)
        && ((Challenge) o).charset.equals(charset);
  }

  /**
   * This uses the same three fields as equals, so equal challenges hash the same even though the
   * order here differs.
   */
  @Override public int hashCode() {
    int result = 29;
    result = 31 * result + realm.hashCode();
    result = 31 * result + scheme.hashCode();
    result = 31 * result + charset.hashCode();
    return result;
  }

  /**
   * Joins the scheme, realm and charset with decoded strings between and after them.
   */
  @Override public String toString() {
    return scheme + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + realm + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + charset
        + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
  }
}
