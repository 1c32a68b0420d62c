package com.velvetec.client;

import java.util.List;

/**
 * How CollectAppinfoDataWorker builds its InstalledAppsReport: the thirteen options that it hands on
 * to InstalledAppsReport.build, in its parameter order, the lookup and details steps, and how long a
 * report is reused. The worker gets it from a getter of the hidden class 4368; no class in this tree
 * implements it.
 */
public interface AppInfoSettings {
    /** build's mode. */
    String getFirstAppInfoOption();

    /** build's resolveLookup. */
    boolean getSecondAppInfoOption();

    /** build's permissionFilter. */
    String getThirdAppInfoOption();

    /** build's requirePermissionMatch. */
    boolean getFourthAppInfoOption();

    /** build's includeSignatures. */
    boolean getFifthAppInfoOption();

    /** build's includeComponents. */
    boolean getSixthAppInfoOption();

    /** build's includePermissions. */
    boolean getSeventhAppInfoOption();

    /** build's includeVersions. */
    boolean getEighthAppInfoOption();

    /** build's keepOwnPackage. */
    boolean getNinthAppInfoOption();

    /** build's signaturePairs. */
    List<String[]> getTenthAppInfoOption();

    /** build's exclusions. */
    String getEleventhAppInfoOption();

    /** build's componentLimit. */
    int getTwelfthAppInfoOption();

    /** build's includeInstallTimes. */
    boolean getThirteenthAppInfoOption();

    boolean isLookupEnabled();

    boolean isLookupReported();

    boolean isDetailsEnabled();

    /** How long a built report is reused; 0 builds one each time. */
    int getCacheLifetimeSeconds();
}
