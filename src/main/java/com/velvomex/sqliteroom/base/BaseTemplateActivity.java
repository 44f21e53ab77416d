/*
 * Gives every screen one start-up sequence. onCreate sets the subclass's layout, binds its
 * annotated views with ButterKnife and fills the context fields. It then calls initData,
 * initViews, initListeners and onContentReady, in that order. Subclasses override only the hooks
 * they need; onPause forwards to onActivityPaused, and onDestroy releases the bindings.
 */
package com.velvomex.sqliteroom.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: sets the layout, binds its views and then calls the hooks in order.
 */
public abstract class BaseTemplateActivity extends AppCompatActivity {
    public Context context;
    public Activity selfActivity;
    public Unbinder unbinder;

    public abstract int getLayoutId();

    public void initData() {
    }

    public void initViews() {
    }

    public void initListeners() {
    }

    public void onContentReady() {
    }

    public void onActivityPaused() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before binding, or ButterKnife has no views to find.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        context = this;
        selfActivity = this;
        initData();
        initViews();
        initListeners();
        onContentReady();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onActivityPaused();
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy clears the bound view fields while the activity is
        // still intact.
        unbinder.unbind();
        super.onDestroy();
    }
}
