/*
 * Holds the constants shared across the client apps, grouped by area in nested classes: preference
 * and intent keys, broadcast actions, home-banner ids, filter labels with their request parameter
 * names, play-source and quality codes, and full activity class names. Every field is final except
 * MODULE_PATH's BASE_URL, CLIENT_CODE and AUTHORIZATION and EXAM_PATH_URL's EXAM_BASE_URL and
 * FLAVOR, which are shared static state that must be assigned before it is read. Several arrays
 * repeat key strings as literals instead of naming the constants, so renaming a key means editing
 * both places.
 */
package com.norsatec.common_lib.base;

/**
 * Constant Set
 *
 */
public class GlobalContent {
    public static final String KEY = "";
    public static final String WEB_PACKAGENAME = "com.google.android.webview";  //WebView 包名
    /**
     * A relative path with no leading slash, written in the same form as the endpoint paths in
     * CourseApi and PlayApi.
     */
    public static final String LOGINCHE_CKURL = "sso/login";

    /**
     * Entries are class names without an app package prefix. The ui1 entries are the tails of the
     * PG_VIDEO_PATH names, and the ui entries are the tails of the YC_VIDEO_PATH names. The array
     * is final, but its elements can still be written.
     */
    public static final String[] BLACK_SCHEDULEDS = {
            //院校
            "ui1.player.activity.PlayerHWActivity",      //院校 华为 播放界面
            "ui1.player.activity.PlayViewActivity",     //院校 阿里 播放界面

            //优创
            "ui2.course.activity.ClassTypeDetailActivity",

            "ui.player.activity.PlayerHWActivity", //华为 播放界面
            "ui.player.activity.PlayViewActivity" //阿里 播放界面
    };

    /**
     * These location codes are not contiguous (1, 4, 70, 71), so they cannot serve as array
     * indexes.
     */
    public static final int LOCATION_SCHOOL_IP = 1;
    public static final int LOCATION_PUGAO_IP = 70;
    public static final int LOCATION_PUGAO_HEZI_IP = 71;


    public static final int LOCATION_YIKAO_IP = 4;

    public static final String AI_ALIAS = "consultingRoom";
    public static final String EXAM_ALIAS = "examPaper";

    //全局广播事件
    public static class EVENT {
        public static final String LOGIN_OUT = "login_out";
        public static final String NET_CHANGE = "net_change";
        public static final String TOKEN_EXPIRE = "token_expire";
    }

    //广播事件
    public static class BROADCAST_ACTION {
        //播放记录批量上传完毕广播
        public static final String PLAYBATCH_UPLOAD_COMPLETE = "playBatch_upload_complete";
    }

    //客户端
    public enum ClientEnum {
        /**
         * The declaration order fixes ordinal(): PG is 0, YC is 1 and ART is 2. Inserting or
         * reordering values changes any stored ordinal.
         */
        PG,
        YC,
        ART
    }


    //SharedPreference数据存储
    public static class  PreferenceCode{

        //偏好设置
        public static final String PREFERENCE_SET = "preference_set";
        //我的页面设置
        public static final String APP_FUNCTION = "app_function";

        // 课程长度显示
        public static final String COURSE_LENGTH_SHOW = "course_length_show";
        public static final String COURSE_LENGTH_NOT_SHOW = "course_length_not_show";
        public static final String LCOURSE_ENGTH_SHOW = "lcourse_ength_show";

        //我的课程页面设置
        public static final String MY_COURSE = "my_course";          //文件名（模式）
        public static final String DEFAULT_PLAY = "default_play";    //默认播放
        public static final String ACCORDING_TO_TIME = "according_to_time";     //按时间适配
        public static final String DEFAULT_THEME = "default_theme"; //默认主题
        public static final String SMALL_SCREEN = "small_screen";
        public static final String FULL_SCREEN = "full_screen";
        public static final String THE_DAY_TIME = "the_day_time";           //白天的时间
        public static final String THE_NIGHT = "the_night";                //夜间的时间
        public static final String PLAY_MODE = "play_mode";       //播放模式
        //白天时间 和 夜间时间，
        public static final int[] ACCORDING_TIMES = {6, 00,
                18, 00,};

        public static final String MY_ACCOUNT_COURSE = "my_account_course";

        /**
         * The literals equal MY_ACCOUNT_COURSE, DEFAULT_THEME, PLAY_MODE and COURSE_LENGTH_SHOW.
         * This array is the union of MYACCOUNT_PREFERENCE_0 and MYACCOUNT_PREFERENCE_1.
         */
        public static final String[] MYACCOUNT_PREFERENCE = {"my_account_course", "default_theme",
                "play_mode", "course_length_show"};
        public static final String[] MYACCOUNT_PREFERENCE_0 = {"my_account_course",};
        public static final String[] MYACCOUNT_PREFERENCE_1 = {"default_theme", "play_mode",
                "course_length_show"};
        /**
         * A one-element subset of MYACCOUNT_PREFERENCE_1.
         */
        public static final String[] MYACCOUNT_PREFERENCE_2 = {"default_theme",};
        /**
         * Holds the MY_COURSE value, and MY_COURSE_PREFERENCE_1 below holds the APP_FUNCTION
         * value.
         */
        public static final String[] MY_COURSE_PREFERENCE_0 = {"my_course",};
        public static final String[] MY_COURSE_PREFERENCE_1 = {"app_function",};
    }

    //消息中心
    public class MESSAGE{
        /**
         * MESSAGE is an inner class, not a static one, so its fields are reachable by class name
         * only because they are compile-time constants. Before Java 16, adding a non-constant
         * static field here would not compile. The same holds for HOME_BANNER, PLAYSOURCE, PLAYER,
         * QUALITY and AccessLogin.
         */
        public static final String HOME_NOTICE = "app_home_notice";   //首页通知栏消息
        public static final String HOME_MESSAGE = "system";        //消息中心数据
    }

    //首页banner中的数据
    public class HOME_BANNER {
        //院校id
        public static final String ALL_COUNTRY = "all_country";//全国卷  界面id
        public static final String NEW_HIGH = "new_high";//新高考
        public static final String TEACHER_DESC = "teacher_desc";//名师风采
        public static final String COMPANY_VIDEO = "company_video";//公司宣传视频
        public static final String STUDY_PLAN = "study_plan";//学习规划

        public static final String MY_MEDAL = "my_medal";//我的军功章
        public static final String STUDENT_VIDEO = "student_video";//学员课堂
        public static final String LEARNING_RECORD = "learning_record";//学习记录

        /**
         * Display labels that pair with the ALL_COUNTRY and NEW_HIGH ids.
         */
        public static final String ALL_COUNTRY_NAME = "全国卷";
        public static final String NEW_HIGH_NAME = "新高考";

        //优创id
        public static final String BANNER = "banner";//轮播图
        public static final String BANNER_SERIES = "banner_series";//二级轮播图
        public static final String COURSE_CHOOSE = "course_choose";//选课推荐
        public static final String XIAO_TAO = "xiao_tao";//小桃
        public static final String FREE_AREA = "free_area";//免费专区

        public static final String CLASS_TYPE = "class_type";//班型版块
        public static final String AI = "ai";//AI消息
        public static final String PERSONAL_CENTER = "personal_center";//我的（个人中心）

        //广告区域


        public static final String BANNER_AREA_TOP = "top";//顶部广告
        /**
         * BANNER_AREA_TOP and this value name ad areas, not banner modules like the ids above.
         */
        public static final String BANNER_AREA_BOTTOM = "bottom";//底部广告
    }

    //筛选条件模式
    public static class CLASS_CONDITION {
        /**
         * The condition parameter arrays below spell these keys again as literals. For example,
         * "gradeId" in CONDITION_PARAM_YC must match GRADE_ID.
         */
        public final static String CLASSTYPE_ID = "classType";   //班型id, 普通筛选
        public final static String SUBJECT_ID = "subject";       //科目id, 普通筛选
        public final static String MATERIAL_ID = "materialId";   //分类id, 普通筛选
        public final static String TEACHER_ID = "teacherId";     //老师id, 普通筛选
        public final static String GRADE_ID = "gradeId";         //年级id, 优创筛选

        public final static String OUTLINE_ID = "outline";     //优创筛选  优创 章节id
        public final static String KAODIAN_ID = "kaodian";     //优创筛选  优创 考点id

        //课程筛选条件模式
        public final static String[] CONDITION_MODEL_NORMAL_PG = {"科目", "分类", "名师", "大纲", "考点"};    //普通筛选
        /**
         * Parallel to CONDITION_MODEL_NORMAL_PG: the label at index i pairs with the parameter at
         * index i. For example, index 2 pairs "名师" with "teacherId". Each MODEL/PARAM pair must
         * keep the same length and order.
         */
        public final static String[] CONDITION_PARAM_NORMAL_PG = {"subject", "materialId", "teacherId",
                "outline", "kaodian"};
        public final static String[] CONDITION_MODEL_FREE_PG = {"班型", "科目", "分类", "名师"};  //免费体验筛选
        public final static String[] CONDITION_PARAM_FREE_PG = {"classType", "subject", "materialId", "teacherId"};

        public final static String[] CONDITION_MODEL_FREE_PG_UI2 = {"班型", "科目"};  //免费体验筛选
        public final static String[] CONDITION_PARAM_FREE_PG_UI2 = {"classType", "subject"};

        public final static String[] CONDITION_MODEL_YC = {"科目", "年级", "版本", "章节"};     //普通筛选
        /**
         * Index 1 pairs the label "年级" with "gradeId", and index 2 pairs "版本" with "materialId".
         */
        public final static String[] CONDITION_PARAM_YC = {"subject", "gradeId", "materialId", "outline"};
        public final static String[] CONDITION_MODEL_YC_FREE = {"科目", "年级", "版本"};   //免费筛选
        public final static String[] CONDITION_PARAM_YC_FREE = {"subject", "gradeId", "materialId"};

        /**
         * This array has five entries and adds "班型"/"classType" at index 2, which shifts "版本" and
         * "章节" to indexes 3 and 4 compared with CONDITION_MODEL_YC.
         */
        public final static String[] CONDITION_MODEL_YC_TEST = {"科目", "年级", "班型", "版本", "章节"};
        public final static String[] CONDITION_PARAM_YC_TEST = {"subject", "gradeId", "classType", "materialId", "outline"};


        public static final int PAGE_SIZE = 20;
    }

    public class PLAYSOURCE{
        public static final String KEY_LOCAL_PLAYSOURCE = "key_localPlaySource";
        /**
         * Play sources are strings ("2" and "1"), while the HD/SD codes below are ints with a
         * separate numbering. For example, HUAWEI_CLOUD is "2" but HUAWEI_HD is 1, so the two sets
         * must not be compared with each other.
         */
        public static final String HUAWEI_CLOUD = "2";
        public static final String ALI_CLOUD = "1";
        public static final int HUAWEI_HD = 1;
        public static final int ALI_HD = 2;
        public static final int ALI_SD = 3;
    }

    //播放器相关常量
    public class PLAYER{
        public static final String PLAY_TYPE = "play_type";
        public static final String VIDEO_LIST = "video_list";
        public static final String EXTRA_DATA = "extra_data";
        public static final String CONDITION = "condition";

        //播放类型
        public static final int FreeShow = 1;      //可见
        /**
         * FreeShow and ChargeTime share the value 1, so a bare 1 is read as one or the other only
         * by the field it is stored in.
         */
        public static final int NoFreeShow = 0;   //试听可见
        public static final int ChargeTime = 1;   //按时间收费
        public static final int ChargeFree = 3;
    }

    //画质
    public class QUALITY{
        /**
         * These are zero-padded strings, so they compare with equals(), not as numbers.
         */
        public static final String SD = "02";   //标清
        public static final String HD = "01";  //高清
    }

    //接口调用常量
    public static class MODULE_PATH {
        /**
         * Topic page modes are contiguous from 0 to 2.
         */
        public static final int TOPIC_DO = 0;
        public static final int TOPIC_RESULT = 1;
        public static final int TOPIC_MISTAKE = 2;
        public static final String EXTRA_ID="extra_id";
        public static final String EXTRA_COURSEID="extra_courseId";
        public static final String EXTRA_TOPICTYPE="extra_topicType";
        public static final String EXTRA_TITLE="extra_title";

        /**
         * Not final and null until assigned, so any reader must run after whatever code sets it.
         * CLIENT_CODE and AUTHORIZATION below work the same way.
         */
        public static String BASE_URL;  //baseUrl（url地址）

        public static String CLIENT_CODE;         //当前客户端
        public static String AUTHORIZATION;  //身份信息

    }

    public static class EXAM_PATH_URL{
        /**
         * EXAM_BASE_URL and FLAVOR are mutable statics that code overwrites at runtime. Their
         * initializers only ensure a non-null String.
         */
        public static String EXAM_BASE_URL ="";        //考试的baseUrl
        public static String FLAVOR = "";              //考试的版本
        public static final String USE_X5 = "use_x5";
        public static final String PAPER_ID = "paperId";
        public static final String TYPE = "type";
        public static final String PAPER_RECORD_ID = "recordId";
        public static final String PAPER_COURSEID = "courseId";
        public static final String PAPER_NAME = "paperName";
    }

    public static class YC_VIDEO_PATH{
        /**
         * These are fully qualified activity names, unlike the package-relative entries in
         * BLACK_SCHEDULEDS.
         */
        public static final String ALI_PATH = "com.arts.test.norsatec.ui.player.activity.PlayViewActivity";
        public static final String HW_PATH = "com.arts.test.norsatec.ui.player.activity.PlayerHWActivity";
    }

    public static class PG_VIDEO_PATH{
        public static final String ALI_PATH = "com.renvenia.sqtwin.ui1.player.activity.PlayViewActivity";
        public static final String HW_PATH = "com.renvenia.sqtwin.ui1.player.activity.PlayerHWActivity";
    }

    //登陆回调
    public class AccessLogin {
        public static final String USER_CENTER_APP = "com.norsatec.usercenter";
        /**
         * Built as a compile-time constant from USER_CENTER_APP, giving
         * "com.norsatec.usercenter.ui.authorize.activity.AccessAuthorizationActivity".
         */
        public static final String USER_CENTER_AUTHORIZE = USER_CENTER_APP + ".ui.authorize.activity.AccessAuthorizationActivity";

        /**
         * Extra keys and broadcast names exchanged with the USER_CENTER_APP package.
         */
        public static final String CLIENTID_KEY = "clientId";
        public static final String CLIENTSECRET_KEY = "clientSecret";
        public static final String APPNAME_KEY = "appName";
        public static final String PACKAGENAME_KEY = "packageName";
        public static final String PACKAGE_NAMES_BROADCAST = "package_names";
        public static final String CREATE_DELETE_BROADCAST = "create_delete";

        /**
         * Action string for the access-login broadcast, kept separate from the two broadcast keys
         * above.
         */
        public static final String ACCESSLOGIN_ACTION = "norsatec.usercenter.receiver.accesslogin";
    }

}
