/*
 * Base for fragments whose host reports visibility through setUserVisibleHint. It inflates and
 * binds views like BaseFragment but delays onFirstUserVisible until the activity is created and
 * the fragment is first shown. Later visible and invisible hints go to onUserVisible and
 * onUserInvisible, and the first invisible hint goes to onFirstUserInvisible. Disposables are
 * grouped under the runtime class name and disposed in onDestroy.
 */
package com.lorsavik.jzzs.presentation.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorsavik.jzzs.rx.Rx2Bus;
import com.lorsavik.jzzs.rx.Rx2LifeManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public abstract class BaseLazyFragment extends Fragment {

    /**
     * Set by whichever of onActivityCreated or the first visible hint calls initPrepare first; it
     * stays true afterwards.
     */
    private boolean isPrepared;
    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;

    protected View rootView;

    Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutId() != 0) {

            rootView = inflater.inflate(getLayoutId(), container, false);
            return rootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initViewAndEvent(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPrepare();
    }

    protected abstract int getLayoutId();


    protected abstract void destoryViewAndThing();

    protected abstract void onFirstUserVisible();

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();

    protected abstract void onFirstUserInvisible();

    protected abstract void initViewAndEvent(View rootView);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            if (isFirstVisible){
                isFirstVisible = false;
                initPrepare();
            }else {
                onUserVisible();
            }

        }else {
            // A false hint that comes before any visible hint also counts as the first invisible
            // one.
            if (isFirstInvisible){
                isFirstInvisible = false;
                onFirstUserInvisible();
            }else {
                onUserInvisible();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        // The bound view fields are already null here because unbind ran first.
        destoryViewAndThing();
        Rx2LifeManager.getInstance().dispose(getClass().getName());
        super.onDestroy();
    }

    public <T> void registerEvent(Class<T> type, Consumer<T> onNext) {
        registerEvent(type, onNext, null);
    }

    public void addDisposables(Disposable... disposables) {
        Rx2LifeManager.getInstance().addDisposables(getClass().getName(), disposables);
    }

    public <T> void registerEvent(Class<T> type, Consumer<T> onNext, Consumer<Throwable> onError) {
        Disposable d = Rx2Bus.getInstance().receive(type, onNext, onError);
        Rx2LifeManager.getInstance().addDisposables(getClass().getName(), d);
    }

    // First visibility is only reported once both the activity is created and the hint is visible
    private synchronized void initPrepare(){
        // Example: a visible hint before onActivityCreated only sets the flag, and
        // onActivityCreated then reports first visibility; in the reverse order the hint reports
        // it. Since the flag is never reset, any later onActivityCreated, such as after the view
        // is rebuilt, reports it again. A fragment that never gets a visible hint never reports
        // it.
        if (isPrepared){
            onFirstUserVisible();
        }else {
            isPrepared = true;
        }
    }
}
