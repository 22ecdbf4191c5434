/*
 * Binds the activity's view fields to views found by id in a layout hierarchy, and clears them
 * again. The constructor looks up each required view and casts it to the field's type. Unbind
 * nulls every field and the stored target, so each binding can be unbound only once.
 */
package com.brileto.yoto.reserveline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.view.CustomerToolbar;

public class ChoseStartArriveCityActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private ChoseStartArriveCityActivity target;

  @UiThread
  public ChoseStartArriveCityActivity_ViewBinding(ChoseStartArriveCityActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoseStartArriveCityActivity_ViewBinding(ChoseStartArriveCityActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted string names
    // the field in that error.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleLayout'", CustomerToolbar.class);
    target.recyclerView_1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView_1'", RecyclerView.class);
    target.recyclerView_2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView_2'", RecyclerView.class);
    target.recyclerView_3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView_3'", RecyclerView.class);
    target.rvSelectedCities = Utils.findRequiredViewAsType(source, R.id.rv_selected_cities, "field 'rvSelectedCities'", RecyclerView.class);
    target.selectedCountry = Utils.findRequiredViewAsType(source, R.id.text_selected_country, "field 'selectedCountry'", TextView.class);
    target.re_selected_cities = Utils.findRequiredViewAsType(source, R.id.re_selected_cities, "field 're_selected_cities'", RelativeLayout.class);
    target.textCityNumber = Utils.findRequiredViewAsType(source, R.id.city_number, "field 'textCityNumber'", TextView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseStartArriveCityActivity target = this.target;
    // A second unbind reaches this check, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity no longer holds these views after unbinding.
    target.titleLayout = null;
    target.recyclerView_1 = null;
    target.recyclerView_2 = null;
    target.recyclerView_3 = null;
    target.rvSelectedCities = null;
    target.selectedCountry = null;
    target.re_selected_cities = null;
    target.textCityNumber = null;
    target.editSearch = null;
  }
}
