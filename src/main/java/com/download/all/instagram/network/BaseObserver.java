package com.download.all.instagram.network;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for one request: the response goes to onResponse, any error to onFailure, and the
 * subscription to addDisposableManager.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    protected abstract void onResponse(T response);

    protected abstract void onFailure();

    protected abstract void addDisposableManager(Disposable disposable);

    @Override
    public void onSubscribe(Disposable d) {
        addDisposableManager(d);
    }

    @Override
    public void onNext(T t) {
        onResponse(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure();
    }

    @Override
    public void onComplete() {
    }
}
