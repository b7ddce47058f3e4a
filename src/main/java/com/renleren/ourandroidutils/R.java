package com.renleren.ourandroidutils;

public final class R {
    public static final class color {
        public static final int black=0x7f070002;
        public static final int transparent=0x7f070000;
        public static final int white=0x7f070001;
    }
    public static final class dimen {
        public static final int textsize_1=0x7f08001c;
        public static final int textsize_1_5=0x7f08001b;
        public static final int textsize_10=0x7f08000a;
        public static final int textsize_10_5=0x7f080009;
        public static final int textsize_11=0x7f080008;
        public static final int textsize_11_5=0x7f080007;
        public static final int textsize_12=0x7f080006;
        public static final int textsize_12_5=0x7f080005;
        public static final int textsize_13=0x7f080004;
        public static final int textsize_13_5=0x7f080003;
        public static final int textsize_14=0x7f080002;
        public static final int textsize_14_5=0x7f080001;
        public static final int textsize_15=0x7f080000;
        public static final int textsize_2=0x7f08001a;
        public static final int textsize_2_5=0x7f080019;
        public static final int textsize_3=0x7f080018;
        public static final int textsize_3_5=0x7f080017;
        public static final int textsize_4=0x7f080016;
        public static final int textsize_4_5=0x7f080015;
        public static final int textsize_5=0x7f080014;
        public static final int textsize_5_5=0x7f080013;
        public static final int textsize_6=0x7f080012;
        public static final int textsize_6_5=0x7f080011;
        public static final int textsize_7=0x7f080010;
        public static final int textsize_7_5=0x7f08000f;
        public static final int textsize_8=0x7f08000e;
        public static final int textsize_8_5=0x7f08000d;
        public static final int textsize_9=0x7f08000c;
        public static final int textsize_9_5=0x7f08000b;
    }
    public static final class drawable {
        public static final int cornerbg_white_single=0x7f02007e;
        public static final int ic_launcher=0x7f02009e;
    }
    public static final class id {
        public static final int TAG=0x7f090000;
        public static final int TAG_VIEWHOLDER=0x7f090001;
        public static final int textview=0x7f090064;
    }
    public static final class layout {
        public static final int dialog_progress=0x7f030036;
        public static final int dialog_text=0x7f030039;
    }
    public static final class string {
        public static final int app_name=0x7f060034;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0a0000;
    }
}
