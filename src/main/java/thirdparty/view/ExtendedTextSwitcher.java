/*
 * Exposes the current child as a TextView. setText lets TextSwitcher show the new text on the next
 * child, then empties the child that was visible before.
 */
package thirdparty.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextSwitcher;
import android.widget.TextView;

public class ExtendedTextSwitcher extends TextSwitcher {

    public ExtendedTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public TextView getCurrentTextView() {
        return (TextView) getCurrentView();
    }

    public String getText() {
        TextView txtView = getCurrentTextView();
        return (String) txtView.getText();
    }

    @Override
    public void setText(CharSequence text) {
        TextView txtView = getCurrentTextView();
        super.setText(text);
        txtView.setText("");
    }

}
