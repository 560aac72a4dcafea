package com.bytedance.sdk.commonsdk.biz.proguard.mvp;

import com.hz.wzsdk.common.base.InjectPresenter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Creates the presenters of a view's @InjectPresenter fields (the view's class and its
 * superclasses), attaches the view to each, and detaches them on release.
 */
public class PresenterProxy {
    private final Object target;
    private final List<BasePresenter> presenters = new ArrayList<>();

    public PresenterProxy(Object target) {
        this.target = target;
        inject();
    }

    @SuppressWarnings("unchecked")
    private void inject() {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getAnnotation(InjectPresenter.class) == null
                        || !BasePresenter.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                try {
                    BasePresenter presenter = (BasePresenter) field.getType().getDeclaredConstructor().newInstance();
                    presenter.attachView(target);
                    field.setAccessible(true);
                    field.set(target, presenter);
                    presenters.add(presenter);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create presenter " + field.getType().getName(), e);
                }
            }
        }
    }

    /** The presenters created for the view, in field order. */
    public List<BasePresenter> getTag() {
        return presenters;
    }

    public void release() {
        for (BasePresenter presenter : presenters) {
            presenter.detachView();
        }
        presenters.clear();
    }
}
