package app;

import com.appsflyer.SdkLog;

/**
 * The Play client's log: the program's debug-switched log.
 */
public class AppLog extends SdkLog {
}
