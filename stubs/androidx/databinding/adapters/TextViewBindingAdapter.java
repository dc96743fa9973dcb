/*
 * Stand-in for the data binding adapters library's TextViewBindingAdapter: sets a text only when it changed.
 */
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    private TextViewBindingAdapter() {
    }

    public static void setText(TextView view, CharSequence text) {
        // Unlike the library, sets null over empty text.
        if (!TextUtils.equals(text, view.getText())) {
            view.setText(text);
        }
    }
}
