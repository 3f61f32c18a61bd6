/*
 * Bundles a preference store named "globals", a ViewUtils and a JsonBinder; building it needs
 * AppContext.context already set.
 */
package com.common.globals;

import com.common.utils.JsonBinder;
import com.common.utils.PreferenceStore;
import com.common.utils.ViewUtils;

public class GlobalServices {
    public PreferenceStore cache = new PreferenceStore("globals");
    public ViewUtils viewUtils = new ViewUtils();
    public JsonBinder jsonBinder = new JsonBinder();
}
