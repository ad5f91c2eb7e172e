/*
 * Settings given before show() are kept in fields and turned into views by createDialog on the
 * first show. That dialog is then kept and reused, so a style set later is never applied. Label,
 * details, cancellable, dim and progress setters keep working, because they also update the live
 * views or window directly.
 */
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for the KProgressHUD library's KProgressHUD, which no registry serves: a progress
 * dialog over the screen. It is an android.app.Dialog built in code (no layout resources): a dark
 * rounded panel with a spinner (SPIN_INDETERMINATE) or a progress bar (BAR_DETERMINATE), the label
 * and, below it, the details label; a label not set is not shown. The background is dimmed by the
 * dim amount, and the back key closes the dialog only when it is cancellable. Label, details and
 * progress set while the dialog shows are shown at once. The spinner turns at the framework's own
 * speed, so the animation speed is accepted and not used.
 */
public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE,
        BAR_DETERMINATE
    }

    private final Context context;
    private Style style = Style.SPIN_INDETERMINATE;
    private String label;
    private String detailsLabel;
    private boolean cancellable = true;
    private float dimAmount = 0f;
    private int maxProgress = 100;
    private int progress = 0;

    private Dialog dialog;
    private ProgressBar progressBar;
    private TextView labelText;
    private TextView detailsText;

    private KProgressHUD(Context context) {
        this.context = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        this.style = style;
        return this;
    }

    public KProgressHUD setLabel(String label) {
        this.label = label;
        if (labelText != null) {
            showText(labelText, label);
        }
        return this;
    }

    public KProgressHUD setDetailsLabel(String detailsLabel) {
        this.detailsLabel = detailsLabel;
        if (detailsText != null) {
            showText(detailsText, detailsLabel);
        }
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
        if (dialog != null) {
            dialog.setCancelable(cancellable);
        }
        return this;
    }

    public KProgressHUD setAnimationSpeed(int scale) {
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        if (dialog != null) {
            dialog.getWindow().setDimAmount(dimAmount);
        }
        return this;
    }

    public KProgressHUD setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        if (progressBar != null) {
            progressBar.setMax(maxProgress);
        }
        return this;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    public KProgressHUD show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
        return this;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private Dialog createDialog() {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = Math.round(20 * density);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        panel.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(0xCC, 0, 0, 0));
        background.setCornerRadius(10 * density);
        panel.setBackground(background);

        if (style == Style.BAR_DETERMINATE) {
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setMax(maxProgress);
            progressBar.setProgress(progress);
            panel.addView(progressBar, new LinearLayout.LayoutParams(Math.round(160 * density), LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            panel.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        labelText = new TextView(context);
        labelText.setTextColor(Color.WHITE);
        labelText.setTextSize(16);
        labelText.setGravity(Gravity.CENTER);
        labelText.setPadding(0, Math.round(8 * density), 0, 0);
        showText(labelText, label);
        panel.addView(labelText);

        detailsText = new TextView(context);
        detailsText.setTextColor(Color.WHITE);
        detailsText.setTextSize(12);
        detailsText.setGravity(Gravity.CENTER);
        detailsText.setPadding(0, Math.round(4 * density), 0, 0);
        showText(detailsText, detailsLabel);
        panel.addView(detailsText);

        Dialog created = new Dialog(context);
        created.requestWindowFeature(Window.FEATURE_NO_TITLE);
        created.setContentView(panel);
        created.setCancelable(cancellable);
        Window window = created.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(dimAmount);
        window.setGravity(Gravity.CENTER);
        return created;
    }

    private static void showText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text != null && !text.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
