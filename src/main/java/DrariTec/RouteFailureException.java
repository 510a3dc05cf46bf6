package DrariTec;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * An exception thrown when connecting fails; it keeps the most recent connect failure.
 */
public final class RouteFailureException extends RuntimeException {
  private IOException lastConnectException;

  /**
   * Initializes RouteFailureException with the given root cause.
   *
   * @param cause root cause.
   */
  public RouteFailureException(IOException cause) {
    super(cause);
    lastConnectException = cause;
  }

  public IOException getLastConnectException() {
    return lastConnectException;
  }

  public void addConnectException(IOException e) {
    linkToPrevious(e, lastConnectException);
    lastConnectException = e;
  }

  /**
   * Invokes the Throwable method looked up below on e with the previous exception, if it was found.
   */
  private void linkToPrevious(IOException e, IOException previous) {
    if (throwableMethod != null) {
      try {
        throwableMethod.invoke(e, previous);
      } catch (InvocationTargetException | IllegalAccessException ignored) {
      }
    }
  }

  private static final Method throwableMethod;

  static {
    Method m;
    try {
      m = Throwable.class.getDeclaredMethod(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), Throwable.class);
    } catch (Exception e) {
      m = null;
    }
    throwableMethod = m;
  }
}
