package oooo00o;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Executors;

import o000o0O0.o00O0OO0_2;

/**
 * Stand-in for an obfuscated image library's target over an ImageView. load(uri) shows a grey
 * placeholder through OooOO0, reads the image off the main thread (content:, file:,
 * android.resource: through the content resolver, http: through a connection), then hands the
 * drawable to OooO0O0 or, when it can't be read, calls ʻ.
 */
public abstract class o0ooOOo_2 {
    public final ImageView view;

    public o0ooOOo_2(ImageView view) {
        this.view = view;
    }

    public abstract void OooO0O0(Object resource, o00O0OO0_2 transition);

    public abstract void OooOO0(Drawable placeholder);

    public abstract void ʻ(Drawable errorDrawable);

    public void load(Uri uri) {
        OooOO0(new ColorDrawable(Color.LTGRAY));
        Handler main = new Handler(Looper.getMainLooper());
        Executors.newSingleThreadExecutor().execute(() -> {
            Drawable drawable = null;
            try (InputStream in = "http".equals(uri.getScheme())
                    ? new URL(uri.toString()).openStream()
                    : view.getContext().getContentResolver().openInputStream(uri)) {
                drawable = Drawable.createFromStream(in, uri.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            final Drawable loaded = drawable;
            main.post(() -> {
                if (loaded != null) {
                    OooO0O0(loaded, null);
                } else {
                    ʻ(null);
                }
            });
        });
    }
}
