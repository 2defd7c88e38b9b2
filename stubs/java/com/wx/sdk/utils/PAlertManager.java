// Stand-in for the platform SDK's dialogs (the real SDK is not served): the agreement dialog with
// the privacy and user-protocol links, and a loading view, as plain Android dialogs.
package com.wx.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PAlertManager {
    private AlertDialog loadingView;

    public interface OnWxAlertDialogClickListener {
        void onClickRightBtn();

        void onClickLeftBtn();
    }

    public static void showDealAlertDialog(Activity activity, String privateUrl, String protocolUrl,
                                           final OnWxAlertDialogClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage(Html.fromHtml("请阅读并同意<a href=\"" + privateUrl + "\">《隐私政策》</a>和<a href=\""
                        + protocolUrl + "\">《用户协议》</a>后开始游戏。"))
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onClickRightBtn();
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onClickLeftBtn();
                    }
                })
                .show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void showLoadingView(Activity activity, String msg) {
        dissmissLoadingView();
        loadingView = new AlertDialog.Builder(activity)
                .setView(new ProgressBar(activity))
                .setMessage(msg.isEmpty() ? null : msg)
                .setCancelable(false)
                .show();
    }

    public void dissmissLoadingView() {
        if (loadingView != null) {
            loadingView.dismiss();
            loadingView = null;
        }
    }
}
