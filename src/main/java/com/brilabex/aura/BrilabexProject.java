package com.brilabex.aura;

class BrilabexProject {

    /**
     * Slot 10 holds the name that BrilabexNaviService.onCreate passes to Utils.setBrilabexDirName.
     */
    void setConsts() {
        ProjectsConsts.setBoolean(0, false);
        ProjectsConsts.setString(10, "BrilabexLib");
    }
}
