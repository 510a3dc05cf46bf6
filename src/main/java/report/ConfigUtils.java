package report;

/** The platform id the event reporter puts in each batch: the report package's FLAG_ONE. */
class ConfigUtils {

    static int getPlatform() {
        return Endpoints.FLAG_ONE;
    }
}
