/*
 * An observer base with empty subscribe and complete steps, so subclasses write only onNext and
 * onError.
 */
package com.yr.cdread.adapter.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ResponseObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }
}
