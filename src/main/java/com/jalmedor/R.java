package com.jalmedor;

public final class R {
  private R() {}

  public static final class color {
    public static final int black = 2131034145;
    public static final int bottomColor = 2131034146;
    public static final int ic_launcher_background = 2131034207;
    public static final int phoneButton = 2131034696;
    public static final int purple_200 = 2131034705;
    public static final int purple_500 = 2131034706;
    public static final int purple_700 = 2131034707;
    public static final int teal_200 = 2131034720;
    public static final int teal_700 = 2131034721;
    public static final int topColor = 2131034724;
    public static final int transparant = 2131034725;
    public static final int whatsappButton = 2131034726;
    public static final int white = 2131034727;

    private color() {}
  }

  public static final class drawable {
    public static final int jalmedor_background = 2131165297;
    public static final int arihukuklogo = 2131165298;
    public static final int phone_button = 2131165391;
    public static final int progress_bar = 2131165392;
    public static final int whatsapp_button = 2131165396;
    public static final int whatsapp_icon = 2131165397;

    private drawable() {}
  }

  public static final class id {
    public static final int buttonsLayout = 2131230819;
    public static final int phoneButton = 2131231051;
    public static final int progress_bar = 2131231056;
    public static final int text_percentage = 2131231154;
    public static final int webViewMain = 2131231191;
    public static final int whatsappButton = 2131231193;

    private id() {}
  }

  public static final class layout {
    public static final int activity_main = 2131427356;

    private layout() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 2131558400;
    public static final int ic_launcher_foreground = 2131558401;
    public static final int ic_launcher_round = 2131558402;

    private mipmap() {}
  }

  public static final class string {
    public static final int app_name = 2131755036;
    public static final int default_web_client_id = 2131755049;
    public static final int gcm_defaultSenderId = 2131755055;
    public static final int google_api_key = 2131755056;
    public static final int google_app_id = 2131755057;
    public static final int google_crash_reporting_api_key = 2131755058;
    public static final int google_storage_bucket = 2131755059;
    public static final int project_id = 2131755155;

    private string() {}
  }

  public static final class style {
    public static final int Theme_Jalmedor = 2131821051;

    private style() {}
  }

  public static final class xml {
    public static final int backup_rules = 2131951616;
    public static final int data_extraction_rules = 2131951617;

    private xml() {}
  }
}
