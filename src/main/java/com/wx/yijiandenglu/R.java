package com.wx.yijiandenglu;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int p_onekey_fade_in=0x7f010031;

    public static final int p_onekey_fade_out=0x7f010032;

    public static final int umcsdk_anim_loading=0x7f010047;
  }

  public static final class color {
    private color() {}

    public static final int p_onekey_bg=0x7f04005e;

    public static final int p_onekey_btn_text=0x7f04005f;

    public static final int p_onekey_main_color=0x7f040060;

    public static final int p_onekey_main_color_light=0x7f040061;

    public static final int p_onekey_text_press=0x7f040062;
  }

  public static final class drawable {
    private drawable() {}

    public static final int p_onekey_account=0x7f060087;

    public static final int p_onekey_checkbox_checked=0x7f060088;

    public static final int p_onekey_checkbox_unchecked=0x7f060089;

    public static final int p_onekey_close=0x7f06008a;

    public static final int p_onekey_help=0x7f06008b;

    public static final int p_onekey_kefu=0x7f06008c;

    public static final int p_onekey_loading=0x7f06008d;

    public static final int p_onekey_login_demo_loading=0x7f06008e;

    public static final int p_onekey_login_demo_loading_bg1=0x7f06008f;

    public static final int p_onekey_private=0x7f060090;

    public static final int p_onekey_selector_text=0x7f060091;

    public static final int p_onekey_shape_bg_white=0x7f060092;

    public static final int p_onekey_shape_graint_btn=0x7f060093;

    public static final int p_onekey_shape_loading_bg=0x7f060094;

    public static final int p_onekey_user=0x7f060095;

    public static final int p_onekey_youke=0x7f060096;

    public static final int umcsdk_check_image=0x7f0600c7;

    public static final int umcsdk_load_dot_white=0x7f0600c8;

    public static final int umcsdk_login_btn_bg=0x7f0600c9;

    public static final int umcsdk_mobile_logo=0x7f0600ca;

    public static final int umcsdk_return_bg=0x7f0600cb;

    public static final int umcsdk_tongdun_authbackground=0x7f0600cc;

    public static final int umcsdk_tongdun_btn_normal=0x7f0600cd;

    public static final int umcsdk_tongdun_btn_press=0x7f0600ce;

    public static final int umcsdk_tongdun_loading_bg=0x7f0600cf;

    public static final int umcsdk_tongdun_progress_anim=0x7f0600d0;

    public static final int umcsdk_tongdun_progress_bar_states=0x7f0600d1;

    public static final int umcsdk_uncheck_image=0x7f0600d2;
  }

  public static final class id {
    private id() {}

    public static final int login_dmeo_relative=0x7f070052;

    public static final int login_dmeo_title=0x7f070053;

    public static final int login_dmeo_view=0x7f070054;

    public static final int login_dmeo_view1=0x7f070055;

    public static final int p_onekey_bt_other_phone_login=0x7f07009e;

    public static final int p_onekey_iv_account=0x7f07009f;

    public static final int p_onekey_iv_help=0x7f0700a0;

    public static final int p_onekey_iv_kefu=0x7f0700a1;

    public static final int p_onekey_iv_youke=0x7f0700a2;

    public static final int p_onekey_ll_account=0x7f0700a3;

    public static final int p_onekey_ll_kefu=0x7f0700a4;

    public static final int p_onekey_ll_youke=0x7f0700a5;

    public static final int tongdun_view_authority_finish=0x7f07012e;

    public static final int tongdun_view_baseweb_webview=0x7f07012f;

    public static final int tongdun_view_bt_one_key_login=0x7f070130;

    public static final int tongdun_view_identify_tv=0x7f070131;

    public static final int tongdun_view_loading=0x7f070132;

    public static final int tongdun_view_loading_parent=0x7f070133;

    public static final int tongdun_view_log_image=0x7f070134;

    public static final int tongdun_view_login_boby=0x7f070135;

    public static final int tongdun_view_login_layout=0x7f070136;

    public static final int tongdun_view_navigationbar_back=0x7f070137;

    public static final int tongdun_view_navigationbar_back_root=0x7f070138;

    public static final int tongdun_view_navigationbar_include=0x7f070139;

    public static final int tongdun_view_navigationbar_root=0x7f07013a;

    public static final int tongdun_view_navigationbar_title=0x7f07013b;

    public static final int tongdun_view_onkeylogin_loading=0x7f07013c;

    public static final int tongdun_view_privace_cancel=0x7f07013d;

    public static final int tongdun_view_privacy_checkbox=0x7f07013e;

    public static final int tongdun_view_privacy_checkbox_rootlayout=0x7f07013f;

    public static final int tongdun_view_privacy_ensure=0x7f070140;

    public static final int tongdun_view_privacy_include=0x7f070141;

    public static final int tongdun_view_privacy_layout=0x7f070142;

    public static final int tongdun_view_privacy_rootlayout=0x7f070143;

    public static final int tongdun_view_privacy_text=0x7f070144;

    public static final int tongdun_view_slogan=0x7f070145;

    public static final int tongdun_view_tv_per_code=0x7f070146;
  }

  public static final class layout {
    private layout() {}

    public static final int layout_tongdun_dialog_privacy=0x7f09001f;

    public static final int layout_tongdun_dialog_privacy_land=0x7f090020;

    public static final int layout_tongdun_loading_item=0x7f090021;

    public static final int layout_tongdun_login=0x7f090022;

    public static final int layout_tongdun_privacy=0x7f090023;

    public static final int layout_tongdun_privacy_item=0x7f090024;

    public static final int layout_tongdunnavigationbar_item=0x7f090025;

    public static final int p_onekey_login_demo_dialog_layout=0x7f09003a;

    public static final int p_onekey_other_binding=0x7f09003b;

    public static final int p_onekey_other_login=0x7f09003c;
  }

  public static final class style {
    private style() {}

    public static final int OneKeyActivityDialogStyle=0x7f0c00ac;
  }
}
