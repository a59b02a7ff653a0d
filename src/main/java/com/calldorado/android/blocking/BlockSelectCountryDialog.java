package com.calldorado.android.blocking;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.callerid.CountryCodeTable;
import app.callerid.LocalizedStrings2;
import app.callerid.ViewUtils;

import com.calldorado.android.XMLAttributes;
import com.calldorado.util.Country;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The country selector of the block dialogs: every country with its dial code, filtered by what
 * the user types (part of the name, the country code or the dial code). A tap hands the country
 * to the listener; the caller dismisses the dialog.
 */
public class BlockSelectCountryDialog extends Dialog {

    /**
     * Called on a tap. The dialog stays open until the caller dismisses it.
     */
    public interface CountrySelectedListener {
        void onCountrySelected(Country country);
    }

    /** The same listener under the name BlockPrefixDialog uses. */
    public interface DU extends CountrySelectedListener {
    }

    private final Context context;
    private final CountrySelectedListener listener;
    private final List<Country> countries = new ArrayList<Country>();
    private final List<Country> shown = new ArrayList<Country>();
    private ArrayAdapter<String> adapter;

    public BlockSelectCountryDialog(Context context, CountrySelectedListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        // Codes are stored upper-case. The filter lower-cases them in the English locale, so
        // typing "dk" matches the code "DK".
        for (Map.Entry<String, String> entry : new CountryCodeTable().getCountryCodeTable().entrySet()) {
            countries.add(new Country(entry.getKey().toUpperCase(Locale.ENGLISH), entry.getValue()));
        }
        // The list is sorted by the display name in the device's language, not by code, so the
        // order follows the locale.
        Collections.sort(countries, new Comparator<Country>() {
            @Override
            public int compare(Country a, Country b) {
                return name(a).compareToIgnoreCase(name(b));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = ViewUtils.dpToPx(XMLAttributes.getInstance(context).getDialogPadding(), context);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(XMLAttributes.getInstance(context).getDialogBackgroundColor());
        layout.setPadding(padding, padding, padding, 0);

        TextView title = new TextView(context);
        title.setText(LocalizedStrings2.getInstance(context).selectCountry);
        title.setTextSize(XMLAttributes.getInstance(context).getDialogTitleTextSize());
        title.setTextColor(XMLAttributes.getInstance(context).getDialogTitleTextColor());
        layout.addView(title);

        EditText filter = new EditText(context);
        filter.setHint(LocalizedStrings2.getInstance(context).filterCountryOrNumber);
        filter.setInputType(InputType.TYPE_CLASS_TEXT);
        filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                show(s.toString());
            }
        });
        layout.addView(filter, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ListView list = new ListView(context);
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes shown, which show() rebuilds in step with the adapter. Both
                // lists must keep the same order and size.
                listener.onCountrySelected(shown.get(position));
            }
        });
        // The list has a fixed height of 360 dp.
        layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(360, context)));
        setContentView(layout);
        // An empty filter is contained in every name, so the dialog opens with every country
        // listed.
        show("");
    }

    private void show(String filter) {
        // The plus sign and surrounding spaces are dropped, so "+45", " 45" and "45" filter the
        // same way.
        String wanted = filter.trim().replace("+", "").toLowerCase(Locale.getDefault());
        shown.clear();
        adapter.clear();
        for (Country country : countries) {
            // A country is shown on any of three matches: part of its name, its country code
            // exactly ("dk", but not "d" by code), or a dial code starting with the input ("4"
            // keeps 45, 46, and so on).
            if (name(country).toLowerCase(Locale.getDefault()).contains(wanted)
                    || country.countryCode.toLowerCase(Locale.ENGLISH).equals(wanted) || country.countryZipCode.startsWith(wanted)) {
                shown.add(country);
                adapter.add(name(country) + "  +" + country.countryZipCode);
            }
        }
    }

    /**
     * Uses the default locale. Java falls back to the English name, and last to the code itself,
     * when it has no localized name.
     */
    private static String name(Country country) {
        return new Locale("", country.countryCode).getDisplayCountry();
    }
}
