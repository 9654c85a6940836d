/*
 * Base for the exercise module's models: each instance gets an api client built from the
 * host-configured base URL, client code and authorization, read when the instance is constructed.
 */
package com.norsatec.exercisetopic.base;

import com.norsatec.common_lib.base.BaseApi;
import com.norsatec.common_lib.base.GlobalContent;

/**
 * 练习模块 model 基类：按宿主应用设置的地址创建接口
 */
public class InitModel {
    public final BaseApi api = BaseApi.getInstance(GlobalContent.MODULE_PATH.BASE_URL,
            GlobalContent.MODULE_PATH.CLIENT_CODE, GlobalContent.MODULE_PATH.AUTHORIZATION);

    protected InitModel() {

    }
}
