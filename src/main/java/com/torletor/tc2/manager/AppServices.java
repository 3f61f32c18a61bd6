/*
 * Bundles one instance of each app-wide helper and API object in public fields, all created when
 * AppServices is constructed; the field initializers run before the constructor body. Switch
 * queries go through ServiceCenterSwitch, which on first use reads the request config back through
 * AppServicesHolder.appServices.
 */
package com.torletor.tc2.manager;

import com.torletor.tc2.config.RequestConfig;
import com.torletor.tc2.config.ServiceCenterSwitch;
import com.torletor.tc2.fragments.FragmentFactory;
import com.torletor.tc2.net.api.user.ChatroomApi;
import com.torletor.tc2.net.api.user.UserActionManagementApi;
import com.torletor.tc2.net.api.user.UserApi;
import com.torletor.tc2.utils.ActionUtils;
import com.torletor.tc2.utils.DeviceUtils;
import com.torletor.tc2.utils.ElapsedTimeFormatter;
import com.torletor.tc2.utils.GlideImageHelper;
import com.torletor.tc2.utils.JsonValueReader;
import com.torletor.tc2.utils.OpenExternalAppUtils;
import com.torletor.tc2.utils.PayUtils;
import com.torletor.tc2.utils.PermissionUtils2;
import com.torletor.tc2.utils.RongIMTools;
import com.common.utils.ViewUtils;
import com.torletor.tc2.views.dialogs.DialogHelper;

public class AppServices {
    public RequestConfig requestConfig = new RequestConfig(); //请求配置项

    public PayUtils payUtils  = new PayUtils();   //支付相关工具类
    public UserApi userApi = new UserApi();
    public ActionUtils commonUtils ; // ActionUtils
    private ServiceCenterSwitch serviceSwitch;
    public ChatroomApi chatroomApi = new ChatroomApi(); //微聊房房间配置
    public FragmentFactory fragmentFactory ;
    public DeviceUtils deviceUtils;
    public JsonValueReader storageUtils;
    public RongIMTools imTools; //IMUtils
    public GlideImageHelper networkUtils ; // 网络图片工具类
    public OpenExternalAppUtils openExternalAppUtils;
    public DialogHelper dialogManager ; //dialog工具类
    public PermissionUtils2 permissionUtils; // 权限工具类
    public ElapsedTimeFormatter appUtils;
    public ViewUtils screenUtils; //屏幕工具类



    /**
     * ServiceCenterSwitch looks up AppServicesHolder.appServices only when isEnabled runs, so
     * calling isSwitchEnabled from inside this constructor would find that static field still null
     * while the holder is initializing it.
     */
    public AppServices() {
        new UserActionManagementApi();
        commonUtils = new ActionUtils();
        deviceUtils = new DeviceUtils();
        fragmentFactory = new FragmentFactory();
        dialogManager = new DialogHelper();
        storageUtils = new JsonValueReader();
        imTools = new RongIMTools();
        networkUtils = new GlideImageHelper();
        openExternalAppUtils = new OpenExternalAppUtils();
        permissionUtils = new PermissionUtils2();
        appUtils = new ElapsedTimeFormatter();
        screenUtils = new ViewUtils();
        serviceSwitch = new ServiceCenterSwitch();
    }
    public boolean isSwitchEnabled(String switchName) {
        return serviceSwitch.isEnabled(switchName);
    }

    /**
     * Joins the names with an underscore: isModuleEnabled("chat", "video") checks the switch
     * "chat_video".
     */
    public boolean isModuleEnabled(String moduleName, String configName) {
        return isSwitchEnabled(moduleName + "_" + configName);
    }

}
