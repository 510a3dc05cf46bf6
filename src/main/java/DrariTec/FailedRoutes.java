/*
 * Keeps a set of failed routes in insertion order. Each method locks on the instance, so threads
 * can record, clear and query the same set concurrently.
 */
package DrariTec;

import java.util.LinkedHashSet;
import java.util.Set;

import brivoLor.APkil1T_saint_2;

/** A set of routes that failed. */
public final class FailedRoutes {
  /**
   * Adding a route that is already present leaves the set unchanged.
   */
  private final Set<APkil1T_saint_2 > failedRoutes = new LinkedHashSet<>();

  public synchronized void add(APkil1T_saint_2  failedRoute) {
    failedRoutes.add(failedRoute);
  }

  public synchronized void remove(APkil1T_saint_2  failedRoute) {
    failedRoutes.remove(failedRoute);
  }

  public synchronized boolean contains(APkil1T_saint_2  route) {
    return failedRoutes.contains(route);
  }
}
