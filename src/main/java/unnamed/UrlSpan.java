package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ellelio.bike.ui.activity.web.WebActivity;

/**
 * A link in a text that opens its page in WebActivity. It starts the screen directly, without the
 * login check, so the pages can be read before logging in.
 */
public class UrlSpan extends ClickableSpan {

    /**
     * Both values are handed on as given; nothing here checks them.
     */
    private final String title;
    private final String url;

    public UrlSpan(String title, String url) {
        this.title = title;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        Context context = widget.getContext();
        // The extra keys must match the names WebActivity reads its title and address from.
        context.startActivity(new Intent(context, WebActivity.class).putExtra("PARAM_TITLE", title).putExtra("PARAM_URL", url));
    }
}
