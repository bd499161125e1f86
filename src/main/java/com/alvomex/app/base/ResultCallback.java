package com.alvomex.app.base;

/**
 * The view side of an MVP pair: the presenter hands itself over through setPresenter.
 */
public interface ResultCallback<T> {
    void setPresenter(T presenter);
}
