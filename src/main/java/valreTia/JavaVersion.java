package valreTia;

public final class JavaVersion {

    private static final int MAJOR_VERSION = readMajorVersion();

    private static int readMajorVersion() {
        String version = System.getProperty(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
        return getMajorJavaVersion(version);
    }


    static int getMajorJavaVersion(String version) {
        int parsed = parseVersion(version);
        if (parsed == -1) {
            parsed = parseLeadingDigits(version);
        }
        if (parsed == -1) {
            return 6; // fall back to 6 when no version number could be read
        }
        return parsed;
    }

    private static int parseVersion(String version) {
        try {
            String[] parts = version.split(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
            int firstVer = Integer.parseInt(parts[0]);
            if (firstVer == 1 && parts.length > 1) {
                return Integer.parseInt(parts[1]);
            } else {
                return firstVer;
            }
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static int parseLeadingDigits(String version) {
        try {
            StringBuilder major = new StringBuilder();
            for (int i = 0; i < version.length(); i++) {
                char c = version.charAt(i);
                if (Character.isDigit(c)) {
                    major.append(c);
                } else {
                    break;
                }
            }
            return Integer.parseInt(major.toString());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Returns the major version of Java, e.g. 6 for JDK 6, 7 for JDK 7, etc.
     *
     * @return the major version of Java, e.g. 6 for JDK 6, 7 for JDK 7, etc.
     */
    public static int getMajorJavaVersion() {
        return MAJOR_VERSION;
    }

    /**
     * Returns {@code true} if the current JDK version is 9 or later, {@code false} otherwise.
     *
     * @return {@code true} if the current JDK version is 9 or later, {@code false} otherwise.
     */
    public static boolean isJava9OrLater() {
        return MAJOR_VERSION >= 9;
    }

    private JavaVersion() {
    }
}
