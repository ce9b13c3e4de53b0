/*
 * Converts amounts between two currencies shown in two linked input fields. The currencies are set
 * through newInstance before the view exists; onCreateView then fetches the rate for one unit in
 * each direction from Sytalin, fills in titles, symbols and the icon, and attaches focus
 * listeners. Whichever field has focus carries the only active text watcher, which starts a
 * ConvertTask that multiplies the typed amount by the stored rate and writes the result into the
 * other field. Because that other field's watcher has been removed, writing the result does not
 * start a conversion back.
 */
package com.vallenix.intrepid_android.fragments;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.Currency;
import com.sytalin.sdk.Sytalin;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class CountryCurrencyFragment extends RootFragment {

    @BindView(R.id.my_currency_value)
    EditText my_currency_value;

    @BindView(R.id.my_currency_title)
    TextView my_currency_title;

    @BindView(R.id.desitination_currency_value)
    EditText desitination_currency_value;

    @BindView(R.id.desitination_currency_title)
    TextView desitination_currency_title;

    @BindView(R.id.currency_hero)
    ImageView currency_hero;

    @BindView(R.id.iw_currency_icon)
    ImageView currency_icon;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.my_currency_symbol)
    ImageView my_currency_symbol;

    @BindView(R.id.desitination_currency_symbol)
    ImageView desitination_currency_symbol;

    /**
     * Both must be non-null for onCreateView to set anything up; otherwise the layout is shown
     * without rates, titles or listeners.
     */
    Currency fromCurrency;
    Currency toCurrency;

    /**
     * Units of the destination currency for one source unit, and the reverse; both stay 0.0 until
     * their request succeeds, and the inputs are enabled here only after both have been set.
     */
    double rateToDestination;
    double rateToSource;

    private void setConvertedText(EditText editText, String result) {
        editText.setText(result);
    }

    private void setCurrencies(Currency fromCurrency, Currency toCurrency){
        this.fromCurrency = fromCurrency;
        this.toCurrency = toCurrency;
    }

    // fetches the rate in both directions, then enables the inputs
    private void convertRates(){
        progressBar.setVisibility(View.VISIBLE);
        // The second request starts only inside the first one's success callback, so
        // rateToDestination is always set before rateToSource; a failure of either one shows an
        // alert, disables both fields and hides the progress bar.
        Sytalin.convertCurrencyFrom(getActivity(), fromCurrency.getCurrencyId(), toCurrency.getCurrencyId(), 1.0).done(new DoneCallback<Double>() {
            @Override
            public void onDone(Double result) {
                rateToDestination = result;
                Sytalin.convertCurrencyFrom(getActivity(), toCurrency.getCurrencyId(), fromCurrency.getCurrencyId(), 1.0).done(new DoneCallback<Double>() {
                    @Override
                    public void onDone(Double result) {
                        rateToSource = result;
                        my_currency_value.setEnabled(true);
                        desitination_currency_value.setEnabled(true);
                        progressBar.setVisibility(View.GONE);
                    }
                }).fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error result) {
                        showAlert(Utils.errorCodeToString(getActivity(), result));
                        my_currency_value.setEnabled(false);
                        desitination_currency_value.setEnabled(false);
                        progressBar.setVisibility(View.GONE);
                        Log.e("Sytalin", "convertCurrencyFrom: "+result.getMessage(getActivity()));
                    }
                });
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error result) {
                showAlert(Utils.errorCodeToString(getActivity(), result));
                my_currency_value.setEnabled(false);
                desitination_currency_value.setEnabled(false);
                progressBar.setVisibility(View.GONE);
                Log.e("Sytalin", "convertCurrencyFrom: "+result.getMessage(getActivity()));
            }
        });
    }

    /**
     * The currencies go into fields of the new instance, not into its arguments.
     */
    public CountryCurrencyFragment newInstance(Currency fromCurrency, Currency toCurrency){
        CountryCurrencyFragment fragment = new CountryCurrencyFragment();
        fragment.setCurrencies(fromCurrency, toCurrency);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_country_currency, container, false);
        ButterKnife.bind(this, view);

        bannerListener.hideBottomBanner(true, 1);

        // The hero image height is read from an integer resource in dp and converted to pixels.
        currency_hero.getLayoutParams().height = Utils.dpToPx(getActivity(), getActivity().getApplicationContext().getResources().getInteger(R.integer.hero_image_height));

        if(fromCurrency != null && toCurrency != null){
            try {
                convertRates();
                try {
                    // The tag is a fixed name, so the replacements leave it unchanged;
                    // getIdentifier returns 0 for a missing drawable, getDrawable(0) then throws,
                    // and the catch falls back to the default drawable.
                    String tag = "equipment_money";
                    tag = tag.toLowerCase().replaceAll(" ", "_").replace("-", "_").replaceAll("'", "_");
                    int id = getActivity().getApplicationContext().getResources().getIdentifier(tag, "drawable", getActivity().getApplicationContext().getPackageName());
                    currency_icon.setImageDrawable(getActivity().getApplicationContext().getResources().getDrawable(id));
                } catch (Exception i) {
                    currency_icon.setImageDrawable(getActivity().getApplicationContext().getResources().getDrawable(R.drawable._default));
                }

                my_currency_title.setText(fromCurrency.getDescription() + " (" + fromCurrency.getCurrencyId() + ")");
                // The source symbol is a bitmap stored in preferences and the destination symbol
                // comes from the Currency object; each is set only when present.
                Bitmap my_symbol = Utils.getBitmapFromPref(getActivity(), getActivity().getString(R.string.country_currency_symbol_key));
                if(my_symbol != null)
                    my_currency_symbol.setImageBitmap(my_symbol);

                desitination_currency_title.setText(toCurrency.getDescription() + " (" + toCurrency.getCurrencyId() + ")");
                Bitmap dest_symbol = toCurrency.getSymbol();
                if(dest_symbol != null)
                    desitination_currency_symbol.setImageBitmap(dest_symbol);

                currency_hero.setVisibility(View.VISIBLE);

                // only the focused field drives the conversion
                my_currency_value.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if(b) {
                            // Removing before adding keeps a single copy of the watcher when focus
                            // returns to the same field; removing the other field's watcher keeps
                            // the converted text from being converted back.
                            my_currency_value.removeTextChangedListener(myCurrencyWatcher);
                            my_currency_value.addTextChangedListener(myCurrencyWatcher);
                            desitination_currency_value.removeTextChangedListener(destinationCurrencyWatcher);
                        }
                    }
                });

                desitination_currency_value.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if(b) {
                            desitination_currency_value.removeTextChangedListener(destinationCurrencyWatcher);
                            desitination_currency_value.addTextChangedListener(destinationCurrencyWatcher);
                            my_currency_value.removeTextChangedListener(myCurrencyWatcher);
                        }
                    }
                });
            } catch (Exception e) {

            }
        }
        return view;
    }

    private TextWatcher myCurrencyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            // A non-empty field starts a new task on each change, and emptying it clears the other
            // field directly; typing 12 with rateToDestination 0.5 writes "6" into the destination
            // field.
            if (my_currency_value.getText().toString().length() != 0) {

                new ConvertTask(desitination_currency_value, charSequence.toString(), rateToDestination).execute(new String[0]);
            }else{
                desitination_currency_value.setText("");
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    private TextWatcher destinationCurrencyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            if (desitination_currency_value.getText().toString().length() != 0) {
               // Reads the text from the field itself, which matches the charSequence passed to
               // this callback.
               new ConvertTask(my_currency_value, desitination_currency_value.getText().toString(), rateToSource).execute(new String[0]);
            }else{
                my_currency_value.setText("");
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Runs convert on a background thread and writes the returned string into the target field on
     * the UI thread in onPostExecute.
     */
    private class ConvertTask extends AsyncTask{

        EditText target;
        String amount;
        double rate;

        public ConvertTask(EditText target, String amount, double rate) {
            this.target = target;
            this.amount = amount;
            this.rate = rate;
        }

        /**
         * Parses the amount, multiplies it by the rate and formats the result to at most two
         * decimals, without trailing zeros. For example, 10 at 0.5 gives "5". Input that is not a
         * number, such as "-" or ".", gives "". The decimal separator is always a point, which
         * parseDouble reads back when the converted field is edited.
         */
        final protected String convert(String... params){
            try{
                double _rate = Double.parseDouble(amount);
                double result = _rate * (double)rate;
                // DecimalFormat rounds half-even by default, so 0.125 becomes "0.12" while 0.375
                // becomes "0.38".
                String round = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(result);
                return round.toString();
            }catch (Exception s){
                return "";
            }
        }

        /**
         * Writes through setConvertedText, so an amount that fails to parse empties the target
         * field.
         */
        final protected void showResult(String result){
            if(result != null){
                if(target != null){
                    setConvertedText(target, result);
                }
            }
        }


        @Override
        protected Object doInBackground(Object[] objects) {
            // The array passed to execute is cast to String[]; convert ignores it and uses the
            // amount and rate fields instead.
            return convert((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            showResult((String)result);
        }
    }
}
