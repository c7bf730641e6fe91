/*
 * A major and a minor version number, fixed when built.
 */
package app.ads;

public class VersionInfo {
    public final int majorVersion;
    public final int minorVersion;

    public VersionInfo(int majorVersion, int minorVersion) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
    }
}
