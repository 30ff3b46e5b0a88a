package app.loadmore;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.aldator.talicaiclient.ui.PrivacyWebActivity;

/**
 * Link to an agreement or policy document: a tap opens its URL in the document web page. The
 * text is drawn in the link colour without an underline.
 */
public class ProtocolClickableSpan extends ClickableSpan {

    public final String title;
    private final Activity activity;
    private final String url;

    public ProtocolClickableSpan(String title, Activity activity, String url) {
        this.title = title;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        PrivacyWebActivity.invoke(activity, url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
