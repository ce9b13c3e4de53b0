/*
 * Wires the views of a CountryCurrencyFragment's inflated layout into that fragment's fields, and
 * releases them later. The constructor looks up each view by resource id inside the source view
 * and assigns it, cast to the field's type, to the matching field. unbind sets the same fields
 * back to null and drops the target. The constructor has to run on the UI thread once the layout
 * is inflated, and unbind may succeed only once per binding.
 */
package com.vallenix.intrepid_android.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class CountryCurrencyFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled. It is null after unbind, which is how a repeated unbind is
     * detected.
     */
    private CountryCurrencyFragment target;

    @UiThread
    public CountryCurrencyFragment_ViewBinding(CountryCurrencyFragment target, View source) {
        this.target = target;

        // The quoted field description is only used to name the failing field when the id is
        // missing from the layout or the view has another type.
        target.currency_icon = Utils.findRequiredViewAsType(source, R.id.iw_currency_icon, "field 'currency_icon'", ImageView.class);
        target.my_currency_title = Utils.findRequiredViewAsType(source, R.id.my_currency_title, "field 'my_currency_title'", TextView.class);
        target.my_currency_symbol = Utils.findRequiredViewAsType(source, R.id.my_currency_symbol, "field 'my_currency_symbol'", ImageView.class);
        target.my_currency_value = Utils.findRequiredViewAsType(source, R.id.my_currency_value, "field 'my_currency_value'", EditText.class);
        target.desitination_currency_title = Utils.findRequiredViewAsType(source, R.id.desitination_currency_title, "field 'desitination_currency_title'", TextView.class);
        target.desitination_currency_symbol = Utils.findRequiredViewAsType(source, R.id.desitination_currency_symbol, "field 'desitination_currency_symbol'", ImageView.class);
        target.desitination_currency_value = Utils.findRequiredViewAsType(source, R.id.desitination_currency_value, "field 'desitination_currency_value'", EditText.class);
        target.currency_hero = Utils.findRequiredViewAsType(source, R.id.currency_hero, "field 'currency_hero'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CountryCurrencyFragment target = this.target;
        // A second call finds target already null and throws instead of clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is dropped before the fields are cleared, so the guard above trips on any later
        // call.
        this.target = null;

        target.currency_icon = null;
        target.my_currency_title = null;
        target.my_currency_symbol = null;
        target.my_currency_value = null;
        target.desitination_currency_title = null;
        target.desitination_currency_symbol = null;
        target.desitination_currency_value = null;
        target.currency_hero = null;
        target.progressBar = null;
    }
}
