package app.ads;

/** The version of the ad SDK a service is built for. */
public class SdkVersionInfo {
}
