/*
 * Adds skin switching on top of BasePGActivity by giving AppCompat a skin-aware delegate that
 * SkinAppCompatDelegateImpl.get builds from this activity.
 */
package com.renvenia.sqtwin.base;

import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.app.SkinAppCompatDelegateImpl;

import com.open.androidtvwidget.baseUi.BasePresenter;

import skin.support.widget.SkinCompatSupportable;

public abstract class BasePGSkinActivity<T extends BasePresenter, E> extends BasePGActivity<T, E> implements SkinCompatSupportable {

    @NonNull
    @Override
    public AppCompatDelegate getDelegate() {
        return SkinAppCompatDelegateImpl.get(this, this);
    }


    /**
     * Does nothing here; a subclass overrides it to restyle its own views when the skin changes.
     */
    @Override
    public void applySkin() {
    }
}
