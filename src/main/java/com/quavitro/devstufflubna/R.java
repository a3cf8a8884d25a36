package com.quavitro.devstufflubna;

public final class R {
    public static final class attr {
        public static final int shareItemBtnBack=0x7f010003;
        public static final int shareItemBtnText=0x7f010001;
        public static final int shareItemTextColor=0x7f010002;
        public static final int shareItemText=0x7f010000;
    }
    public static final class color {
        public static final int Chocolate=0x7f050006;
        public static final int Ivory=0x7f050008;
        public static final int beigeish=0x7f050003;
        public static final int beigeish2=0x7f050004;
        public static final int black=0x7f050007;
        public static final int brownish=0x7f050005;
        public static final int lightGolden=0x7f050001;
        public static final int lighterGolden=0x7f050002;
        public static final int white=0x7f050000;
        public static final int website_text=0x7f050019;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020078;
        public static final int normal_button_app=0x7f02007c;
        public static final int pressed_button_app=0x7f020081;
        public static final int share_button=0x7f020082;
        public static final int translation_button=0x7f020086;
    }
    public static final class id {
        public static final int btnShareItem=0x7f080043;
        public static final int menu_settings=0x7f08004e;
        public static final int txtShareItemText=0x7f080044;
    }
    public static final class layout {
        public static final int activity_main=0x7f030018;
        public static final int custom_share_item_layout=0x7f030019;
        public static final int share=0x7f03001d;
    }
    public static final class menu {
        public static final int activity_main=0x7f0d0000;
    }
    public static final class string {
        public static final int About=0x7f060009;
        public static final int Share=0x7f06000b;
        public static final int app_name=0x7f060000;
        public static final int btnTextFeedBack=0x7f06000a;
        public static final int btnTextRate=0x7f060008;
        public static final int btnTextShare=0x7f06000c;
        public static final int build_by=0x7f06000d;
        public static final int email_subject=0x7f060006;
        public static final int menu_settings=0x7f060001;
        public static final int my_email=0x7f060005;
        public static final int rateIt=0x7f060007;
        public static final int share_body=0x7f060004;
        public static final int share_subject=0x7f060003;
        public static final int something_wrong=0x7f060002;
        public static final int website=0x7f06000e;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        public static final int config_back=0x7f070002;
        public static final int share_item_btn=0x7f070004;
        public static final int share_item_text=0x7f070003;
    }
    public static final class styleable {
        public static final int[] ShareItemLayout = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
        };
        public static final int ShareItemLayout_shareItemBtnBack = 3;
        public static final int ShareItemLayout_shareItemBtnText = 1;
        public static final int ShareItemLayout_shareItemTextColor = 2;
        public static final int ShareItemLayout_shareItemText = 0;
    };
}
