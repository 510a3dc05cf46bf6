package app;

import com.appsflyer.ObraLor_2;

/**
 * The Play client's log: the program's debug-switched log.
 */
public class AppLog extends ObraLor_2 {
}
