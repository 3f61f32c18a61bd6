package com.torletor.tc2.manager;

import com.common.globals.Globals;

public class AppServicesHolder extends Globals {
    /**
     * Created once when this class is first loaded; all callers share it.
     */
    public static AppServices appServices = new AppServices();
    /**
     * Records clicks on views as action records; shared by all callers like appServices.
     */
    public static ViewClickRecorder viewClickRecorder = new ViewClickRecorder();
}
