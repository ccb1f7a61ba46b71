package com.bluetooth.device.auto.pair.connect.finder.scanner;

public final class R {
    private R() {}

    public static final class array {
        public static final int com_google_android_gms_fonts_certs = 0x7f030000;
        public static final int com_google_android_gms_fonts_certs_dev = 0x7f030001;
        public static final int com_google_android_gms_fonts_certs_prod = 0x7f030002;
        public static final int preloaded_fonts = 0x7f030003;
        private array() {}
    }

    public static final class color {
        public static final int black = 0x7f06002f;
        public static final int colorBottomView = 0x7f060041;
        public static final int colorPrimary = 0x7f060042;
        public static final int ic_launcher_background = 0x7f06007e;
        public static final int lightwhite = 0x7f06007f;
        public static final int maincolor = 0x7f0601be;
        public static final int purple_200 = 0x7f060264;
        public static final int purple_700 = 0x7f060265;
        public static final int teal_200 = 0x7f060273;
        public static final int teal_700 = 0x7f060274;
        public static final int white = 0x7f06027a;
        private color() {}
    }

    public static final class dimen {
        public static final int banner_height = 0x7f07005b;
        private dimen() {}
    }

    public static final class drawable {
        public static final int background_oval = 0x7f080087;
        public static final int background_rac = 0x7f080088;
        public static final int background_rac_2 = 0x7f080089;
        public static final int bluetooth_img = 0x7f08008a;
        public static final int bt_bg = 0x7f08008b;
        public static final int btoff = 0x7f080094;
        public static final int bton = 0x7f080095;
        public static final int button_design = 0x7f080096;
        public static final int buttonshape = 0x7f080097;
        public static final int c_dialog = 0x7f080098;
        public static final int cornered = 0x7f0800ac;
        public static final int history = 0x7f0800b4;
        public static final int ic_baseline_close_24 = 0x7f0800b5;
        public static final int ic_baseline_home_24 = 0x7f0800b6;
        public static final int ic_bluetooth_close = 0x7f0800b7;
        public static final int ic_headphone_symbol = 0x7f0800b9;
        public static final int ic_laptop = 0x7f0800bb;
        public static final int ic_launcher_background = 0x7f0800bc;
        public static final int ic_launcher_foreground = 0x7f0800bd;
        public static final int ic_outline_arrow_back_ios_new_24 = 0x7f0800c5;
        public static final int ic_privacy = 0x7f0800c6;
        public static final int ic_smart_watch = 0x7f0800c7;
        public static final int inappicon = 0x7f0800c8;
        public static final int info_btn = 0x7f0800c9;
        public static final int main_screen_bg = 0x7f0800d2;
        public static final int menu_btn = 0x7f0800dd;
        public static final int oval = 0x7f0800f6;
        public static final int pair_button_background = 0x7f0800f7;
        public static final int paired_img = 0x7f0800f8;
        public static final int settings = 0x7f0800fb;
        public static final int smart_phone = 0x7f0800fc;
        public static final int swap = 0x7f0800fd;
        public static final int top_background = 0x7f080102;
        private drawable() {}
    }

    public static final class font {
        public static final int lilita_one = 0x7f090000;
        private font() {}
    }

    public static final class id {
        public static final int DrawerLayout = 0x7f0a0004;
        public static final int DrawerLayoutcolor = 0x7f0a0005;
        public static final int SideNavigation = 0x7f0a000e;
        public static final int action_bar_ly = 0x7f0a0039;
        public static final int address_bt_pr = 0x7f0a004f;
        public static final int allow_noti_click = 0x7f0a0056;
        public static final int back_arrow_not = 0x7f0a0064;
        public static final int back_btn = 0x7f0a0065;
        public static final int belowtxt = 0x7f0a006e;
        public static final int boost_click = 0x7f0a0071;
        public static final int boosttxt = 0x7f0a0072;
        public static final int bottomtxt1 = 0x7f0a0074;
        public static final int bottomtxt2 = 0x7f0a0075;
        public static final int bottomtxt3 = 0x7f0a0076;
        public static final int bottomtxt4 = 0x7f0a0077;
        public static final int bt_status_text = 0x7f0a0081;
        public static final int btnonoffBT = 0x7f0a0082;
        public static final int btstatus = 0x7f0a0083;
        public static final int classic_scan = 0x7f0a009a;
        public static final int clean = 0x7f0a009b;
        public static final int clickheretochange = 0x7f0a009d;
        public static final int cooler = 0x7f0a00ab;
        public static final int date_time = 0x7f0a00b5;
        public static final int devices_list_view = 0x7f0a00c2;
        public static final int garbage_click = 0x7f0a00f6;
        public static final int hidenimg = 0x7f0a0103;
        public static final int history_activity = 0x7f0a0104;
        public static final int image1 = 0x7f0a0110;
        public static final int image3 = 0x7f0a0111;
        public static final int image4 = 0x7f0a0112;
        public static final int image5 = 0x7f0a0113;
        public static final int image_device = 0x7f0a0115;
        public static final int image_device_pr = 0x7f0a0116;
        public static final int img1 = 0x7f0a0117;
        public static final int img2 = 0x7f0a0118;
        public static final int img3 = 0x7f0a0119;
        public static final int img4 = 0x7f0a011a;
        public static final int img5 = 0x7f0a011b;
        public static final int info = 0x7f0a011e;
        public static final int main_layout = 0x7f0a0139;
        public static final int mainblay = 0x7f0a013a;
        public static final int mainicon = 0x7f0a013b;
        public static final int mainimg = 0x7f0a013c;
        public static final int maintxt = 0x7f0a013d;
        public static final int menu_item1 = 0x7f0a0155;
        public static final int menu_item2 = 0x7f0a0156;
        public static final int menu_item3 = 0x7f0a0157;
        public static final int menu_item4 = 0x7f0a0158;
        public static final int menu_item5 = 0x7f0a0159;
        public static final int my_view = 0x7f0a017f;
        public static final int mycancle = 0x7f0a0180;
        public static final int myrecycler = 0x7f0a0181;
        public static final int name_bt_pr = 0x7f0a0182;
        public static final int nav_btn = 0x7f0a018c;
        public static final int no_pairdevice_text = 0x7f0a0199;
        public static final int nodevicetext = 0x7f0a019a;
        public static final int oval_ly = 0x7f0a01a7;
        public static final int pair_btn = 0x7f0a01aa;
        public static final int pair_btn_pr = 0x7f0a01ab;
        public static final int paird_rv = 0x7f0a01ac;
        public static final int paired_devices = 0x7f0a01ad;
        public static final int permission = 0x7f0a01b8;
        public static final int permissionlayouttxt = 0x7f0a01b9;
        public static final int pre_rv = 0x7f0a01bd;
        public static final int rac_ly = 0x7f0a01c0;
        public static final int rateus = 0x7f0a01c2;
        public static final int rock = 0x7f0a01d0;
        public static final int rocketnoti = 0x7f0a01d1;
        public static final int scanner = 0x7f0a01d8;
        public static final int setting_click = 0x7f0a01ec;
        public static final int shareus = 0x7f0a01ef;
        public static final int switch_garb = 0x7f0a0216;
        public static final int switch_noti = 0x7f0a0217;
        public static final int text_CPU_use = 0x7f0a0231;
        public static final int text_garb = 0x7f0a0232;
        public static final int text_notice = 0x7f0a0236;
        public static final int text_power = 0x7f0a0237;
        public static final int toolbar = 0x7f0a0243;
        public static final int toptxt = 0x7f0a0246;
        public static final int toptxt1 = 0x7f0a0247;
        public static final int toptxt2 = 0x7f0a0248;
        public static final int toptxt3 = 0x7f0a0249;
        public static final int toptxt4 = 0x7f0a024a;
        public static final int toptxtauto = 0x7f0a024b;
        public static final int torch = 0x7f0a024c;
        private id() {}
    }

    public static final class layout {
        public static final int activity_classic_scan = 0x7f0d001c;
        public static final int activity_main = 0x7f0d001d;
        public static final int activity_paired__device_ = 0x7f0d001e;
        public static final int activity_permission = 0x7f0d001f;
        public static final int activity_previous__connected_ = 0x7f0d0020;
        public static final int activity_setting = 0x7f0d0021;
        public static final int boost_notification_layout = 0x7f0d0022;
        public static final int custom_dialog_pre = 0x7f0d0026;
        public static final int custom_dialog_searchign = 0x7f0d0027;
        public static final int discover_bt_holder = 0x7f0d0037;
        public static final int main_activity_layout = 0x7f0d0041;
        public static final int notification_layout = 0x7f0d007a;
        public static final int paired_layout = 0x7f0d007f;
        public static final int previous_devices_holder = 0x7f0d0080;
        public static final int splashmain = 0x7f0d0084;
        private layout() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0f0000;
        public static final int ic_launcher_foreground = 0x7f0f0001;
        public static final int ic_launcher_round = 0x7f0f0002;
        private mipmap() {}
    }

    public static final class raw {
        public static final int search_anim = 0x7f110000;
        private raw() {}
    }

    public static final class string {
        public static final int admob_app_id = 0x7f12001b;
        public static final int admob_banner_id = 0x7f12001c;
        public static final int admob_interstitial = 0x7f12001d;
        public static final int app_name = 0x7f12001f;
        public static final int applovinkey = 0x7f120022;
        public static final int max_banner = 0x7f120067;
        public static final int max_interstitial = 0x7f120068;
        private string() {}
    }

    public static final class style {
        public static final int PopupTheme = 0x7f130133;
        public static final int Theme_BluetoohDeviceAutoConnect = 0x7f130211;
        private style() {}
    }

    public static final class xml {
        public static final int network_security_config = 0x7f150000;
        public static final int provider_paths = 0x7f150001;
        private xml() {}
    }
}
