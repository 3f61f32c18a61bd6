/*
 * Shows a title, an HTML message with clickable links, and OK and cancel buttons, built from a
 * layout resource when the dialog is first created. Setters only store the texts, the image
 * address and the listeners in fields. onCreate reads them once, so they must be set before the
 * dialog is first shown. An empty title or cancel text hides that view, while an empty message or
 * OK text falls back to a built-in default. Links in the message are rewritten by toClickableHtml
 * so that taps go through the linkHandler field to the OnLinkClickListener instead of opening a
 * browser. When an image address is set, Glide loads it, turns it into a nine-patch and posts it
 * to the main thread as the layout background.
 */
package com.common.view.dialogs.twobutton;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.common.utils.libs.ninepatch.NinePatchChunk;
import com.common.view.dialogs.R;

public class TwoButtonDialog extends Dialog {

    private TextView okView, cancelView;
    private TextView titleView;
    private TextView contentView;
    private String title, content, okText, cancelText, imageUrl;
    private Context context;
    private LinearLayout mainLayout;

    /**
     * The default action only closes the dialog. A listener passed to setOkOnClickListener
     * replaces it completely, so that listener must dismiss the dialog itself if needed.
     */
    private View.OnClickListener okClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };
    /**
     * While null, link taps in the message do nothing.
     */
    private OnLinkClickListener linkClickListener = null;

    public TwoButtonDialog(Context context) {
        super(context, R.style.DialogTransparentStyle);
        this.context = context;
    }

    private void handleResult(boolean success) {
    }

    private boolean hideView(View s) {
        s.setVisibility(View.GONE);
        return true;
    }

    private boolean setTextView(TextView target, String text) {
        target.setText(text);
        return true;
    }

    private boolean setHtmlTextView(TextView target, String htmlText) {
        target.setText(toClickableHtml(htmlText, linkHandler));
        return true;
    }

    /**
     * Null and "" both count as empty and select def.
     */
    private void setTextOrDefault(TextView target, String text, String def) {
        if (TextUtils.isEmpty(text)) {
            handleResult(setTextView(target, def));
        } else {
            handleResult(setTextView(target, text));
        }
    }

    private void setHtmlTextOrDefault(TextView target, String htmlText, String def) {
        if (TextUtils.isEmpty(htmlText)) {
            handleResult(setHtmlTextView(target, def));
        } else {
            handleResult(setHtmlTextView(target, htmlText));
        }
        // LinkMovementMethod is what delivers taps to ClickableSpans; without it the links render
        // but never fire.
        target.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Hides the view instead of blanking it, so an unset title or cancel label takes no space. The
     * cast requires target to be a TextView whenever text is present.
     */
    private void setViewText(View target, String text) {
        if (TextUtils.isEmpty(text)) {
            handleResult(hideView(target));
        } else {
            handleResult(setTextView((TextView) target, text));
        }
    }

    /**
     * @param text        HTML 格式的文本
     * @param linkHandler HTML 超级链接 被点击的回调
     */
    public static CharSequence toClickableHtml(String text, final HtmlLinkHandler linkHandler) {
        // Each URLSpan is replaced by a ClickableSpan over the same range with the same flags. linkHandler
        // must not be null, because the span calls it without a check.
        Spanned htmlText = Html.fromHtml(text);
        // A mutable copy is needed so that spans can be removed and added.
        SpannableStringBuilder sBuilder = new SpannableStringBuilder(htmlText);
        // Collects every URLSpan across the whole text, and each one is rebound on its own.
        URLSpan[] urlSpans = sBuilder.getSpans(0, htmlText.length(), URLSpan.class);
        for (URLSpan span : urlSpans) {
            bindLinkSpan(sBuilder, span, linkHandler);
        }
        return sBuilder;
    }

    /**
     * setHtmlTextView uses this handler. It reads linkClickListener at click time, so a listener
     * set after the text was built still receives the clicks.
     */
    HtmlLinkHandler linkHandler = new HtmlLinkHandler() {
        @Override
        public void onLinkClicked(View v, String link) {
            dispatchLinkClick(v, link);
        }
    };

    private void dispatchLinkClick(View v, String link) {
        if (linkClickListener != null) {
            linkClickListener.onLinkClick(v, link);
        }
    }


    /**
     * Only stored here; onCreate uses it to decide whether to load a background image.
     */
    public void setUrl(String url) {
        this.imageUrl = url;
    }

    public interface HtmlLinkHandler {
        void onLinkClicked(View v, String link);
    }

    private static void bindLinkSpan(SpannableStringBuilder sBuilder, final URLSpan span,
                                     final HtmlLinkHandler linkHandler) {
        // Range and flags are read before the span is removed, because getSpanStart returns -1 for
        // a span that is no longer attached.
        int start = sBuilder.getSpanStart(span);
        int end = sBuilder.getSpanEnd(span);
        int flags = sBuilder.getSpanFlags(span);
        // the link's own span would open a browser first, before the handler's
        sBuilder.removeSpan(span);

        sBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The closure keeps the removed span, so the handler receives that link's own
                // href.
                linkHandler.onLinkClicked(view, span.getURL());
            }
        }, start, end, flags);
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setContentText(String content) {
        this.content = content;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater mInflater = LayoutInflater.from(context);
        View v = mInflater.inflate(R.layout.dialog_title_content_two_button, null, false);
        this.setContentView(v);

        titleView = (TextView) findViewById(R.id.title);
        contentView = (TextView) findViewById(R.id.content);
        okView = (TextView) findViewById(R.id.ok);
        cancelView = (TextView) findViewById(R.id.cancel);
        mainLayout = (LinearLayout) findViewById(R.id.main);

        // The title and cancel label use hide-when-empty, while the message and the OK label use
        // defaults.
        setViewText(titleView, title);

        setHtmlTextOrDefault(contentView, content,
                "HI~！！ <a href='https://www.baidu.com/'>百度</a>");
        setTextOrDefault(okView, okText, "我知道啦");
        setViewText(cancelView, cancelText);

        // Listeners are attached here, so calling setOkOnClickListener or setCancelOnClickListener
        // after the first show leaves the buttons unchanged.
        okView.setOnClickListener(okClickListener);
        cancelView.setOnClickListener(cancelClickListener);


        // A null or empty address skips loading, and the layout keeps its own background.
        if (!TextUtils.isEmpty(imageUrl)) {
            RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();
            builder.load(imageUrl);
            // 加载完成后转为点九图并设为背景
            builder.into(new CustomTarget<Bitmap>() {

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }

                @Override
                public void onResourceReady(final Bitmap bitmap,
                                            Transition<? super Bitmap> transition) {
                    final NinePatchDrawable d = NinePatchChunk.create9PatchDrawable(context, bitmap, null);
                    // Posting through a handler on the main looper makes the view change on the UI
                    // thread, whichever thread delivers the bitmap.
                    Handler handler = new Handler(context.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mainLayout.setBackground(d);
                        }
                    });
                }
            });
        }
        // The back key and touches outside the dialog don't close it.
        this.setCancelable(false);
    }

    public void setTitleText(String title) {
        this.title = title;
    }


    public void setOkText(String okText) {
        this.okText = okText;
    }

    public void setCancelOnClickListener(View.OnClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    /**
     * Replaces the default action, which only dismissed the dialog.
     */
    public void setOkOnClickListener(View.OnClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    public void setOnLinkClickListener(OnLinkClickListener linkClickListener) {
        this.linkClickListener = linkClickListener;
    }

    public interface OnLinkClickListener {
        void onLinkClick(View v, String link);
    }
}
