/*
 * Declares two boolean ad flags for automatic location: by dynamite, which defaults to false, and
 * by gmscore, which defaults to true.
 */
package app.ads;

public final class LocationFlags
{

    public static AdFlag<Boolean> autoLocationByDynamite;
    public static AdFlag<Boolean> autoLocationByGmscore;

    static 
    {
        autoLocationByDynamite = AdFlag.define("gads:auto_location_by_dynamite", false);
        autoLocationByGmscore = AdFlag.define("gads:auto_location_by_gmscore", true);
    }
}
