/*
 * Runs a two-way currency converter between two chosen currencies. setCurrencies must supply the
 * currency list and both currencies before onCreateView; without both currencies the view stays
 * unwired. updateCurrencyViews fetches the forward rate, and RateCallback then chains the reverse
 * rate through ReverseRateCallback, which enables the amount fields. Typing in one field runs
 * ConvertCurrencyTask with the matching rate and writes the result into the other field. The focus
 * listeners attach only the focused field's text watcher and detach the other one, so writing a
 * converted amount into the opposite field does not convert back. The rate fields and binding are
 * package-visible because the callback classes write them directly.
 */
package com.mellator.sytalin.common.fragment;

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

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.adapters.CurrencyAdapter;
import com.mellator.sytalin.common.databinding.FragmentMoreChildCurrencyChildBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.Currency;
import com.sytalin.sdk.Sytalin;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.jdeferred.FailCallback;

public class MoreChildCurrencyChildFragment extends RootFragment {
    FragmentMoreChildCurrencyChildBinding binding;
    /**
     * Amount of destination currency per one unit of my currency, set by RateCallback.
     * destinationToMyRate is the reverse, set by ReverseRateCallback. Both are 0.0 until their
     * replies arrive.
     */
    double myToDestinationRate;
    double destinationToMyRate;
    Currency myCurrency;
    Currency destinationCurrency;
    /**
     * Stays null until populateCurrencies gets a non-null array. Until then the currency rows
     * ignore clicks.
     */
    private CurrencyAdapter currencyAdapter = null;
    /**
     * Entries are replaced on each populateCurrencies call.
     */
    private final ArrayList currencyList = new ArrayList();
    private Currency[] currencies = null;
    /**
     * Records which side the open chooser dialog is for. The row click listener sets it before
     * showing the dialog, and the adapter's item click listener reads it.
     */
    private boolean choosingMyCurrency = true;
    private ChooseCurrencyFragment chooseCurrencyDialog = null;
    private View.OnClickListener currencyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (view.getId() == AppResources.id.my_currency) {
                if (currencyAdapter != null) {
                    choosingMyCurrency = true;
                    // Both rows show the same adapter; only choosingMyCurrency tells the item
                    // click listener which currency to replace.
                    chooseCurrencyDialog = new ChooseCurrencyFragment().newInstance(currencyAdapter);
                    chooseCurrencyDialog.show(getActivity().getSupportFragmentManager(), chooseCurrencyDialog.getTag());
                }
            } else if (view.getId() == AppResources.id.desitination_currency) {
                if (currencyAdapter != null) {
                    choosingMyCurrency = false;
                    chooseCurrencyDialog = new ChooseCurrencyFragment().newInstance(currencyAdapter);
                    chooseCurrencyDialog.show(getActivity().getSupportFragmentManager(), chooseCurrencyDialog.getTag());
                }
            }
        }
    };
    private TextWatcher myValueWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Converts my amount into the destination field with the forward rate. Clearing my
            // field clears the destination field too.
            if (binding.myCurrencyValue.getText().toString().length() != 0) {
                new MoreChildCurrencyChildFragment.ConvertCurrencyTask(binding.desitinationCurrencyValue, binding.myCurrencyValue.getText().toString(), myToDestinationRate).execute();
            } else {
                binding.desitinationCurrencyValue.setText("");
            }
        }
        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private TextWatcher destinationValueWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Mirror of myValueWatcher: converts the destination amount into my field with the
            // reverse rate.
            if (binding.desitinationCurrencyValue.getText().toString().length() != 0) {
                new MoreChildCurrencyChildFragment.ConvertCurrencyTask(binding.myCurrencyValue, binding.desitinationCurrencyValue.getText().toString(), destinationToMyRate).execute();
            } else {
                binding.myCurrencyValue.setText("");
            }
        }
        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    private void setTextValue(EditText view, String value) {
        view.setText(value);
    }

    /**
     * Multiplies the input text by a rate and writes the formatted product into the output field.
     * For example, "3" with rate 0.5 gives 1.5, shown as "1.5", and "10" with rate 2 gives "20",
     * because "#.##" drops trailing zeros and keeps at most two decimals.
     */
    class ConvertCurrencyTask extends AsyncTask<String, Void, String> {
        EditText output;
        String inputText;
        double rate;

        public ConvertCurrencyTask(EditText output, String inputStirng, double rate) {
            this.output = output;
            this.inputText = inputStirng;
            this.rate = rate;
        }

        @Override
        protected String doInBackground(String... params) {
            return convertInBackground(params);
        }

        protected String convertInBackground(String... args) {
            try {
                // Text that does not parse, such as "-" or ".", throws and is caught, so an empty
                // string is returned and the output field is cleared.
                Double amount = Double.parseDouble(inputText);
                amount = amount * rate;

                // Locale.US symbols keep '.' as the decimal separator, so the written amount can
                // be parsed by parseDouble again when that field is edited.
                DecimalFormat myFormatter = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                return myFormatter.format(amount).toString();
            } catch (Exception e) {
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            // onPostExecute runs on the main thread, so the view is updated there rather than in
            // doInBackground.
            applyResult(result);
        }

        protected void applyResult(String result) {
            if ((result != null) && (output != null)) {
                setTextValue(output, result);
            }
        }
    }



    /**
     * Copies the array into currencyList and builds a fresh adapter with a new item click
     * listener. A null array leaves the previous list and adapter in place.
     */
    private void populateCurrencies(Currency[] currencies) {
        if (currencies != null) {
            currencyList.clear();
            for (Currency currency : currencies) {
                currencyList.add(currency);
            }

            currencyAdapter = new CurrencyAdapter(currencyList, getActivity().getApplicationContext());
            currencyAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void setOnItemClick(View view, int position) {
                    // Choosing my currency keeps the destination amount and recomputes my amount.
                    // Choosing the destination keeps my amount and recomputes the destination
                    // amount.
                    if (choosingMyCurrency) {
                        myCurrency = currencyAdapter.getItem(position);
                        updateCurrencyViews(false);

                        if (binding.desitinationCurrencyValue.getText().toString().length() != 0) {
                            new ConvertCurrencyTask(binding.myCurrencyValue, binding.desitinationCurrencyValue.getText().toString(), destinationToMyRate).execute();
                        } else {
                            binding.myCurrencyValue.setText("");
                        }

                    } else {
                        destinationCurrency = currencyAdapter.getItem(position);
                        updateCurrencyViews(false);
                        if (binding.myCurrencyValue.getText().toString().length() != 0) {
                            new ConvertCurrencyTask(binding.desitinationCurrencyValue, binding.myCurrencyValue.getText().toString(), myToDestinationRate).execute();
                        } else {
                            binding.desitinationCurrencyValue.setText("");
                        }
                    }

                    // The dialog is closed after any selection.
                    if (chooseCurrencyDialog != null) {
                        chooseCurrencyDialog.dismiss();
                    }
                }
            });

            currencyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Converts 1.0 of my currency into the destination currency, so the reply is the forward rate
     * per unit. RateCallback stores it and requests the reverse rate. A failure here shows an
     * error dialog and disables both amount fields.
     */
    private void refreshConversionRate(final boolean fillDefault) {
        // Both currencies must be non-null here; onCreateView returns early before any call when
        // either is missing.
        Sytalin.convertCurrencyFrom(getActivity(), myCurrency.getCurrencyId(), destinationCurrency.getCurrencyId(), 1.0d)
                .done(new RateCallback(this, fillDefault)).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error error) {
                onRateError(error);
            }

            public void onRateError(Sytalin.Error exception) {
                setErrorDialog(Utils.sdkErrorCodeToString(getActivity(), exception));
                binding.myCurrencyValue.setEnabled(false);
                binding.desitinationCurrencyValue.setEnabled(false);
                Log.e("Sytalin", "convertCurrencyFrom: " + exception.getMessage(getActivity()));
            }
        });

    }

    /**
     * The rate request is only started here; the labels update at once, while the rates and
     * enabled fields follow when the replies arrive.
     */
    private void updateCurrencyViews(boolean fillDefault) {

        refreshConversionRate(fillDefault);

        binding.myCurrencyTitle.setText(myCurrency.getCurrencyId());
        binding.myCurrencyTitle2.setText(myCurrency.getDescription());

        Bitmap myCurrencySymbol = myCurrency.getSymbol();
        // A null symbol leaves the image view showing whatever it had before.
        if (myCurrencySymbol != null)
            binding.myCurrencySymbol.setImageBitmap(myCurrencySymbol);

        binding.desitinationCurrencyTitle.setText(destinationCurrency.getCurrencyId());
        binding.desitinationCurrencyTitle2.setText(destinationCurrency.getDescription());

        Bitmap destinationCurrencySymbol = destinationCurrency.getSymbol();
        if (destinationCurrencySymbol != null)
            binding.desitinationCurrencySymbol.setImageBitmap(destinationCurrencySymbol);
    }

    /**
     * This is an instance method; it builds and configures a separate fragment and leaves this one
     * unchanged.
     */
    public MoreChildCurrencyChildFragment newInstance(Currency[] currencies, Currency myCurrency, Currency destinationCurrency) {
        MoreChildCurrencyChildFragment fragment = new MoreChildCurrencyChildFragment();
        fragment.setCurrencies(currencies, myCurrency, destinationCurrency);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMoreChildCurrencyChildBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        Utils.toGrayScaleByConfig(view.getContext(), binding.currencyImage);

        binding.myCurrency.setOnClickListener(currencyClickListener);
        binding.desitinationCurrency.setOnClickListener(currencyClickListener);

        // Without both currencies the fields get no watchers and the adapter stays null, so the
        // row click listeners set above do nothing.
        if ((myCurrency == null) || (destinationCurrency == null)) {
            return view;
        }

        populateCurrencies(currencies);

        // fillDefault is true only on this first setup, so the first reverse-rate reply puts 100
        // into my field. Later currency changes pass false.
        updateCurrencyViews(true);

        // Whichever field gains focus gets its watcher attached and the other field's watcher
        // detached, so only user edits in the focused field trigger conversion.
        binding.myCurrencyValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasfocus) {

                if(hasfocus)
                {
                    binding.myCurrencyValue.addTextChangedListener(myValueWatcher);
                    binding.desitinationCurrencyValue.removeTextChangedListener(destinationValueWatcher);
                }

            }
        });

        binding.desitinationCurrencyValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasfocus) {

                if(hasfocus)
                {
                    binding.desitinationCurrencyValue.addTextChangedListener(destinationValueWatcher);
                    binding.myCurrencyValue.removeTextChangedListener(myValueWatcher);
                }
            }
        });

        return view;
    }

    /**
     * The values are held only in fields and take effect when onCreateView runs afterwards.
     */
    public void setCurrencies(Currency[] currencies, Currency myCurrency, Currency destinationCurrency) {
        this.currencies = currencies;
        this.myCurrency = myCurrency;
        this.destinationCurrency = destinationCurrency;
    }
}
