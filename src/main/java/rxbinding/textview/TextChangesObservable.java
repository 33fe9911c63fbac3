package rxbinding.textview;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import e.b.r;

final class TextChangesObservable extends d.m.a.a_2<CharSequence> {
    private final TextView view;

    TextChangesObservable(TextView view) {
        this.view = view;
    }

    @Override protected void a(r<? super CharSequence> observer) {
        Listener listener = new Listener(view, observer);
        // onSubscribe comes before registering the watcher, so the observer can dispose before any
        // text arrives.
        observer.onSubscribe(listener);
        view.addTextChangedListener(listener);
    }

    @Override protected CharSequence a() {
        return view.getText();
    }

    static final class Listener extends e.b.w.a_2 implements TextWatcher {
        private final TextView view;
        private final r<? super CharSequence> observer;

        Listener(TextView view, r<? super CharSequence> observer) {
            this.view = view;
            this.observer = observer;
        }

        // Called on dispose: stop watching the view.
        @Override protected void a() {
            view.removeTextChangedListener(this);
        }

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Edits made after dispose but before the watcher is removed must not reach the
            // observer.
            if (!isDisposed()) {
                observer.onNext(s);
            }
        }

        @Override public void afterTextChanged(Editable s) {
        }
    }
}
