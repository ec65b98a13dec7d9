// Stand-in for the app's backend (see BackendServer): the small catalogue the server answers from. Tests
// may change it (a newer version, say) before the app asks.
package com.example.service;

public class Catalogue {

    /** What get_version_upgrade.php answers; the app is 2.5.0.0. */
    public static class Version {
        public String code = "2.5.0.0";
        /** "1": the user may skip the update; anything else forces it. */
        public String option = "1";
        public String desc = "修复已知问题";
        /** false: no download address, the app sends the user to the market. */
        public boolean withPackage = true;
    }

    public final Version version = new Version();
}
