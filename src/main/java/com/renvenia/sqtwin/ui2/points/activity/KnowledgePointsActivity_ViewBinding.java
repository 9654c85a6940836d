/*
 * Connects KnowledgePointsActivity's layout to its fields and click handler. The constructor looks
 * up each required view by id, casts it and stores it in the activity, and routes clicks on ivBack
 * and llFavoritesState to onViewClicked. unbind reverses this once, clearing the fields and
 * listeners; a second call throws.
 */
package com.renvenia.sqtwin.ui2.points.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.widget.pointsview.KnowledgeMainView;

public class KnowledgePointsActivity_ViewBinding implements Unbinder {
  private KnowledgePointsActivity target;

  /**
   * Views that received click listeners are kept so unbind can remove those listeners.
   */
  private View ivBackView;

  private View llFavoritesStateView;

  @UiThread
  public KnowledgePointsActivity_ViewBinding(KnowledgePointsActivity target) {
    // The single-argument form searches the window's decor view, so it must run after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowledgePointsActivity_ViewBinding(final KnowledgePointsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from the layout,
    // rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivFavoriteState = Utils.findRequiredViewAsType(source, R.id.ivFavoriteState, "field 'ivFavoriteState'", ImageView.class);
    target.tvFavoriteState = Utils.findRequiredViewAsType(source, R.id.tvFavoriteState, "field 'tvFavoriteState'", TextView.class);
    target.knowledgeMainView = Utils.findRequiredViewAsType(source, R.id.knowledgeMainView, "field 'knowledgeMainView'", KnowledgeMainView.class);
    // llFavoritesState is bound only for its click, so it is looked up but not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.llFavoritesState, "method 'onViewClicked'");
    llFavoritesStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgePointsActivity target = this.target;
    // target is nulled on the first call, which makes any repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivFavoriteState = null;
    target.tvFavoriteState = null;
    target.knowledgeMainView = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llFavoritesStateView.setOnClickListener(null);
    llFavoritesStateView = null;
  }
}
