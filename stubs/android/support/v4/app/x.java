// Stand-in for the support library's share-intent builder under the short names that MainActivity
// calls (that library is not served under these names): x.a.a(activity) starts a builder, a(text)
// and a(type) set the text and MIME type, a() gives the ACTION_SEND intent.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

public final class x {
    public static final class a {
        private final Intent intent = new Intent(Intent.ACTION_SEND);

        public static a a(Activity activity) {
            return new a();
        }

        public a a(CharSequence text) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
            return this;
        }

        public a a(String type) {
            intent.setType(type);
            return this;
        }

        public Intent a() {
            return intent;
        }
    }
}
