package rxbinding.textview;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observer;

final class TextChangesObservable extends com.jakewharton.rxbinding2.InitialValueObservable<CharSequence> {
    private final TextView view;

    TextChangesObservable(TextView view) {
        this.view = view;
    }

    @Override protected void subscribeListener(Observer<? super CharSequence> observer) {
        Listener listener = new Listener(view, observer);
        // onSubscribe comes before registering the watcher, so the observer can dispose before any
        // text arrives.
        observer.onSubscribe(listener);
        view.addTextChangedListener(listener);
    }

    @Override protected CharSequence getInitialValue() {
        return view.getText();
    }

    static final class Listener extends io.reactivex.android.MainThreadDisposable implements TextWatcher {
        private final TextView view;
        private final Observer<? super CharSequence> observer;

        Listener(TextView view, Observer<? super CharSequence> observer) {
            this.view = view;
            this.observer = observer;
        }

        // Called on dispose: stop watching the view.
        @Override protected void onDispose() {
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
