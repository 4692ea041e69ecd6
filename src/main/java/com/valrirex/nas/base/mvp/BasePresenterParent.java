package com.valrirex.nas.base.mvp;

import com.trello.rxlifecycle4.LifecycleProvider;
import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.trello.rxlifecycle4.android.FragmentEvent;

/**
 * Base of the presenters: binds their requests to the lifecycle of the activity or fragment that
 * created them, so a request still running when it is destroyed is dropped.
 */
public class BasePresenterParent {

    private final LifecycleProvider lifecycleProvider;

    public BasePresenterParent(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * For presenters of an activity: ends the stream on ActivityEvent.DESTROY.
     */
    @SuppressWarnings("unchecked")
    protected <T> LifecycleTransformer<T> getLifecycleTransformerByDestroyToActivity() {
        return lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * For presenters of a fragment: ends the stream on FragmentEvent.DESTROY.
     */
    @SuppressWarnings("unchecked")
    protected <T> LifecycleTransformer<T> getLifecycleTransformerByDestroyToFragment() {
        return lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY);
    }
}
