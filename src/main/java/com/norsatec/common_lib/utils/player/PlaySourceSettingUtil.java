/*
 * Writes a play source into the given PlayVideoQO from two line numbers. A nonzero agency line
 * wins over the local line. One line constant selects the first cloud source, and every other
 * value, including an unknown one or 0 when both inputs are 0, falls to the second.
 */
package com.norsatec.common_lib.utils.player;

import com.norsatec.common_lib.base.GlobalContent;
import com.norsatec.common_lib.bean.playvideo.PlayVideoQO;

/**
 * 选择播放源：机构指定了线路时用机构的，未指定（0）时用本地设置的线路。
 * 线路 1 = 华为高清，走华为播放器（playSource "2"）；2 = 阿里高清、3 = 阿里标清，走阿里播放器（playSource "1"）
 */
public class PlaySourceSettingUtil {

    public static void getPlaySource(PlayVideoQO playVideoQO, int agencySource, int localLine) {
        int line = agencySource != 0 ? agencySource : localLine;
        if (line == GlobalContent.PLAYSOURCE.HUAWEI_HD) {
            playVideoQO.setPlaySource(GlobalContent.PLAYSOURCE.HUAWEI_CLOUD);
        } else {
            playVideoQO.setPlaySource(GlobalContent.PLAYSOURCE.ALI_CLOUD);
        }
    }
}
