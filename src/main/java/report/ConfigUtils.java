package report;

/** The platform id the event reporter puts in each batch: Endpoints.PLATFORM. */
class ConfigUtils {

    static int getPlatform() {
        return Endpoints.PLATFORM;
    }
}
