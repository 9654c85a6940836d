/*
 * Keeps the skin library in step with the stored eye-mode flag. refreshTheme loads the built-in
 * dark skin when eye mode is on and restores the default when it is off.
 * saveSelectedThemeToGreendao persists the first selected dictionary entry and then calls
 * refreshTheme to apply it.
 */
package com.renvenia.sqtwin.utils;

import android.text.TextUtils;

import com.norsatec.common_lib.bean.user.PreferenceSettingBean;
import com.norsatec.common_lib.bean.user.SystemDictVOSBean;
import com.norsatec.common_lib.dao.manager.PreferenceSettingManager;
import com.norsatec.common_lib.utils.sp.PublicPreference;

import java.util.List;

import skin.support.SkinCompatManager;

public class ThemeSettingHelper {

    public static void refreshTheme(){
        boolean eyeMode = PublicPreference.getEyeMode();
        String curSkinName = SkinCompatManager.getInstance().getCurSkinName();
        // Each branch only acts when the current skin differs from the wanted one, so repeated
        // calls do not reload. An empty skin name is treated as the default already being active.
        if(eyeMode){
            if(!"dark".equals(curSkinName)){
                SkinCompatManager.getInstance().loadSkin("dark", SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
            }
        }else{
            if(!TextUtils.isEmpty(curSkinName)){
                SkinCompatManager.getInstance().restoreDefaultTheme();
            }
        }
    }

    /**
     * 将从接口拉取的preferencebean中，被选中的那种模式，保存在本地数据库
     */
    public static  void saveSelectedThemeToGreendao(PreferenceSettingBean moudleBean){
        List<SystemDictVOSBean> dicts = moudleBean.getSystemDictVOS();
        // Stops at the first selected entry. If no entry is selected, nothing is saved and the
        // theme is not refreshed.
        for(SystemDictVOSBean systemDictVOSBean:dicts){
            if(systemDictVOSBean.isSelect()){
                PreferenceSettingManager.getInstance().saveMode(systemDictVOSBean);
                refreshTheme();
                return;
            }
        }
    }
}
