/*
 * Base for fragments. It inflates the layout from getLayoutId, binds views with ButterKnife and
 * calls initViewAndEvent. It then turns view creation and onHiddenChanged calls into first and
 * later visible and invisible callbacks for subclasses. Event-bus receivers and other disposables
 * are grouped under the runtime class name and disposed in onDestroy.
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

public abstract class BaseFragment extends Fragment {

    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;

    protected View rootView;

    Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A zero id falls back to Fragment's default, which returns no view, so such subclasses
        // get no rootView.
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
        // isFirstVisible stays true in this class, so onFirstUserVisible runs on each
        // onViewCreated. Clearing isFirstInvisible here routes the first later hide to
        // onUserInvisible, leaving onFirstUserInvisible only for a hide that arrives before the
        // view exists.
        if (isFirstVisible) {
            isFirstInvisible = false;
            onFirstUserVisible();
        }
    }

    protected abstract int getLayoutId();


    protected abstract void destoryViewAndThing();

    protected abstract void onFirstUserVisible();

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();

    protected abstract void onFirstUserInvisible();

    protected abstract void initViewAndEvent(View rootView);

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This runs for show and hide transactions on the fragment, not for other lifecycle
        // changes.
        if (hidden){
            if (isFirstInvisible){
                isFirstInvisible = false;
                onFirstUserInvisible();
            }else {
                onUserInvisible();
            }
        }else {
            onUserVisible();
        }
    }

    @Override
    public void onDestroy() {
        // Unbinding first clears the bound view fields, so they are already null inside
        // destoryViewAndThing.
        if(unbinder!=null){
            unbinder.unbind();
        }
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
}
