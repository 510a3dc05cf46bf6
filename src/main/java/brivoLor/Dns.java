/*
 * Defines hostname resolution as one lookup method that returns every address for a name. SYSTEM
 * is the built-in implementation and delegates to InetAddress.getAllByName. A failure reaches the
 * caller only as an UnknownHostException.
 */
package brivoLor;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

/**
 * 域名系统：查询主机名对应的 IP 地址。
 */
public interface Dns {
  /**
   * DNS查找的默认实现，使用{@link InetAddress#getAllByName}。
   */
  Dns SYSTEM = new Dns() {
    @Override public List<InetAddress> lookup(String hostname) throws UnknownHostException {
      // A null hostname is rejected up front with the checked exception, so InetAddress never
      // receives null.
      if (hostname == null) throw new UnknownHostException(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
      try {
        return Arrays.asList(InetAddress.getAllByName(hostname));
      } catch (NullPointerException e) {
        UnknownHostException unknownHostException =
            new UnknownHostException(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + hostname);
        unknownHostException.initCause(e);
        throw unknownHostException;
      }
    }
  };

  /**
   * 返回给定主机名对应的所有 IP 地址。
   *
   * @throws UnknownHostException 如果主机名无法解析
   */
  List<InetAddress> lookup(String hostname) throws UnknownHostException;
}
