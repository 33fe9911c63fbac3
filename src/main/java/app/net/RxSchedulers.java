package app.net;

import e.b.ObservableTransformer;
import e.b.e0.Schedulers;
import e.b.w.c.AndroidSchedulers;

/**
 * These are transformers for compose(). Both subscribe on the same Schedulers pool. ioToMainThread
 * delivers on the Android main thread.
 */
public class RxSchedulers {

    public static <T> ObservableTransformer<T, T> ioToMainThread() {
        return upstream -> upstream.subscribeOn(Schedulers.b()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> ioToIo() {
        return upstream -> upstream.subscribeOn(Schedulers.b()).observeOn(Schedulers.b());
    }
}
