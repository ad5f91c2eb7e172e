package com.sumup.txresult;

// @formatter:off

public final class R {

  private R() {
  }

  public static final class drawable {
    public static int sumup_ic_tx_success = 2131231760;

    private drawable() {
    }
  }

  public static final class id {
    public static int btn_dismiss = 2131361940;
    public static int btn_done = 2131361941;
    public static int btn_print = 2131361953;
    public static int btn_send_receipt = 2131361955;
    public static int iv_success = 2131362354;
    public static int notification_and_buttons = 2131362575;
    public static int tv_amount = 2131363029;
    public static int tv_details = 2131363038;
    public static int toast_notification = 2131362990;
    public static int tv_transaction_successful = 2131363078;

    private id() {
    }
  }

  public static final class layout {
    public static int fragment_transaction_success = 2131558505;
    public static int fragment_transaction_failed = 2131558504;
    public static int layout_toast_and_buttons_success = 2131558523;

    private layout() {
    }
  }

  public static final class string {
    public static int sumup_txresult_cash_result_info = 2131952716;
    public static int sumup_txresult_done = 2131952717;
    public static int sumup_txresult_print_in_progress = 2131952718;
    public static int sumup_txresult_print_missing_transaction_data_message = 2131952719;
    public static int sumup_txresult_print_missing_transaction_data_title = 2131952720;
    public static int sumup_txresult_print_receipt = 2131952721;
    public static int sumup_txresult_print_receipt_download_failed_message = 2131952722;
    public static int sumup_txresult_print_receipt_download_failed_title = 2131952723;
    public static int sumup_txresult_print_timed_out_message = 2131952724;
    public static int sumup_txresult_print_timed_out_title = 2131952725;
    public static int sumup_txresult_send_receipt = 2131952726;
    public static int sumup_txresult_tip_result_info = 2131952727;
    public static int sumup_txresult_transaction_successful = 2131952728;

    private string() {
    }
  }
}
// @formatter:on
