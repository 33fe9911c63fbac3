package rxbinding.textview;

import android.widget.TextView;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.internal.Preconditions;

public final class TextChanges {
    /**
     * Creates an observable of the text of {@code view}, emitting it each time it changes.
     */
    public static InitialValueObservable<CharSequence> textChanges(TextView view) {
        // Fails fast on a null view, before any observable is built.
        Preconditions.checkNotNull(view, "view == null");
        return new TextChangesObservable(view);
    }
}
