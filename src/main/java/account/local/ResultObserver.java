package account.local;

import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscription;

/**
 * A subscriber for the user server's Flowable calls: it asks for every item at once and leaves
 * onNext to the caller; an error that the caller leaves to it is logged; completion needs nothing.
 */
public abstract class ResultObserver<T> implements FlowableSubscriber<T> {

    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
