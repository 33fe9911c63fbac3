package rxbinding.textview;

import android.widget.TextView;

import d.m.a.a_2;
import d.m.a.b.b_2;

public final class TextChanges {
    /**
     * Creates an observable of the text of {@code view}, emitting it each time it changes.
     */
    public static a_2<CharSequence> textChanges(TextView view) {
        // Fails fast on a null view, before any observable is built.
        b_2.a(view, "view == null");
        return new TextChangesObservable(view);
    }
}
